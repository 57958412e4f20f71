/*
 * Returns the player to answering by closing a PassTxTaskDialogFragment when its continue button
 * is tapped. onClick packs this listener, the view and a new join point into a
 * PassTxTaskContinueClickInvoker for ClickAspect.aroundClick. That invoker's run casts the three
 * entries back and calls handleClick, which only dismisses outer.
 */
package com.garrilix.answer.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.ClickAspect;

/**
 * The challenge task's go-on button: back to answering.
 */
class PassTxTaskContinueClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint;
    /**
     * Dialog to close. It is passed in by PassTxTaskDialogFragment.bind, which creates a new
     * listener on each bind.
     */
    final PassTxTaskDialogFragment outer;

    static {
        Factory factory = new Factory("PassTxTaskDialogFragment.java", PassTxTaskContinueClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.garrilix.answer.dialog.PassTxTaskDialogFragment$3", "android.view.View", "v", "", "void"), 1);
    }

    PassTxTaskContinueClickListener(PassTxTaskDialogFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        Object[] args = {this, v, joinPoint};
        ClickAspect.aspectOf().aroundClick(new PassTxTaskContinueClickInvoker(args).linkClosureAndJoinPoint(69648));
    }

    static void handleClick(PassTxTaskContinueClickListener listener, View v, JoinPoint joinPoint) {
        // Apart from which button it serves, this does the same as the cancel listener: it closes
        // the dialog, even after the host has saved its state.
        listener.outer.dismissAllowingStateLoss();
    }
}
