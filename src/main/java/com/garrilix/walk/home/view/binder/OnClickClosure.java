package com.garrilix.walk.home.view.binder;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.AdviceClosure;

/** Runs a task row's click body for the click aspect. */
class OnClickClosure extends AdviceClosure {

    OnClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slots follow the order onClick packed them: holder, view, join point.
        NewHomeTaskItemViewBinder.ViewHolder.handleClick((NewHomeTaskItemViewBinder.ViewHolder) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
