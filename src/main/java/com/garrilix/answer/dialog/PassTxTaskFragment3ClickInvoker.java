package com.garrilix.answer.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.BaseInvoker;

/**
 * Unpacks the fragment, view and join point at indices 0 to 2 into
 * PassTxTaskDialogFragment$3.handleClick.
 */
public class PassTxTaskFragment3ClickInvoker extends BaseInvoker {

    public PassTxTaskFragment3ClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] objects) {
        PassTxTaskDialogFragment$3.handleClick((PassTxTaskDialogFragment$3) args[0],
                (View) args[1],
                (JoinPoint) args[2]);
        return null;
    }

}
