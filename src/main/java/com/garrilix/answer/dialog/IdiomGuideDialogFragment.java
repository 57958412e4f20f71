/*
 * Shows the shared notice as a game guide: a title, a rules message and a start button. Taps on
 * the start button and on the close icon both go to onClick. onClick wraps the call in an AspectJ
 * join point and hands it to ClickAspect's aroundClick through IdiomGuideClickInvoker. handleClick
 * then only dismisses the dialog.
 */
package com.garrilix.answer.dialog;

import android.view.View;

import com.garrilix.answer.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.ClickAspect;

/**
 * How the idiom game is played, shown on the first visit to the answer page.
 */
public class IdiomGuideDialogFragment extends AnswerNoticeDialogFragment implements View.OnClickListener {
    /**
     * Built once in the static block as the signature of onClick(View), and reused for each click.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    static {
        Factory factory = new Factory("IdiomGuideDialogFragment.java", IdiomGuideDialogFragment.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.garrilix.answer.dialog.IdiomGuideDialogFragment", "android.view.View", "v", "", "void"), 1);
    }

    @Override
    protected void bind(View root) {
        setText(root, R.id.titleTv, "玩法说明", null);
        setText(root, R.id.msgTv, "选出成语中空缺的字，答对一题闯过一关并领取红包；答错扣除1点体力", null);
        // Confirm and close share this listener; title and message get none.
        setText(root, R.id.confirmBtn, "开始答题", this);
        root.findViewById(R.id.closeIv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        Object[] args = {this, v, joinPoint};
        // The args order, fragment then view then join point, matches the parameters of
        // handleClick.
        ClickAspect.aspectOf().aroundClick(new IdiomGuideClickInvoker(args).linkClosureAndJoinPoint(69648));
    }

    static void handleClick(IdiomGuideDialogFragment fragment, View v, JoinPoint joinPoint) {
        // Both buttons act the same way: the dialog closes, even after state has been saved.
        fragment.dismissAllowingStateLoss();
    }
}
