/*
 * Casts state slots 0, 1 and 2 to the fragment, clicked View and JoinPoint and passes them to
 * ShowSignGoldDialogFragment's static handleClick, returning null.
 */
package com.garrilix.walk.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.AdviceClosure;

/** Runs ShowSignGoldDialogFragment's click body for the click aspect. */
public class SignGoldClickClosure extends AdviceClosure {

    public SignGoldClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Run's own args parameter is ignored.
        Object[] stored = state;
        ShowSignGoldDialogFragment.handleClick((ShowSignGoldDialogFragment) stored[0], (View) stored[1], (JoinPoint) stored[2]);
        return null;
    }
}
