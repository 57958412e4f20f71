/*
 * AspectJ around-closure for HomeMeDividerClickListener: the constructor's array becomes its
 * state, and run hands the listener, view and join point in it to onClickDispatch, returning null.
 */
package com.garrilix.walk.home.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeMeDividerClickInvoker extends AroundClosure {
    public HomeMeDividerClickInvoker(Object[] proceedInvokerArguments) {
        super(proceedInvokerArguments);
    }

    @Override
    public Object run(Object[] arguments) {
        HomeMeDividerClickListener.onClickDispatch((HomeMeDividerClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
