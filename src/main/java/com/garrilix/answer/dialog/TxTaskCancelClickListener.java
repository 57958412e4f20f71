/*
 * Closes a TxTaskDialogFragment when its cancel button is tapped. onClick builds a
 * TxTaskCancelClickInvoker from this listener, the view and a join point, and gives it to
 * ClickAspect.aroundClick. That invoker's run calls handleClick, which dismisses outer without
 * starting any withdraw.
 */
package com.garrilix.answer.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.ClickAspect;

/**
 * The withdraw task's cancel button.
 */
class TxTaskCancelClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint;
    /**
     * Withdraw-task dialog this listener closes. It is set by TxTaskDialogFragment.bind.
     */
    final TxTaskDialogFragment outer;

    static {
        Factory factory = new Factory("TxTaskDialogFragment.java", TxTaskCancelClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.garrilix.answer.dialog.TxTaskDialogFragment$13", "android.view.View", "v", "", "void"), 1);
    }

    TxTaskCancelClickListener(TxTaskDialogFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        Object[] args = {this, v, joinPoint};
        ClickAspect.aspectOf().aroundClick(new TxTaskCancelClickInvoker(args).linkClosureAndJoinPoint(69648));
    }

    static void handleClick(TxTaskCancelClickListener listener, View v, JoinPoint joinPoint) {
        // Closing still works after the host has saved its state.
        listener.outer.dismissAllowingStateLoss();
    }
}
