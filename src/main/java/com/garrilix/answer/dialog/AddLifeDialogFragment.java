/*
 * Shows the shared notice with a title, a message and a confirm button offering lives for a video.
 * Taps on confirm and on the close icon both reach onClick. onClick builds an AspectJ join point
 * from the static part made in the static block and passes it to ClickAspect's aroundClick,
 * wrapped with the fragment and view in AddLifeClickInvoker. handleClick holds the click body: it
 * dismisses, then runs the stored Runnable only for confirm.
 */
package com.garrilix.answer.dialog;

import android.view.View;

import com.garrilix.answer.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.ClickAspect;

/**
 * More lives for a reward video: confirming asks the listener for them; closing only closes.
 */
public class AddLifeDialogFragment extends AnswerNoticeDialogFragment implements View.OnClickListener {
    /**
     * Built once in the static block as the signature of onClick(View), and reused for every join
     * point.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;
    /**
     * Set only by newInstance; a fragment recreated through the no-argument constructor has it
     * null, which handleClick checks.
     */
    private Runnable listener;

    static {
        Factory factory = new Factory("AddLifeDialogFragment.java", AddLifeDialogFragment.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.garrilix.answer.dialog.AddLifeDialogFragment", "android.view.View", "v", "", "void"), 1);
    }

    public static AddLifeDialogFragment newInstance(Runnable onAddLife) {
        AddLifeDialogFragment fragment = new AddLifeDialogFragment();
        // Kept in a field rather than the arguments Bundle, so it is lost if the system recreates
        // the fragment.
        fragment.listener = onAddLife;
        return fragment;
    }

    @Override
    protected void bind(View root) {
        setText(root, R.id.titleTv, "领取体力", null);
        setText(root, R.id.msgTv, "看一段视频，立即领取3点体力", null);
        // Only confirm and the close icon get this as listener; title and message get null, which
        // clears any listener on them.
        setText(root, R.id.confirmBtn, "看视频领体力", this);
        root.findViewById(R.id.closeIv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        Object[] args = {this, v, joinPoint};
        // The order of args, fragment then view then join point, matches the parameters of
        // handleClick.
        ClickAspect.aspectOf().aroundClick(new AddLifeClickInvoker(args).linkClosureAndJoinPoint(69648));
    }

    static void handleClick(AddLifeDialogFragment fragment, View v, JoinPoint joinPoint) {
        // dismissAllowingStateLoss closes the dialog even after state has been saved, and it runs
        // before the listener so that the notice is gone first.
        fragment.dismissAllowingStateLoss();
        // Close and a null listener both end after the dismiss.
        if (v.getId() == R.id.confirmBtn && fragment.listener != null) {
            fragment.listener.run();
        }
    }
}
