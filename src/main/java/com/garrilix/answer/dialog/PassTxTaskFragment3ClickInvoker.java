package com.garrilix.answer.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.AdviceClosure;

/**
 * Unpacks the fragment, view and join point at indices 0 to 2 into
 * PassTxTaskDialogFragment$3.handleClick.
 */
public class PassTxTaskFragment3ClickInvoker extends AdviceClosure {

    public PassTxTaskFragment3ClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objects) {
        PassTxTaskDialogFragment$3.handleClick((PassTxTaskDialogFragment$3) state[0],
                (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }

}
