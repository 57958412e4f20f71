package com.garrilix.answer.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.BaseInvoker;

/**
 * Casts args 0, 1 and 2 for PassTxTaskDialogFragment$13.handleClick and always returns null
 * afterwards.
 */
public class PassTxTaskFragment13ClickInvoker extends BaseInvoker {

    public PassTxTaskFragment13ClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] objects) {
        PassTxTaskDialogFragment$13.handleClick((PassTxTaskDialogFragment$13) args[0],
                (View) args[1],
                (JoinPoint) args[2]);
        return null;
    }

}
