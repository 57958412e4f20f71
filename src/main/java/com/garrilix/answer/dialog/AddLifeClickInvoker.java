package com.garrilix.answer.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.BaseInvoker;

/**
 * Forwards the constructor's args 0, 1 and 2 to AddLifeDialogFragment.handleClick, and always
 * returns null.
 */
public class AddLifeClickInvoker extends BaseInvoker {

    public AddLifeClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] objects) {
        AddLifeDialogFragment.handleClick((AddLifeDialogFragment) args[0],
                (View) args[1],
                (JoinPoint) args[2]);
        return null;
    }

}
