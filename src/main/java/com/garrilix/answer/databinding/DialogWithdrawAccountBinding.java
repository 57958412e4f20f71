/*
 * Holds the views of a withdrawal dialog as final fields, plus two bindable variables, an Integer
 * amount and an action handler, that the subclass fills through its abstract setters. The
 * constructor receives every view already found in the inflated layout and passes the binding
 * component, root and local field count on to ViewDataBinding. The getters return whatever the
 * last setter call stored, so they give null until a setter has run.
 */
package com.garrilix.answer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.mvvm.ui.dialog.WithdrawAccountDialog;

/**
 * The binding of dialog_withdraw_account: the paid-out notice; actionHandler takes its taps.
 */
public abstract class DialogWithdrawAccountBinding extends ViewDataBinding {
    @NonNull
    public final View ivClose;
    @NonNull
    public final TextView tvMoney;
    @NonNull
    public final TextView tvWarm;
    @NonNull
    public final View viewDivider;
    @NonNull
    public final TextView tvTipsTitle;
    @NonNull
    public final TextView tvTips;
    @NonNull
    public final TextView btnConfirm;
    @NonNull
    public final View tvContinue;
    @NonNull
    public final View tvService;
    @NonNull
    public final FrameLayout adContainer;

    /**
     * Stored as it is by the subclass's setAmount, with no rebind, so nothing shown writes it into
     * tvMoney.
     */
    @Bindable
    protected Integer mAmount;
    /**
     * setActionHandler in the subclass stores this and also sets the click listeners of ivClose,
     * btnConfirm, tvContinue and tvService from it.
     */
    @Bindable
    protected WithdrawAccountDialog.ActionHandler mActionHandler;

    /**
     * The subclass looks up the views and casts them; _localFieldCount is the number of observable
     * fields it watches, 0 here.
     */
    protected DialogWithdrawAccountBinding(Object _bindingComponent, View _root, int _localFieldCount, View ivClose, TextView tvMoney, TextView tvWarm,
            View viewDivider, TextView tvTipsTitle, TextView tvTips, TextView btnConfirm, View tvContinue, View tvService, FrameLayout adContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.tvMoney = tvMoney;
        this.tvWarm = tvWarm;
        this.viewDivider = viewDivider;
        this.tvTipsTitle = tvTipsTitle;
        this.tvTips = tvTips;
        this.btnConfirm = btnConfirm;
        this.tvContinue = tvContinue;
        this.tvService = tvService;
        this.adContainer = adContainer;
    }

    @Nullable
    public Integer getAmount() {
        return mAmount;
    }

    @Nullable
    public WithdrawAccountDialog.ActionHandler getActionHandler() {
        return mActionHandler;
    }

    public abstract void setAmount(@Nullable Integer amount);

    public abstract void setActionHandler(@Nullable WithdrawAccountDialog.ActionHandler actionHandler);
}
