package com.garrilix.answer.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.BaseInvoker;

/**
 * Casts args 0, 1 and 2 to fragment, view and join point for TxTaskDialogFragment$5.handleClick.
 */
public class TxTaskFragment5ClickInvoker extends BaseInvoker {

    public TxTaskFragment5ClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] objects) {
        TxTaskDialogFragment$5.handleClick((TxTaskDialogFragment$5) args[0],
                (View) args[1],
                (JoinPoint) args[2]);
        return null;
    }

}
