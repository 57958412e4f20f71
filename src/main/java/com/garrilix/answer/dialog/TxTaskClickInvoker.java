package com.garrilix.answer.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.BaseInvoker;

/**
 * Calls TxTaskDialogFragment.handleClick with the fragment, view and join point from the
 * constructor's args.
 */
public class TxTaskClickInvoker extends BaseInvoker {

    public TxTaskClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] objects) {
        TxTaskDialogFragment.handleClick((TxTaskDialogFragment) args[0],
                (View) args[1],
                (JoinPoint) args[2]);
        return null;
    }

}
