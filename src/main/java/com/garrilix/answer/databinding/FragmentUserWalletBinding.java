/*
 * Holds the wallet screen's views and two bindable variables: the wallet fragment as vm, and an
 * ApiResponse carrying the withdrawal result as money. The pull-refresh layout is the root view.
 * The included layout arrives as a plain View and is kept as a ViewBinding whose getRoot returns
 * that view. The getters return what the last setter stored, or null before any setter has run.
 */
package com.garrilix.answer.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrilix.answer.mvvm.ui.fragment.UserWalletFragment;
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean;
import com.garrilix.common.network.ApiResponse;
import com.garrilix.common.widget.PullRefreshLayout;

/**
 * The binding of fragment_user_wallet: the answer wallet.
 */
public abstract class FragmentUserWalletBinding extends ViewDataBinding {
    @NonNull
    public final PullRefreshLayout pullRefresh;
    @NonNull
    public final View flStatusBar;
    /**
     * Only getRoot is reachable through this wrapper; the included layout's own views must be
     * found through that root.
     */
    @NonNull
    public final ViewBinding includeLayout;
    @NonNull
    public final View ivBack;
    @NonNull
    public final View tvWithdrawDetail;
    @NonNull
    public final TextView tvMoney;
    @NonNull
    public final View tvBtnWithdraw;
    @NonNull
    public final View flLevel;
    @NonNull
    public final TextView tvLevelTitle;
    @NonNull
    public final TextView tvLevelDesc;
    @NonNull
    public final View tvNoData;
    @NonNull
    public final RecyclerView rvWithdraw;

    /**
     * The subclass only stores this, so no view reads it through the binding.
     */
    @Bindable
    protected UserWalletFragment mVm;
    /**
     * Stored only, with no rebind, so tvMoney is not filled from it here.
     */
    @Bindable
    protected ApiResponse<AnswerWithdrawBean.Result> mMoney;

    /**
     * includeLayout is taken as a View and wrapped in the constructor body, not passed through as
     * a ViewBinding.
     */
    protected FragmentUserWalletBinding(Object _bindingComponent, View _root, int _localFieldCount, PullRefreshLayout pullRefresh, View flStatusBar,
            View includeLayout, View ivBack, View tvWithdrawDetail, TextView tvMoney, View tvBtnWithdraw, View flLevel, TextView tvLevelTitle,
            TextView tvLevelDesc, View tvNoData, RecyclerView rvWithdraw) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pullRefresh = pullRefresh;
        this.flStatusBar = flStatusBar;
        // ViewBinding has the single method getRoot, so this lambda wraps the included view as
        // that interface.
        this.includeLayout = () -> includeLayout;
        this.ivBack = ivBack;
        this.tvWithdrawDetail = tvWithdrawDetail;
        this.tvMoney = tvMoney;
        this.tvBtnWithdraw = tvBtnWithdraw;
        this.flLevel = flLevel;
        this.tvLevelTitle = tvLevelTitle;
        this.tvLevelDesc = tvLevelDesc;
        this.tvNoData = tvNoData;
        this.rvWithdraw = rvWithdraw;
    }

    @Nullable
    public UserWalletFragment getVm() {
        return mVm;
    }

    @Nullable
    public ApiResponse<AnswerWithdrawBean.Result> getMoney() {
        return mMoney;
    }

    public abstract void setVm(@Nullable UserWalletFragment vm);

    public abstract void setMoney(@Nullable ApiResponse<AnswerWithdrawBean.Result> money);
}
