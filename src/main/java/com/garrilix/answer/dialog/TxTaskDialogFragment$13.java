package com.garrilix.answer.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.ClickAspect;

/**
 * The withdraw task's cancel button.
 */
class TxTaskDialogFragment$13 implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint;
    final TxTaskDialogFragment outer;

    static {
        Factory factory = new Factory("TxTaskDialogFragment.java", TxTaskDialogFragment$13.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.garrilix.answer.dialog.TxTaskDialogFragment$13", "android.view.View", "v", "", "void"), 1);
    }

    TxTaskDialogFragment$13(TxTaskDialogFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        Object[] args = {this, v, joinPoint};
        ClickAspect.aspectOf().aroundClick(new TxTaskFragment13ClickInvoker(args).linkClosureAndJoinPoint(69648));
    }

    static void handleClick(TxTaskDialogFragment$13 listener, View v, JoinPoint joinPoint) {
        listener.outer.dismissAllowingStateLoss();
    }
}
