/*
 * Closure for TxFailDialogFragment clicks: run ignores its parameter and sends the stored
 * fragment, view and join point to the static handleClick.
 */
package com.garrilix.answer.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.AdviceClosure;

public class TxFailClickInvoker extends AdviceClosure {

    public TxFailClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objects) {
        TxFailDialogFragment.handleClick((TxFailDialogFragment) state[0],
                (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }

}
