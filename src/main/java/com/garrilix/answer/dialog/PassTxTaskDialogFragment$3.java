package com.garrilix.answer.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.ClickAspect;

/**
 * The challenge task's go-on button: back to answering.
 */
class PassTxTaskDialogFragment$3 implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint;
    final PassTxTaskDialogFragment outer;

    static {
        Factory factory = new Factory("PassTxTaskDialogFragment.java", PassTxTaskDialogFragment$3.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.garrilix.answer.dialog.PassTxTaskDialogFragment$3", "android.view.View", "v", "", "void"), 1);
    }

    PassTxTaskDialogFragment$3(PassTxTaskDialogFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        Object[] args = {this, v, joinPoint};
        ClickAspect.aspectOf().aroundClick(new PassTxTaskFragment3ClickInvoker(args).linkClosureAndJoinPoint(69648));
    }

    static void handleClick(PassTxTaskDialogFragment$3 listener, View v, JoinPoint joinPoint) {
        listener.outer.dismissAllowingStateLoss();
    }
}
