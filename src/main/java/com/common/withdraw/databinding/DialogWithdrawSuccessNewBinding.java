/*
 * Holds the six views of dialog_withdraw_success_new as public final fields. The four text views
 * are typed TextView so callers can set their text directly, and ivConfirm and ivClose are plain
 * View. No variables are declared.
 */
package com.common.withdraw.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of dialog_withdraw_success_new.
 */
public abstract class DialogWithdrawSuccessNewBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvMoney;

    @NonNull
    public final TextView tvPayType;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final View ivConfirm;

    @NonNull
    public final View ivClose;

    /**
     * The parameter order matches slots 1 to 6, which the subclass fills.
     */
    protected DialogWithdrawSuccessNewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTitle, TextView tvMoney, TextView tvPayType, TextView tvDesc, View ivConfirm, View ivClose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.tvMoney = tvMoney;
        this.tvPayType = tvPayType;
        this.tvDesc = tvDesc;
        this.ivConfirm = ivConfirm;
        this.ivClose = ivClose;
    }
}
