package com.garrilix.answer.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.BaseInvoker;

/**
 * Ignores the invoke parameter and unpacks args 0 to 2 into IdiomGuideDialogFragment.handleClick.
 */
public class IdiomGuideClickInvoker extends BaseInvoker {

    public IdiomGuideClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] objects) {
        IdiomGuideDialogFragment.handleClick((IdiomGuideDialogFragment) args[0],
                (View) args[1],
                (JoinPoint) args[2]);
        return null;
    }

}
