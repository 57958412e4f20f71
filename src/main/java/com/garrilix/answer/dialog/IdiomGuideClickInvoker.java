/*
 * Closure for IdiomGuideDialogFragment clicks: run ignores its own argument and calls handleClick
 * with state[0] as fragment, state[1] as view, state[2] as join point.
 */
package com.garrilix.answer.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.AdviceClosure;

public class IdiomGuideClickInvoker extends AdviceClosure {

    public IdiomGuideClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objects) {
        IdiomGuideDialogFragment.handleClick((IdiomGuideDialogFragment) state[0],
                (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }

}
