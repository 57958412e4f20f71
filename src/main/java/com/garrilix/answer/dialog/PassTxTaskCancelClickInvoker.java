/*
 * Closure that PassTxTaskCancelClickListener.onClick hands to ClickAspect. It keeps the listener,
 * view and join point array given to its constructor, so that run can later call the listener's
 * handleClick with them.
 */
package com.garrilix.answer.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.AdviceClosure;

/**
 * Casts args 0, 1 and 2 for PassTxTaskCancelClickListener.handleClick and always returns null
 * afterwards.
 */
public class PassTxTaskCancelClickInvoker extends AdviceClosure {

    public PassTxTaskCancelClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objects) {
        PassTxTaskCancelClickListener.handleClick((PassTxTaskCancelClickListener) state[0],
                (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }

}
