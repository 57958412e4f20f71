/*
 * Concrete binding for the task row. The constructor maps the layout's views into a five-slot
 * array, then marks everything dirty. setHandler and invalidateAll set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock, then sets or
 * removes the container's click listener.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.jxjb.withdraw.fragment.WithdrawFragment;
import com.garrilix.walk.BR;
import com.garrilix.walk.R;

public class ItemWithdrawTaskNewBindingImpl extends ItemWithdrawTaskNewBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // View ids map to array slots 1 to 4. Slot 0 is absent from this table, and the
        // constructor takes it as bottomTaskContainer.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left_icon, 1);
        sViewsWithIds.put(R.id.tv_bottom2, 2);
        sViewsWithIds.put(R.id.task_progress, 3);
        sViewsWithIds.put(R.id.iv_red_state, 4);
    }

    // 0x1 handler, 0x2 all
    private long mDirtyFlags = -1L;

    public ItemWithdrawTaskNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 5 covers slots 0 to 4. Null means the layout has no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ItemWithdrawTaskNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[0], (ImageView) bindings[1], (TextView) bindings[2],
                (ProgressBar) bindings[3], (ImageView) bindings[4]);
        setRootTag(root);
        // Without this first invalidation, no pass would run until a handler is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. A pending 0x1 is still covered, because
            // executeBindings tests the 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the handler variable is accepted. For any other id it returns false so the caller
        // learns this layout does not declare it.
        if (BR.handler == variableId) {
            setHandler((WithdrawFragment.ProxyClick) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setHandler(@Nullable WithdrawFragment.ProxyClick handler) {
        this.mHandler = handler;
        synchronized (this) {
            // The OR keeps a pending 0x2 from invalidateAll. For example, 0x2 becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields (count 0), so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are snapshotted and cleared together under the lock. A setHandler that runs during
        // this pass then marks bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The handler is read once, so the lambda keeps this pass's handler. A later setHandler
        // rebinds with a new lambda.
        WithdrawFragment.ProxyClick handler = mHandler;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null handler removes the listener. Otherwise a tap calls startExtraAdVideo on the
            // captured handler.
            bottomTaskContainer.setOnClickListener(handler == null ? null : v -> handler.startExtraAdVideo());
        }
    }
}
