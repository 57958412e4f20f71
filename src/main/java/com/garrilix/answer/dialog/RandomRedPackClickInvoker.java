package com.garrilix.answer.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.BaseInvoker;

/**
 * Unpacks the array that RandomRedPackDialogFragment.onClick builds as this, v, joinPoint into its
 * handleClick.
 */
public class RandomRedPackClickInvoker extends BaseInvoker {

    public RandomRedPackClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] objects) {
        RandomRedPackDialogFragment.handleClick((RandomRedPackDialogFragment) args[0],
                (View) args[1],
                (JoinPoint) args[2]);
        return null;
    }

}
