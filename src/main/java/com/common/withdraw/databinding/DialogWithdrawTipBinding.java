/*
 * Holds the four views of dialog_withdraw_tip as public final fields: tvTitle and tvDesc as
 * TextView, and the other two as plain View. No variables are declared.
 */
package com.common.withdraw.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of dialog_withdraw_tip.
 */
public abstract class DialogWithdrawTipBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final View tvCommit;

    @NonNull
    public final View ivConfirm;

    /**
     * The four views arrive in slot order 1 to 4 from the subclass.
     */
    protected DialogWithdrawTipBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTitle, TextView tvDesc, View tvCommit, View ivConfirm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.tvDesc = tvDesc;
        this.tvCommit = tvCommit;
        this.ivConfirm = ivConfirm;
    }
}
