/*
 * Holds the five views of dialog_withdraw_bind_pay as public final fields: ivType as ImageView,
 * tvTitle and tvDesc as TextView, and the other two as plain View. The layout declares no
 * variables, so the binding only holds views.
 */
package com.common.withdraw.databinding;

import android.view.View;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of dialog_withdraw_bind_pay.
 */
public abstract class DialogWithdrawBindPayBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivType;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final View tvCommit;

    @NonNull
    public final View ivClose;

    /**
     * The subclass passes the views in this parameter order, read from its slots 1 to 5.
     */
    protected DialogWithdrawBindPayBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivType, TextView tvTitle, TextView tvDesc, View tvCommit, View ivClose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivType = ivType;
        this.tvTitle = tvTitle;
        this.tvDesc = tvDesc;
        this.tvCommit = tvCommit;
        this.ivClose = ivClose;
    }
}
