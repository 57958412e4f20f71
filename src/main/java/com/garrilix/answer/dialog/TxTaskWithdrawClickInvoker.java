/*
 * Closure that TxTaskWithdrawClickListener.onClick hands to ClickAspect. The array from its
 * constructor holds the listener, the view and the join point, which run passes on to handleClick.
 */
package com.garrilix.answer.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.AdviceClosure;

/**
 * Casts args 0, 1 and 2 to fragment, view and join point for
 * TxTaskWithdrawClickListener.handleClick.
 */
public class TxTaskWithdrawClickInvoker extends AdviceClosure {

    public TxTaskWithdrawClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objects) {
        TxTaskWithdrawClickListener.handleClick((TxTaskWithdrawClickListener) state[0],
                (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }

}
