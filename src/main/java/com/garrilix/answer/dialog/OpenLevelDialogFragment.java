/*
 * Shows a notice that a new stage of levels has opened, naming the level stored in the fragment
 * arguments, and closes when the confirm button or the close icon is tapped. newInstance stores
 * the level under "level" and bind reads it back with requireArguments, so the fragment has to be
 * created through newInstance. Both taps reach onClick, which packs the fragment, the view and a
 * fresh join point into an array and hands an OpenLevelClickInvoker built from it to
 * ClickAspect.aroundClick. The dismissal itself is in handleClick.
 */
package com.garrilix.answer.dialog;

import android.os.Bundle;
import android.view.View;

import com.garrilix.answer.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.ClickAspect;

/**
 * A new stage of levels is open: it tells which level comes next.
 */
public class OpenLevelDialogFragment extends AnswerNoticeDialogFragment implements View.OnClickListener {
    /**
     * Description of onClick's execution, built once in the static block below and reused by every
     * click to create that click's join point.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    static {
        Factory factory = new Factory("OpenLevelDialogFragment.java", OpenLevelDialogFragment.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.garrilix.answer.dialog.OpenLevelDialogFragment", "android.view.View", "v", "", "void"), 1);
    }

    public static OpenLevelDialogFragment newInstance(int level) {
        OpenLevelDialogFragment fragment = new OpenLevelDialogFragment();
        Bundle args = new Bundle();
        args.putInt("level", level);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void bind(View root) {
        setText(root, R.id.titleTv, "恭喜解锁新关卡", null);
        // For level 11 the message reads 第11关已开启. Bundle.getInt returns 0 for a missing "level"
        // key.
        setText(root, R.id.msgTv, "第" + requireArguments().getInt("level") + "关已开启", null);
        setText(root, R.id.confirmBtn, "继续闯关", this);
        // The close icon uses the same onClick as the confirm button, so both taps only close the
        // dialog.
        root.findViewById(R.id.closeIv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        Object[] args = {this, v, joinPoint};
        ClickAspect.aspectOf().aroundClick(new OpenLevelClickInvoker(args).linkClosureAndJoinPoint(69648));
    }

    static void handleClick(OpenLevelDialogFragment fragment, View v, JoinPoint joinPoint) {
        // dismissAllowingStateLoss still closes the dialog after the host has saved its state,
        // where plain dismiss would throw.
        fragment.dismissAllowingStateLoss();
    }
}
