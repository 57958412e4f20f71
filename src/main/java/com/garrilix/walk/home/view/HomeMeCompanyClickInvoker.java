package com.garrilix.walk.home.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.AspectInvoker;

public class HomeMeCompanyClickInvoker extends AspectInvoker {
    public HomeMeCompanyClickInvoker(Object[] proceedInvokerArguments) {
        super(proceedInvokerArguments);
    }

    /**
     * Ignores the passed arguments and uses the construction array: index 0 listener, 1 clicked
     * view, 2 join point.
     */
    @Override
    public Object invoke(Object[] arguments) {
        LoginCheckedClickListener.onClickDispatch((LoginCheckedClickListener) this.arguments[0], (View) this.arguments[1], (JoinPoint) this.arguments[2]);
        return null;
    }
}
