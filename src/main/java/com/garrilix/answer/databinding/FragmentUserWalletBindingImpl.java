/*
 * Binds the wallet screen layout. mapBindings fills an array with the root at slot 0 and the
 * eleven id-mapped views at slots 1 to 11, and the constructor casts them into the parent's
 * fields, with the root becoming pullRefresh. Both variable setters only store their values, and
 * there are no observed fields or dirty flags. As a result, every rebind reaches an empty
 * executeBindings and nothing is ever reported as pending.
 */
package com.garrilix.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.fragment.UserWalletFragment;
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean;
import com.garrilix.common.network.ApiResponse;
import com.garrilix.common.widget.PullRefreshLayout;

public class FragmentUserWalletBindingImpl extends FragmentUserWalletBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root needs no entry because mapBindings always puts it at slot 0; these ids fill
        // slots 1 to 11 and must match the casts below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flStatusBar, 1);
        sViewsWithIds.put(R.id.includeLayout, 2);
        sViewsWithIds.put(R.id.ivBack, 3);
        sViewsWithIds.put(R.id.tvWithdrawDetail, 4);
        sViewsWithIds.put(R.id.tvMoney, 5);
        sViewsWithIds.put(R.id.tvBtnWithdraw, 6);
        sViewsWithIds.put(R.id.flLevel, 7);
        sViewsWithIds.put(R.id.tvLevelTitle, 8);
        sViewsWithIds.put(R.id.tvLevelDesc, 9);
        sViewsWithIds.put(R.id.tvNoData, 10);
        sViewsWithIds.put(R.id.rvWithdraw, 11);
    }

    public FragmentUserWalletBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root plus eleven views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private FragmentUserWalletBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the layout root cast to PullRefreshLayout, so the layout's top element
        // must be that widget or the cast fails.
        super(bindingComponent, root, 0, (PullRefreshLayout) bindings[0], (View) bindings[1], (View) bindings[2], (View) bindings[3],
                (View) bindings[4], (TextView) bindings[5], (View) bindings[6], (View) bindings[7], (TextView) bindings[8],
                (TextView) bindings[9], (View) bindings[10], (RecyclerView) bindings[11]);
        // Clears the root's plain tag before setRootTag stores this binding under its own key.
        this.pullRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // No dirty state exists, so it is always false.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Generic variable ids are always refused; use setVm and setMoney.
        return false;
    }

    @Override
    public void setVm(@Nullable UserWalletFragment vm) {
        // Stored only; no rebind is requested.
        this.mVm = vm;
    }

    @Override
    public void setMoney(@Nullable ApiResponse<AnswerWithdrawBean.Result> money) {
        // Stored only; the money text has to be set on tvMoney outside this binding.
        this.mMoney = money;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
