/*
 * Holds the balance layout's single id-bearing TextView as a final field set by the constructor.
 * Nothing else is bound.
 */
package com.garrilix.walk.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of withdraw_money: the user's balance.
 */
public abstract class WithdrawMoneyBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvCoinWithdraw;

    protected WithdrawMoneyBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvCoinWithdraw) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCoinWithdraw = tvCoinWithdraw;
    }
}
