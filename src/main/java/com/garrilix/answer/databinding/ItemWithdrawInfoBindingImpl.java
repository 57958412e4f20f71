/*
 * Binds the one-view marquee row. mapBindings gets no id table and a size of 1, so the root
 * TextView itself is slot 0 and becomes tvMarquee. A dirty mask starting at -1 makes the first
 * pass pending. setMarqueeInfo raises bit 1 and requests a rebind, and executeBindings clears the
 * mask and writes the text, with all mask access under the binding's lock.
 */
package com.garrilix.answer.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.common.bean.xyjb.WithdrawInfoBean;

public class ItemWithdrawInfoBindingImpl extends ItemWithdrawInfoBinding {
    /**
     * -1 sets every bit, so a rebind is pending before any entry is set.
     */
    private long mDirtyFlags = -1;

    public ItemWithdrawInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 1 with a null id table: only the root is captured.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ItemWithdrawInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[0]);
        // Clears the root's plain tag; setRootTag then stores the binding under its own key.
        this.tvMarquee.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero until executeBindings runs after a construction or a set.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setMarqueeInfo(@Nullable WithdrawInfoBean.Lb_list marqueeInfo) {
        this.mMarqueeInfo = marqueeInfo;
        synchronized (this) {
            // Bit 1 marks the entry as changed; executeBindings redraws whichever bit is set.
            mDirtyFlags |= 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before reading mMarqueeInfo, so a set that happens during this pass triggers
            // another rebind.
            mDirtyFlags = 0;
        }
        // A null entry clears the row; otherwise the nickname, a fixed phrase, the money and a
        // unit are joined, so nickname A and money 0.5 give "A 闯关提现 0.5元", and a null part prints
        // as null.
        tvMarquee.setText(mMarqueeInfo == null ? "" : mMarqueeInfo.getNickname() + " 闯关提现 " + mMarqueeInfo.getMoney() + "元");
    }
}
