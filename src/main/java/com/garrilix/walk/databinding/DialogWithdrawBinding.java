/*
 * Base binding for dialog_withdraw that keeps a confirm view, a title text and a dismiss view.
 * Unlike the bindings that search by id, it receives these views ready-made from its subclass,
 * which collects them before calling this constructor.
 */
package com.garrilix.walk.databinding;

import android.view.View;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of dialog_withdraw.
 */
public abstract class DialogWithdrawBinding extends ViewDataBinding {
    @NonNull
    public final View confirmView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final View dismissView;

    protected DialogWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount, View confirmView, TextView titleView, View dismissView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmView = confirmView;
        this.titleView = titleView;
        this.dismissView = dismissView;
    }
}
