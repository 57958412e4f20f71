/*
 * Carries one AnswerDoneView click into ClickAspect. run reads the view object, the clicked View
 * and the join point from state slots 0 to 2, in the order onClick stored them, and calls
 * handleClick.
 */
package com.garrilix.answer.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.AdviceClosure;

/** 点击事件 */
public class DoneClickClosure extends AdviceClosure {

    public DoneClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] stored = state;
        // 依次获取存储的参数
        AnswerDoneView closure = (AnswerDoneView) stored[0];
        View view = (View) stored[1];
        JoinPoint point = (JoinPoint) stored[2];


        closure.handleClick(closure, view, point);
        return null;
    }
}
