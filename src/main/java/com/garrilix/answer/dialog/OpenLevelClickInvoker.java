/*
 * Closure for OpenLevelDialogFragment clicks: run disregards its parameter, casts the three stored
 * values in index order and forwards them to handleClick, returning null.
 */
package com.garrilix.answer.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.AdviceClosure;

public class OpenLevelClickInvoker extends AdviceClosure {

    public OpenLevelClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objects) {
        OpenLevelDialogFragment.handleClick((OpenLevelDialogFragment) state[0],
                (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }

}
