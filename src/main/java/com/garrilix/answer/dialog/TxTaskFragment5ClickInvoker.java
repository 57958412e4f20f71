package com.garrilix.answer.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.AdviceClosure;

/**
 * Casts args 0, 1 and 2 to fragment, view and join point for TxTaskDialogFragment$5.handleClick.
 */
public class TxTaskFragment5ClickInvoker extends AdviceClosure {

    public TxTaskFragment5ClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objects) {
        TxTaskDialogFragment$5.handleClick((TxTaskDialogFragment$5) state[0],
                (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }

}
