/*
 * Finds the dialog's five views by id when the binding is built and hands them to
 * DialogWithdrawBindPayBinding. With no variables and no observed fields, every override has
 * nothing to do, and executeBindings is empty.
 */
package com.common.withdraw.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.common.withdraw.R;

public class DialogWithdrawBindPayBindingImpl extends DialogWithdrawBindPayBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id is given the slot its view takes in the array that mapBindings returns:
        // R.id.iv_type lands in slot 1 and R.id.iv_close in slot 5. The slots must follow the
        // superclass constructor's order, or a cast fails or a field gets the wrong view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_type, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_desc, 3);
        sViewsWithIds.put(R.id.tv_commit, 4);
        sViewsWithIds.put(R.id.iv_close, 5);
    }

    public DialogWithdrawBindPayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 6 is one more than the highest slot, 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private DialogWithdrawBindPayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3], (View) bindings[4], (View) bindings[5]);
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
