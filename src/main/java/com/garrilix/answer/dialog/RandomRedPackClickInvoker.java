/*
 * Closure built in RandomRedPackDialogFragment.onClick from {fragment, view, joinPoint}; run
 * ignores its argument and calls the fragment's static handleClick with those three values in
 * order.
 */
package com.garrilix.answer.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.AdviceClosure;

public class RandomRedPackClickInvoker extends AdviceClosure {

    public RandomRedPackClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objects) {
        RandomRedPackDialogFragment.handleClick((RandomRedPackDialogFragment) state[0],
                (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }

}
