/*
 * Around-closure that HomeMeViewClickListener.onClick passes to the click aspect; when run is
 * invoked, it calls onClickDispatch with the listener, view and join point held in state.
 */
package com.garrilix.walk.home.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeMeViewClickInvoker extends AroundClosure {
    public HomeMeViewClickInvoker(Object[] proceedInvokerArguments) {
        super(proceedInvokerArguments);
    }

    @Override
    public Object run(Object[] arguments) {
        HomeMeViewClickListener.onClickDispatch((HomeMeViewClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
