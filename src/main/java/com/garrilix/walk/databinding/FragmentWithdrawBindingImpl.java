/*
 * Builds the withdraw page's binding from one tree walk that also yields two included layouts'
 * bindings. Setting the proxy sets a dirty bit and requests a rebind. executeBindings then rewires
 * four views and the task row's handler, and always lets both nested bindings run their pending
 * work; invalidation and pending checks cover both children too.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.jxjb.withdraw.fragment.WithdrawFragment;
import com.garrilix.walk.BR;
import com.garrilix.walk.R;

/**
 * fragment_withdraw's binding: close, withdraw, rules and records call the click proxy, which is
 * handed on to the task row.
 */
public class FragmentWithdrawBindingImpl extends FragmentWithdrawBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ten slots cover 0 to 9. The includes sit inside the view at slot 1 and become nested
        // bindings in slot 2 (withdraw_money) and slot 3 (withdraw_bottom_task).
        sIncludes = new IncludedLayouts(10);
        sIncludes.setIncludes(1,
                new String[] {"withdraw_money", "withdraw_bottom_task"},
                new int[] {2, 3},
                new int[] {R.layout.withdraw_money, R.layout.withdraw_bottom_task});
        // The list goes to slot 8 and the extra-gold text to slot 9; slots 4 to 7 are the
        // clickable views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler, 8);
        sViewsWithIds.put(R.id.tv_extra_gold_max_count, 9);
    }

    @NonNull
    private final View mboundView4;
    @NonNull
    private final View mboundView6;
    @NonNull
    private final View mboundView7;

    // 0x1 click, 0x2 all
    private long mDirtyFlags = -1L;

    public FragmentWithdrawBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentWithdrawBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root itself, cast to FrameLayout, so any other root type throws
        // ClassCastException.
        super(bindingComponent, root, 0,
                (FrameLayout) bindings[0], (WithdrawMoneyBinding) bindings[2], (RecyclerView) bindings[8],
                (ImageView) bindings[5], (TextView) bindings[9], (WithdrawBottomTaskBinding) bindings[3]);
        this.mboundView4 = (View) bindings[4];
        this.mboundView6 = (View) bindings[6];
        this.mboundView7 = (View) bindings[7];
        // Links each nested binding to this one, so a rebind the child requests is carried out
        // through this binding's pass.
        setContainedBinding(this.moneyLayout);
        setContainedBinding(this.bottomLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites rather than ORs; 0x2 alone lies inside the 0x3 mask, so the next
            // pass rewires everything.
            mDirtyFlags = 0x2L;
        }
        moneyLayout.invalidateAll();
        bottomLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return moneyLayout.hasPendingBindings() || bottomLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.click == variableId) {
            setClick((WithdrawFragment.ProxyClick) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setClick(@Nullable WithdrawFragment.ProxyClick click) {
        this.mClick = click;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits under one lock means a setClick during the pass leaves
            // a bit for the next one.
            mDirtyFlags = 0;
        }
        WithdrawFragment.ProxyClick click = mClick;
        // 0x3 covers both the click bit and the invalidate bit, so a pass triggered only by a
        // child skips this block.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null proxy clears all four listeners. Each lambda keeps the local click, so
            // replacing the proxy replaces the listeners.
            mboundView4.setOnClickListener(click == null ? null : v -> click.onCloseClick());
            ibCashoutWithdraw.setOnClickListener(click == null ? null : v -> click.onWithdrawClick());
            mboundView6.setOnClickListener(click == null ? null : v -> click.openWithdrawRules());
            mboundView7.setOnClickListener(click == null ? null : v -> click.openNewWithdrawData());
            // The row inside bottomLayout gets the same proxy, or null, as its handler.
            bottomLayout.taskLayout.setHandler(click);
        }
        // This runs on every pass, whatever the flags, so the included layouts' own pending
        // bindings are executed.
        executeBindingsOn(moneyLayout);
        executeBindingsOn(bottomLayout);
    }
}
