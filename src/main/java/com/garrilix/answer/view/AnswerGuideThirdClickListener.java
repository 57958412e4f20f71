/*
 * Ends the guide from its last step. A tap goes to ClickAspect's aroundClick inside a closure that
 * holds this listener, the view and a join point made for that tap. handleOnClick takes the same
 * three values and calls finish on the guide.
 */
package com.garrilix.answer.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.ClickAspect;

/**
 * The guide's last step button: the guide ends.
 */
class AnswerGuideThirdClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint;
    final AnswerGuideView outer;

    static {
        Factory factory = new Factory("AnswerGuideView.java", AnswerGuideThirdClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.garrilix.answer.view.AnswerGuideView$3", "android.view.View", "v", "", "void"), 1);
    }

    AnswerGuideThirdClickListener(AnswerGuideView outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        Object[] args = {this, v, joinPoint};
        ClickAspect.aspectOf().aroundClick(new ThirdClickClosure(args).linkClosureAndJoinPoint(69648));
    }

    static void handleOnClick(AnswerGuideThirdClickListener listener, View v, JoinPoint joinPoint) {
        // finish removes the guide before it runs onDone, so onDone finds the parent without the
        // guide.
        listener.outer.finish();
    }
}
