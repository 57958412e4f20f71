/*
 * Closure for PassTxTaskDialogFragment clicks: run ignores its parameter and hands the stored
 * fragment, clicked view and join point to the fragment's static handleClick.
 */
package com.garrilix.answer.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.AdviceClosure;

public class PassTxTaskClickInvoker extends AdviceClosure {

    public PassTxTaskClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objects) {
        PassTxTaskDialogFragment.handleClick((PassTxTaskDialogFragment) state[0],
                (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }

}
