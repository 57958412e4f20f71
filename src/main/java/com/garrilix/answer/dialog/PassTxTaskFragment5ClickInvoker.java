package com.garrilix.answer.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.BaseInvoker;

/**
 * Ignores the invoke parameter and passes stored args 0 to 2 to
 * PassTxTaskDialogFragment$5.handleClick.
 */
public class PassTxTaskFragment5ClickInvoker extends BaseInvoker {

    public PassTxTaskFragment5ClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] objects) {
        PassTxTaskDialogFragment$5.handleClick((PassTxTaskDialogFragment$5) args[0],
                (View) args[1],
                (JoinPoint) args[2]);
        return null;
    }

}
