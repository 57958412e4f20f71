/*
 * Builds the withdrawal dialog's binding. A static table maps each view id to a slot in the array
 * that mapBindings fills from the root, and the private constructor casts those slots into the
 * parent's fields. Slot 0 is the root, which has no field, so the ten views take slots 1 to 10.
 * The amount is only stored. Setting the action handler attaches or clears listeners on the spot,
 * so no dirty flags are kept and executeBindings has nothing to do.
 */
package com.garrilix.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.dialog.WithdrawAccountDialog;

public class DialogWithdrawAccountBindingImpl extends DialogWithdrawAccountBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each slot number here must match the cast at the same index in the private constructor,
        // or a view lands in the wrong field or the cast fails.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivClose, 1);
        sViewsWithIds.put(R.id.tvMoney, 2);
        sViewsWithIds.put(R.id.tvWarm, 3);
        sViewsWithIds.put(R.id.viewDivider, 4);
        sViewsWithIds.put(R.id.tvTipsTitle, 5);
        sViewsWithIds.put(R.id.tvTips, 6);
        sViewsWithIds.put(R.id.btnConfirm, 7);
        sViewsWithIds.put(R.id.tvContinue, 8);
        sViewsWithIds.put(R.id.tvService, 9);
        sViewsWithIds.put(R.id.adContainer, 10);
    }

    public DialogWithdrawAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size: the root at 0 plus ten views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private DialogWithdrawAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (View) bindings[4],
                (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (View) bindings[8], (View) bindings[9],
                (FrameLayout) bindings[10]);
        // Stores this binding on the root view so the data binding library can find it from that
        // view later.
        setRootTag(root);
        // Schedules a rebind, but executeBindings is empty, so the screen does not change.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // No dirty state is tracked, so it always reports nothing pending.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so generic variable setting is ignored and only the typed
        // setters work.
        return false;
    }

    @Override
    public void setAmount(@Nullable Integer amount) {
        // Only stored: no rebind is requested.
        this.mAmount = amount;
    }

    /**
     * The close and confirm buttons close, continue continues answering, and the service link opens
     * customer service.
     */
    @Override
    public void setActionHandler(@Nullable WithdrawAccountDialog.ActionHandler actionHandler) {
        this.mActionHandler = actionHandler;
        // ivClose and btnConfirm share one listener, so both taps call onClose; a null handler
        // gives null listeners, which removes any set before.
        View.OnClickListener close = actionHandler == null ? null : v -> actionHandler.onClose();
        ivClose.setOnClickListener(close);
        btnConfirm.setOnClickListener(close);
        // Each call replaces all four listeners, so only the most recent handler gets taps.
        tvContinue.setOnClickListener(actionHandler == null ? null : v -> actionHandler.onContinue());
        tvService.setOnClickListener(actionHandler == null ? null : v -> actionHandler.openCustomerService());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
