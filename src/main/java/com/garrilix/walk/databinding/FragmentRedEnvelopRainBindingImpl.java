/*
 * Wires the red-envelope-rain page's clicks. Setting the proxy, whether directly or through
 * setVariable, stores it and at once attaches six listeners that forward taps to it. Nothing is
 * observed, so hasPendingBindings always answers false.
 */
package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.jxjb.redenveloprain.fragment.RedEnvelopRainFragment;

public class FragmentRedEnvelopRainBindingImpl extends FragmentRedEnvelopRainBinding {

    public FragmentRedEnvelopRainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setClick(@Nullable RedEnvelopRainFragment.ProxyClick click) {
        mClick = click;
        // executeBindings is called directly, so listeners are attached on the calling thread
        // right away rather than on the next frame.
        executeBindings();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == com.garrilix.walk.BR.click) {
            setClick((RedEnvelopRainFragment.ProxyClick) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        RedEnvelopRainFragment.ProxyClick click = mClick;
        // A null proxy returns before touching any view, so listeners from an earlier proxy stay
        // in place.
        if (click == null) {
            return;
        }
        // Each lambda holds the local click, so a later setClick replaces these listeners instead
        // of changing what they call.
        startIv.setOnClickListener(v -> click.clickRedFallStart());
        ruleTv.setOnClickListener(v -> click.openRuleWebView());
        goldTv.setOnClickListener(v -> click.showRemainingGoldToast());
        recordTv.setOnClickListener(v -> click.openWithdrawData());
        withdrawTv.setOnClickListener(v -> click.showWithdrawHint());
        remainTimesTv.setOnClickListener(v -> click.scrollToLastTask());
    }
}
