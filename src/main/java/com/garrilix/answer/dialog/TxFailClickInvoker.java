package com.garrilix.answer.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.BaseInvoker;

/**
 * Calls TxFailDialogFragment.handleClick with the fragment, view and join point from the args
 * array.
 */
public class TxFailClickInvoker extends BaseInvoker {

    public TxFailClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] objects) {
        TxFailDialogFragment.handleClick((TxFailDialogFragment) args[0],
                (View) args[1],
                (JoinPoint) args[2]);
        return null;
    }

}
