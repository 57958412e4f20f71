package com.garrilix.answer.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.AdviceClosure;

/**
 * Ignores the invoke parameter and passes stored args 0 to 2 to
 * PassTxTaskDialogFragment$5.handleClick.
 */
public class PassTxTaskFragment5ClickInvoker extends AdviceClosure {

    public PassTxTaskFragment5ClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objects) {
        PassTxTaskDialogFragment$5.handleClick((PassTxTaskDialogFragment$5) state[0],
                (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }

}
