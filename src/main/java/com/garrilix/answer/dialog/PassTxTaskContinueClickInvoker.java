package com.garrilix.answer.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.AdviceClosure;

/**
 * Unpacks the fragment, view and join point at indices 0 to 2 into
 * PassTxTaskContinueClickListener.handleClick.
 */
public class PassTxTaskContinueClickInvoker extends AdviceClosure {

    public PassTxTaskContinueClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objects) {
        PassTxTaskContinueClickListener.handleClick((PassTxTaskContinueClickListener) state[0],
                (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }

}
