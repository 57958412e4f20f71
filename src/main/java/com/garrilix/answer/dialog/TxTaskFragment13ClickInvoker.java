package com.garrilix.answer.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.AdviceClosure;

/**
 * Ignores the invoke parameter and forwards the stored args to TxTaskDialogFragment$13.handleClick
 * in index order.
 */
public class TxTaskFragment13ClickInvoker extends AdviceClosure {

    public TxTaskFragment13ClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objects) {
        TxTaskDialogFragment$13.handleClick((TxTaskDialogFragment$13) state[0],
                (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }

}
