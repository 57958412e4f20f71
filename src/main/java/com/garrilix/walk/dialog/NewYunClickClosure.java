/*
 * Passes the fragment, clicked View and JoinPoint held in the closure's state to
 * NewYunDongRedDialogFragment's static click handler, returning null.
 */
package com.garrilix.walk.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.AdviceClosure;

/** Runs NewYunDongRedDialogFragment's click body for the click aspect. */
public class NewYunClickClosure extends AdviceClosure {

    public NewYunClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Uses state, not run's args parameter.
        Object[] stored = state;
        NewYunDongRedDialogFragment.handleClick((NewYunDongRedDialogFragment) stored[0], (View) stored[1], (JoinPoint) stored[2]);
        return null;
    }
}
