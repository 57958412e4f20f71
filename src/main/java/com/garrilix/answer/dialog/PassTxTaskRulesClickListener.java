/*
 * Opens the challenge rules page when the rules link in a PassTxTaskDialogFragment is tapped.
 * onClick wraps this listener, the view and a join point in a PassTxTaskRulesClickInvoker and
 * passes it to ClickAspect.aroundClick. That invoker's run calls handleClick, which reads the link
 * from the owning fragment's arguments and launches WebViewActivity with it.
 */
package com.garrilix.answer.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import com.garrilix.common.webview.WebViewActivity;

import unnamed.ClickAspect;

/**
 * The challenge task's rules link.
 */
class PassTxTaskRulesClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint;
    /**
     * Fragment whose "rules" argument supplies the page to open.
     */
    final PassTxTaskDialogFragment outer;

    static {
        Factory factory = new Factory("PassTxTaskDialogFragment.java", PassTxTaskRulesClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.garrilix.answer.dialog.PassTxTaskDialogFragment$5", "android.view.View", "v", "", "void"), 1);
    }

    PassTxTaskRulesClickListener(PassTxTaskDialogFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        Object[] args = {this, v, joinPoint};
        ClickAspect.aspectOf().aroundClick(new PassTxTaskRulesClickInvoker(args).linkClosureAndJoinPoint(69648));
    }

    static void handleClick(PassTxTaskRulesClickListener listener, View v, JoinPoint joinPoint) {
        PassTxTaskDialogFragment fragment = listener.outer;
        // Opens the link stored under "rules" by PassTxTaskDialogFragment.newInstance, with a
        // fixed page title. Unlike the continue and cancel listeners, this one does not dismiss
        // the dialog, so it is still showing when the page is closed.
        WebViewActivity.launch(fragment.getActivity(), fragment.requireArguments().getString("rules"), "闯关活动规则", true);
    }
}
