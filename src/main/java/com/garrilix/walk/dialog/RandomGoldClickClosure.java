/*
 * Hands the fragment, clicked View and JoinPoint in state slots 0 to 2 to
 * ShowRandomGoldDialogFragment's static handleClick, returning null.
 */
package com.garrilix.walk.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.AdviceClosure;

/** Runs ShowRandomGoldDialogFragment's click body for the click aspect. */
public class RandomGoldClickClosure extends AdviceClosure {

    public RandomGoldClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The casts follow that slot order; run's args go unused.
        Object[] stored = state;
        ShowRandomGoldDialogFragment.handleClick((ShowRandomGoldDialogFragment) stored[0], (View) stored[1], (JoinPoint) stored[2]);
        return null;
    }
}
