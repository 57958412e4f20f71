/*
 * Holds six views of a payment-type picker as final fields: a dismiss view, a confirm view, two
 * option views and a check view for each option. It declares no variables, so the caller must set
 * the check state and click handling on these views itself.
 */
package com.garrilix.answer.databinding;

import android.view.View;


import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of dialog_withdraw_select_pay_type.
 */
public abstract class DialogWithdrawSelectPayTypeBinding extends ViewDataBinding {
    @NonNull
    public final View dismissView;

    @NonNull
    public final View confirmView;

    @NonNull
    public final View payTypeOne;

    @NonNull
    public final View payTypeTwo;

    @NonNull
    public final View payTypeOneCheck;

    @NonNull
    public final View payTypeTwoCheck;

    /**
     * The views arrive already found and cast by the subclass, in the same order as the fields.
     */
    protected DialogWithdrawSelectPayTypeBinding(Object _bindingComponent, View _root, int _localFieldCount, View dismissView, View confirmView, View payTypeOne, View payTypeTwo, View payTypeOneCheck, View payTypeTwoCheck) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dismissView = dismissView;
        this.confirmView = confirmView;
        this.payTypeOne = payTypeOne;
        this.payTypeTwo = payTypeTwo;
        this.payTypeOneCheck = payTypeOneCheck;
        this.payTypeTwoCheck = payTypeTwoCheck;
    }
}
