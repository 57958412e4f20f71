package com.garrilix.answer.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.BaseInvoker;

/**
 * Ignores the invoke parameter and forwards the stored args to TxTaskDialogFragment$13.handleClick
 * in index order.
 */
public class TxTaskFragment13ClickInvoker extends BaseInvoker {

    public TxTaskFragment13ClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] objects) {
        TxTaskDialogFragment$13.handleClick((TxTaskDialogFragment$13) args[0],
                (View) args[1],
                (JoinPoint) args[2]);
        return null;
    }

}
