/*
 * Shows the answer withdraw task from three string arguments and runs a two-step withdraw request
 * against the backend. bind builds the message from "task" and "money", gives the withdraw and
 * cancel buttons their own listeners, and sends the close icon to this fragment's onClick, which
 * goes through ClickAspect. withdraw is static and needs only an activity and a withdraw id, so
 * TxTaskWithdrawClickListener can start it right after dismissing this dialog. A failed step shows
 * TxFailDialogFragment, whose retry starts again from step 1.
 */
package com.garrilix.answer.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.garrilix.answer.R;
import com.garrilix.common.bean.ccy.RuleBean;
import com.garrilix.common.helper.ToastHelper;
import com.garrilix.common.network.HttpClient;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import unnamed.ClickAspect;

/**
 * The answer withdraw task: the next amount and what it needs. Withdrawing pays it to WeChat at
 * the backend; a refusal shows the withdraw-failure dialog, whose try-again withdraws again.
 * Cancelling or the close icon closes.
 */
public class TxTaskDialogFragment extends AnswerNoticeDialogFragment implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint;

    static {
        Factory factory = new Factory("TxTaskDialogFragment.java", TxTaskDialogFragment.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.garrilix.answer.dialog.TxTaskDialogFragment", "android.view.View", "v", "", "void"), 1);
    }

    /**
     * All three arguments are strings. money arrives already formatted: AnswerIdiomNewFragment
     * passes the rule's money through toString.
     */
    public static TxTaskDialogFragment newInstance(String withdrawId, String money, String task) {
        TxTaskDialogFragment fragment = new TxTaskDialogFragment();
        Bundle args = new Bundle();
        args.putString("withdrawId", withdrawId);
        args.putString("money", money);
        args.putString("task", task);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void bind(View root) {
        setText(root, R.id.titleTv, "提现任务", null);
        // With task "答对10题" and money "0.3" the message reads 答对10题，可提现0.3元. A missing key is
        // concatenated as the text "null".
        setText(root, R.id.msgTv, requireArguments().getString("task") + "，可提现" + requireArguments().getString("money") + "元", null);
        setText(root, R.id.confirmBtn, "立即提现", new TxTaskWithdrawClickListener(this));
        setText(root, R.id.cancelBtn, "再想想", new TxTaskCancelClickListener(this));
        root.findViewById(R.id.closeIv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        Object[] args = {this, v, joinPoint};
        ClickAspect.aspectOf().aroundClick(new TxTaskClickInvoker(args).linkClosureAndJoinPoint(69648));
    }

    static void handleClick(TxTaskDialogFragment fragment, View v, JoinPoint joinPoint) {
        fragment.dismissAllowingStateLoss();
    }

    /**
     * Checks (step 1) and pays (step 2) the withdraw of [withdrawId] to WeChat.
     */
    static void withdraw(FragmentActivity activity, String withdrawId) {
        // Every withdraw starts at step 1, including the retry from the failure dialog, so a retry
        // repeats step 1 before step 2 is sent.
        withdrawStep(activity, withdrawId, "1");
    }

    private static void withdrawStep(FragmentActivity activity, String withdrawId, String step) {
        Map<String, String> params = new HashMap<>();
        params.put("step", step);
        params.put("withdraw_id", withdrawId);
        params.put("type", "1");
        // The lambda returns Unit.INSTANCE because the callback is a Kotlin function type that
        // returns Unit.
        new HttpClient().post("answer/withdraw", params, Object.class, (data, error) -> {
            // An error at either step ends the chain, and step 2 is not sent after a step 1 error.
            // The failure dialog shows the error text followed by a fixed hint, joined with an
            // HTML line break.
            if (error != null) {
                TxFailDialogFragment fail = TxFailDialogFragment.newInstance();
                // The retry captures only activity and withdrawId, so it still works after the
                // task dialog is gone.
                fail.setListener(() -> withdraw(activity, withdrawId));
                fail.showWithRule(activity.getSupportFragmentManager(), "TxFailDialogFragment",
                        new RuleBean("提现失败", error + "<br>答对题目越多，可提现的金额越高"));
            } else if ("1".equals(step)) {
                withdrawStep(activity, withdrawId, "2");
            } else {
                ToastHelper.showToast("提现成功，请留意微信到账");
            }
            return Unit.INSTANCE;
        });
    }
}
