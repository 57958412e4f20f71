/*
 * Holds the six views of dialog_withdraw_select_pay_type_common as public final fields, all typed
 * as plain View, so a caller that needs a TextView or ImageView method must cast. No variables are
 * declared.
 */
package com.common.withdraw.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of dialog_withdraw_select_pay_type_common.
 */
public abstract class DialogWithdrawSelectPayTypeCommonBinding extends ViewDataBinding {
    @NonNull
    public final View tvCancel;

    @NonNull
    public final View ivZfb;

    @NonNull
    public final View ivWx;

    @NonNull
    public final View tvZfb;

    @NonNull
    public final View tvWx;

    @NonNull
    public final View tvCommit;

    /**
     * Views arrive in the order of slots 1 to 6 that the subclass fills.
     */
    protected DialogWithdrawSelectPayTypeCommonBinding(Object _bindingComponent, View _root, int _localFieldCount, View tvCancel, View ivZfb, View ivWx, View tvZfb, View tvWx, View tvCommit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCancel = tvCancel;
        this.ivZfb = ivZfb;
        this.ivWx = ivWx;
        this.tvZfb = tvZfb;
        this.tvWx = tvWx;
        this.tvCommit = tvCommit;
    }
}
