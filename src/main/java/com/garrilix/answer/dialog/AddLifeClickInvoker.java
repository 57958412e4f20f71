/*
 * Adapts a click in AddLifeDialogFragment to an AdviceClosure: run ignores its argument and passes
 * stored fragment, view and join point to handleClick.
 */
package com.garrilix.answer.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.AdviceClosure;

public class AddLifeClickInvoker extends AdviceClosure {

    public AddLifeClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objects) {
        AddLifeDialogFragment.handleClick((AddLifeDialogFragment) state[0],
                (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }

}
