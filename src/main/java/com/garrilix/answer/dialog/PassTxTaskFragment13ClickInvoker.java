package com.garrilix.answer.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.AdviceClosure;

/**
 * Casts args 0, 1 and 2 for PassTxTaskDialogFragment$13.handleClick and always returns null
 * afterwards.
 */
public class PassTxTaskFragment13ClickInvoker extends AdviceClosure {

    public PassTxTaskFragment13ClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objects) {
        PassTxTaskDialogFragment$13.handleClick((PassTxTaskDialogFragment$13) state[0],
                (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }

}
