/*
 * Closure that replays a CallbackClickListener click: run takes the listener, view and join point
 * from state slots 0, 1 and 2 and passes them to handleClick.
 */
package com.garrilix.walk.home.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.AdviceClosure;

public class CallbackClickInvoker extends AdviceClosure {
    public CallbackClickInvoker(Object[] proceedInvokerArguments) {
        super(proceedInvokerArguments);
    }

    @Override
    public Object run(Object[] arguments) {
        CallbackClickListener.handleClick((CallbackClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
