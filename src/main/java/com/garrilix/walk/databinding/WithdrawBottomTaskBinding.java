/*
 * Abstract binding for the bottom layout. It holds one LinearLayout and the included task row's
 * binding, both final fields set once by the constructor.
 */
package com.garrilix.walk.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of withdraw_bottom_task: the free-withdraw note and the extra-reward task row.
 */
public abstract class WithdrawBottomTaskBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llCashoutFree;
    /**
     * This field holds the included row's own binding, not a view. Its handler is set through
     * taskLayout.setHandler, since this binding accepts no variables.
     */
    @NonNull
    public final ItemWithdrawTaskNewBinding taskLayout;

    protected WithdrawBottomTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout llCashoutFree, ItemWithdrawTaskNewBinding taskLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llCashoutFree = llCashoutFree;
        this.taskLayout = taskLayout;
    }
}
