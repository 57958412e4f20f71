/*
 * Concrete binding for the bottom layout. It maps one id-bearing view and one included layout into
 * a three-slot array. It binds nothing of its own, so invalidation, pending checks and binding
 * passes all pass through to the included row binding.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.walk.R;

public class WithdrawBottomTaskBindingImpl extends WithdrawBottomTaskBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The IncludedLayouts size 3 matches the bindings array. setIncludes(0, …) says the view
        // in slot 0 contains the include item_withdraw_task_new, whose binding lands in slot 2.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0,
                new String[] {"item_withdraw_task_new"},
                new int[] {2},
                new int[] {R.layout.item_withdraw_task_new});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_cashout_free, 1);
    }

    public WithdrawBottomTaskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private WithdrawBottomTaskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (ItemWithdrawTaskNewBinding) bindings[2]);
        // Linking the child sends its rebind requests up to this binding. The child's bindings
        // therefore run during this binding's pass, through executeBindings below.
        setContainedBinding(this.taskLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The child is invalidated first, so its dirty bits are already set when this pass runs.
        taskLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only the child's state is reported, because this binding keeps no dirty flags.
        return taskLayout.hasPendingBindings();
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
        // This runs the child's pending bindings inside this pass. Without it, the row's click
        // listener would never be set after a setHandler.
        executeBindingsOn(taskLayout);
    }
}
