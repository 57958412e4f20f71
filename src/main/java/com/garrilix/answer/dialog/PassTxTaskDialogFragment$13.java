package com.garrilix.answer.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.ClickAspect;

/**
 * The challenge task's cancel button.
 */
class PassTxTaskDialogFragment$13 implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint;
    final PassTxTaskDialogFragment outer;

    static {
        Factory factory = new Factory("PassTxTaskDialogFragment.java", PassTxTaskDialogFragment$13.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.garrilix.answer.dialog.PassTxTaskDialogFragment$13", "android.view.View", "v", "", "void"), 1);
    }

    PassTxTaskDialogFragment$13(PassTxTaskDialogFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        Object[] args = {this, v, joinPoint};
        ClickAspect.aspectOf().aroundClick(new PassTxTaskFragment13ClickInvoker(args).linkClosureAndJoinPoint(69648));
    }

    static void handleClick(PassTxTaskDialogFragment$13 listener, View v, JoinPoint joinPoint) {
        listener.outer.dismissAllowingStateLoss();
    }
}
