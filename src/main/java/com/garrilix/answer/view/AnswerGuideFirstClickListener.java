/*
 * Moves the guide from step 1 to step 2. A tap goes to ClickAspect's aroundClick inside a closure
 * that holds this listener, the view and a join point made for that tap. handleOnClick takes the
 * same three values and calls step(2) on the guide.
 */
package com.garrilix.answer.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.ClickAspect;

/**
 * The guide's first step button: on to the second.
 */
class AnswerGuideFirstClickListener implements View.OnClickListener {
    /**
     * This is made once in the static block and shared by every instance, and onClick builds a new
     * JoinPoint from it on each tap.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;
    final AnswerGuideView outer;

    static {
        Factory factory = new Factory("AnswerGuideView.java", AnswerGuideFirstClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.garrilix.answer.view.AnswerGuideView$1", "android.view.View", "v", "", "void"), 1);
    }

    AnswerGuideFirstClickListener(AnswerGuideView outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        Object[] args = {this, v, joinPoint};
        ClickAspect.aspectOf().aroundClick(new FirstClickClosure(args).linkClosureAndJoinPoint(69648));
    }

    static void handleOnClick(AnswerGuideFirstClickListener listener, View v, JoinPoint joinPoint) {
        listener.outer.step(2);
    }
}
