/*
 * Starts a withdraw when the withdraw button of a TxTaskDialogFragment is tapped. onClick packs
 * this listener, the view and a join point into a TxTaskWithdrawClickInvoker for
 * ClickAspect.aroundClick. That invoker's run calls handleClick, which closes the dialog and then
 * calls TxTaskDialogFragment.withdraw with the host activity and the stored "withdrawId".
 */
package com.garrilix.answer.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.ClickAspect;

/**
 * The withdraw task's withdraw button.
 */
class TxTaskWithdrawClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint;
    /**
     * Dialog whose arguments and activity supply the withdraw. It is set by
     * TxTaskDialogFragment.bind.
     */
    final TxTaskDialogFragment outer;

    static {
        Factory factory = new Factory("TxTaskDialogFragment.java", TxTaskWithdrawClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.garrilix.answer.dialog.TxTaskDialogFragment$5", "android.view.View", "v", "", "void"), 1);
    }

    TxTaskWithdrawClickListener(TxTaskDialogFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        Object[] args = {this, v, joinPoint};
        ClickAspect.aspectOf().aroundClick(new TxTaskWithdrawClickInvoker(args).linkClosureAndJoinPoint(69648));
    }

    static void handleClick(TxTaskWithdrawClickListener listener, View v, JoinPoint joinPoint) {
        TxTaskDialogFragment fragment = listener.outer;
        // The dialog is dismissed before the request is sent. The activity and the withdraw id are
        // read from the fragment right after the dismiss call, and withdraw needs nothing else
        // from the fragment.
        fragment.dismissAllowingStateLoss();
        TxTaskDialogFragment.withdraw(fragment.requireActivity(), fragment.requireArguments().getString("withdrawId"));
    }
}
