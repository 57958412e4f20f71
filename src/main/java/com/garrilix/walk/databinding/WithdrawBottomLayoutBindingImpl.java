/*
 * Binds a layout that can have several top-level views, so the constructor receives an array of
 * roots. One of its views includes item_withdraw_task_new, whose own binding becomes
 * taskItemBinding. That nested binding is observed as local field 0, and it is invalidated,
 * checked for pending work, given the lifecycle owner, and executed together with this one. Dirty
 * bits are 0x1 for the nested binding's taskItem change, 0x2 for the handler, and 0x4 for a full
 * refresh.
 */
package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.walk.BR;

public class WithdrawBottomLayoutBindingImpl extends WithdrawBottomLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    private long mDirtyFlags = -1L;

    static {
        // Sized for 3 slots. The setIncludes call states that the view in slot 1 holds the include
        // "item_withdraw_task_new", whose binding goes into slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(1, 
            new String[] {"item_withdraw_task_new"},
            new int[] {2},
            new int[] {com.garrilix.walk.R.layout.item_withdraw_task_new});
        // No view is found by id. Slots 0 and 1 come from tags and slot 2 from the include.
        sViewsWithIds = null;
    }


    public WithdrawBottomLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 3 is the slot count: the animation view in slot 0, the ConstraintLayout in slot 1, and
        // the nested binding in slot 2.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }
    private WithdrawBottomLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] is given as the main root. The 1 reserves the single observed field that
        // onFieldChange handles as local field 0.
        super(bindingComponent, roots[0], 1
            , (com.garrilix.walk.databinding.ItemWithdrawTaskNewBinding) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[0]
            );
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.loadingAnimView.setTag(null);
        // Registers the nested binding as a child of this one, so its property changes reach
        // onFieldChange.
        setContainedBinding(this.taskItemBinding);
        // Tags every top-level root, not only roots[0], so a bind on any of them can find this
        // binding.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Also invalidates the nested binding, so a full refresh rebuilds the task item as well as
        // this layout.
        taskItemBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either this binding or the nested one has unrun bindings.
        if (taskItemBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id except BR.handler.
        if (BR.handler == variableId) {
            setHandler((com.garrilix.jxjb.withdraw.fragment.WithdrawFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.garrilix.jxjb.withdraw.fragment.WithdrawFragment.ProxyClick Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTaskBindingChange((com.garrilix.walk.databinding.ItemWithdrawTaskNewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR.taskItem sets bit 0x1 and returns true. Any other property of the nested binding is
     * ignored and schedules nothing.
     */
    private boolean onTaskBindingChange(com.garrilix.walk.databinding.ItemWithdrawTaskNewBinding TaskBinding, int fieldId) {
        switch (fieldId) {
            case BR.taskItem :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the nested binding, so its observers follow the same lifecycle
        // as this one.
        taskItemBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The handler is read once, after the bits are taken, so this pass uses a single handler
        // value throughout.
        com.garrilix.jxjb.withdraw.fragment.WithdrawFragment.ProxyClick handler = mHandler;

        // 0x6 is 0x2 plus 0x4. A setHandler gives 0x2 and invalidateAll gives 0x4, and both push
        // the handler down. A taskItem change alone gives 0x1, and 0x1 & 0x6 is 0, so the handler
        // is not pushed again.
        if ((dirtyFlags & 0x6L) != 0) {
                this.taskItemBinding.setHandler(handler);
        }
        // Runs the nested binding's pending work after the handler is set, so the child sees the
        // new handler within the same pass.
        executeBindingsOn(taskItemBinding);
    }

}
