package com.garrilix.answer.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.AdviceClosure;

/**
 * Ignores the invoke parameter and forwards the stored args to
 * TxTaskCancelClickListener.handleClick in index order.
 */
public class TxTaskCancelClickInvoker extends AdviceClosure {

    public TxTaskCancelClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objects) {
        TxTaskCancelClickListener.handleClick((TxTaskCancelClickListener) state[0],
                (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }

}
