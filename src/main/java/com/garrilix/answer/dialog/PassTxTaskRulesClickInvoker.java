/*
 * Closure that PassTxTaskRulesClickListener.onClick builds for ClickAspect. The array from its
 * constructor holds the listener, the view and the join point, which run hands to handleClick.
 */
package com.garrilix.answer.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.AdviceClosure;

/**
 * Ignores the invoke parameter and passes stored args 0 to 2 to
 * PassTxTaskRulesClickListener.handleClick.
 */
public class PassTxTaskRulesClickInvoker extends AdviceClosure {

    public PassTxTaskRulesClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objects) {
        PassTxTaskRulesClickListener.handleClick((PassTxTaskRulesClickListener) state[0],
                (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }

}
