/*
 * Closure for TxTaskDialogFragment clicks: run ignores its argument and forwards state[0],
 * state[1] and state[2] as fragment, view and join point to handleClick.
 */
package com.garrilix.answer.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.AdviceClosure;

public class TxTaskClickInvoker extends AdviceClosure {

    public TxTaskClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objects) {
        TxTaskDialogFragment.handleClick((TxTaskDialogFragment) state[0],
                (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }

}
