/*
 * Builds the challenge withdraw-task dialog from three arguments that newInstance stores, and
 * gives each control its own handler. bind reads the passed count and the level total to show how
 * many levels remain. It attaches separate continue, rules and cancel listener objects, each
 * holding this fragment, and routes the close icon to the fragment's own onClick. That onClick
 * hands a PassTxTaskClickInvoker to ClickAspect.aroundClick, and handleClick dismisses the dialog.
 */
package com.garrilix.answer.dialog;

import android.os.Bundle;
import android.view.View;

import com.garrilix.answer.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.ClickAspect;

/**
 * The challenge's withdraw task: the levels passed and left. Going on closes it to answer, the
 * rules open the activity's rules, cancelling or the close icon closes.
 */
public class PassTxTaskDialogFragment extends AnswerNoticeDialogFragment implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint;

    static {
        Factory factory = new Factory("PassTxTaskDialogFragment.java", PassTxTaskDialogFragment.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.garrilix.answer.dialog.PassTxTaskDialogFragment", "android.view.View", "v", "", "void"), 1);
    }

    /**
     * rulesLink is stored under "rules" for PassTxTaskRulesClickListener to open later. "passed"
     * and "levels" feed the message in bind.
     */
    public static PassTxTaskDialogFragment newInstance(int levelsPassed, int levels, String rulesLink) {
        PassTxTaskDialogFragment fragment = new PassTxTaskDialogFragment();
        Bundle args = new Bundle();
        args.putInt("passed", levelsPassed);
        args.putInt("levels", levels);
        args.putString("rules", rulesLink);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void bind(View root) {
        int passed = requireArguments().getInt("passed");
        int levels = requireArguments().getInt("levels");
        setText(root, R.id.titleTv, "闯关提现任务", null);
        // The remaining count is levels minus passed: newInstance(3, 1000, link) gives
        // 已闯3关，再闯997关. Nothing bounds the difference, so a passed count above levels prints a
        // negative number.
        setText(root, R.id.msgTv, "已闯" + passed + "关，再闯" + (levels - passed) + "关即可提现1000元", null);
        setText(root, R.id.confirmBtn, "继续闯关", new PassTxTaskContinueClickListener(this));
        setText(root, R.id.linkTv, "活动规则", new PassTxTaskRulesClickListener(this));
        setText(root, R.id.cancelBtn, "稍后再说", new PassTxTaskCancelClickListener(this));
        // Only the close icon uses this fragment as its listener. Each of the three buttons gets
        // its own listener object.
        root.findViewById(R.id.closeIv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        Object[] args = {this, v, joinPoint};
        ClickAspect.aspectOf().aroundClick(new PassTxTaskClickInvoker(args).linkClosureAndJoinPoint(69648));
    }

    static void handleClick(PassTxTaskDialogFragment fragment, View v, JoinPoint joinPoint) {
        // The close icon's tap ends here and closes the dialog, even after the host has saved its
        // state.
        fragment.dismissAllowingStateLoss();
    }
}
