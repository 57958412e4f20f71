/*
 * Finds the red packet dialog's ten views by id and drives them straight from the four typed
 * setters instead of from executeBindings, which is empty. Two views are shared: tvRetry gets its
 * listener from setPresenter and its visibility from setResponse. btnTake gets its listener from
 * setClickHandler and its visibility from setShowAd. Each setter touches a different property, so
 * the setters can be called in any order.
 */
package com.garrilix.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.dialog.AnswerRedPacketDialog;
import com.garrilix.common.network.ApiResponse;
import com.garrilix.common.network.ApiStateListener;
import com.garrilix.common.network.Status;

public class DialogAnswerRedPacketBindingImpl extends DialogAnswerRedPacketBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // ivClose takes slot 1 and tvTextThree takes slot 10, following the order of the
        // superclass parameters. Slots 2 to 5, 7 and 10 are cast to TextView, and slot 6 is cast
        // to ProgressBar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivClose, 1);
        sViewsWithIds.put(R.id.tvTextOne, 2);
        sViewsWithIds.put(R.id.tvPrice, 3);
        sViewsWithIds.put(R.id.tvTextTwo, 4);
        sViewsWithIds.put(R.id.tvJinDu, 5);
        sViewsWithIds.put(R.id.progressBar, 6);
        sViewsWithIds.put(R.id.tvProgress, 7);
        sViewsWithIds.put(R.id.tvRetry, 8);
        sViewsWithIds.put(R.id.btnTake, 9);
        sViewsWithIds.put(R.id.tvTextThree, 10);
    }

    public DialogAnswerRedPacketBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots cover indices 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private DialogAnswerRedPacketBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4],
                (TextView) bindings[5], (ProgressBar) bindings[6], (TextView) bindings[7], (View) bindings[8], (View) bindings[9],
                (TextView) bindings[10]);
        setRootTag(root);
        invalidateAll();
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
        // Ignores every id and returns false, so the variables can only be set through the typed
        // setters.
        return false;
    }

    /**
     * A failed load shows the retry text, which loads again.
     */
    @Override
    public void setPresenter(@Nullable ApiStateListener presenter) {
        this.mPresenter = presenter;
        // Passing null removes the listener, so a tap on tvRetry then does nothing.
        tvRetry.setOnClickListener(presenter == null ? null : v -> presenter.onReload());
    }

    /**
     * The video button takes the doubled packet (cancel), the text below takes the packet alone
     * (ad), and the close icon closes (dismiss).
     */
    @Override
    public void setClickHandler(@Nullable AnswerRedPacketDialog.ClickHandler clickHandler) {
        this.mClickHandler = clickHandler;
        // A null handler clears all three listeners at once.
        btnTake.setOnClickListener(clickHandler == null ? null : v -> clickHandler.onCancelClick());
        tvTextThree.setOnClickListener(clickHandler == null ? null : v -> clickHandler.onAdClick());
        ivClose.setOnClickListener(clickHandler == null ? null : v -> clickHandler.onDismissClick());
    }

    @Override
    public void setShowAd(@Nullable Boolean showAd) {
        this.mShowAd = showAd;
        // Boolean.TRUE.equals treats null like false: setShowAd(null) and setShowAd(false) both
        // hide btnTake, and only true shows it.
        btnTake.setVisibility(Boolean.TRUE.equals(showAd) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setResponse(@Nullable ApiResponse<?> response) {
        this.mResponse = response;
        // tvRetry shows only for a non-null response whose status is ERROR. A null response or any
        // other status hides it.
        tvRetry.setVisibility(response != null && response.getStatus() == Status.ERROR ? View.VISIBLE : View.GONE);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
