package com.garrilix.answer.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.BaseInvoker;

/**
 * Forwards the fragment, view and join point stored at indices 0 to 2 to
 * OpenLevelDialogFragment.handleClick.
 */
public class OpenLevelClickInvoker extends BaseInvoker {

    public OpenLevelClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] objects) {
        OpenLevelDialogFragment.handleClick((OpenLevelDialogFragment) args[0],
                (View) args[1],
                (JoinPoint) args[2]);
        return null;
    }

}
