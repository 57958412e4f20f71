/*
 * Closure for LoginCheckedClickListener clicks: run discards its arguments and forwards the
 * listener, view and join point kept in state slots 0 to 2 to handleClick.
 */
package com.garrilix.walk.home.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.AdviceClosure;

public class LoginCheckedClickInvoker extends AdviceClosure {
    public LoginCheckedClickInvoker(Object[] proceedInvokerArguments) {
        super(proceedInvokerArguments);
    }

    @Override
    public Object run(Object[] arguments) {
        LoginCheckedClickListener.handleClick((LoginCheckedClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
