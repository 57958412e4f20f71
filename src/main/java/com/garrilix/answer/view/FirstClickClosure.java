/*
 * Carries one click of AnswerGuideFirstClickListener into the aspect. run unpacks the listener,
 * the View and the join point from state slots 0 to 2 and calls handleOnClick.
 */
package com.garrilix.answer.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.AdviceClosure;

public class FirstClickClosure extends AdviceClosure {

public FirstClickClosure(Object[] args) {
    super(args);
}

@Override
public Object run(Object[] args) {
    Object[] stored = state;
    // 依次获取存储的参数
    AnswerGuideFirstClickListener closure = (AnswerGuideFirstClickListener) stored[0];
    View view = (View) stored[1];
    JoinPoint point = (JoinPoint) stored[2];


    closure.handleOnClick(closure, view, point);
    return null;
}
}
