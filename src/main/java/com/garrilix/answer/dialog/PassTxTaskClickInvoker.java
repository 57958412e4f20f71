package com.garrilix.answer.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.BaseInvoker;

/**
 * Passes args 0, 1 and 2 from the constructor to PassTxTaskDialogFragment.handleClick, and always
 * returns null.
 */
public class PassTxTaskClickInvoker extends BaseInvoker {

    public PassTxTaskClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] objects) {
        PassTxTaskDialogFragment.handleClick((PassTxTaskDialogFragment) args[0],
                (View) args[1],
                (JoinPoint) args[2]);
        return null;
    }

}
