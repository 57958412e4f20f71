/*
 * Closes a PassTxTaskDialogFragment when its cancel button is tapped. onClick wraps this listener,
 * the view and a new join point into a PassTxTaskCancelClickInvoker and passes it to
 * ClickAspect.aroundClick. When that invoker runs, it calls handleClick, which dismisses the
 * fragment held in outer.
 */
package com.garrilix.answer.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.ClickAspect;

/**
 * The challenge task's cancel button.
 */
class PassTxTaskCancelClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint;
    /**
     * Dialog this listener closes. It is set once, from PassTxTaskDialogFragment.bind.
     */
    final PassTxTaskDialogFragment outer;

    static {
        Factory factory = new Factory("PassTxTaskDialogFragment.java", PassTxTaskCancelClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.garrilix.answer.dialog.PassTxTaskDialogFragment$13", "android.view.View", "v", "", "void"), 1);
    }

    PassTxTaskCancelClickListener(PassTxTaskDialogFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        Object[] args = {this, v, joinPoint};
        ClickAspect.aspectOf().aroundClick(new PassTxTaskCancelClickInvoker(args).linkClosureAndJoinPoint(69648));
    }

    static void handleClick(PassTxTaskCancelClickListener listener, View v, JoinPoint joinPoint) {
        // Closing still works after the host has saved its state.
        listener.outer.dismissAllowingStateLoss();
    }
}
