/*
 * Lays a three-step guide over a parent view group. The constructor adds the guide and shows step
 * 1. Each call to step sets the counter and the tip and puts a new listener on the next button in
 * place of the old one. That listener goes on to the following step, or from the third step calls
 * finish, which removes the guide and runs onDone.
 */
package com.garrilix.answer.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrilix.answer.R;

/**
 * The challenge's guide over the answer page, in three steps: how to answer, what an answer
 * brings, and the prize, whose button ends it.
 */
public class AnswerGuideView {
    private final ViewGroup parent;
    private final View guide;
    private final Runnable onDone;

    public AnswerGuideView(ViewGroup parent, Runnable onDone) {
        this.parent = parent;
        this.onDone = onDone;
        guide = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_answer_guide, parent, false);
        parent.addView(guide);
        step(1);
    }

    void step(int step) {
        ((TextView) guide.findViewById(R.id.guideStepTv)).setText(step + "/3");
        TextView tip = guide.findViewById(R.id.guideTipTv);
        TextView next = guide.findViewById(R.id.guideNextTv);
        // Any other number shows the last step, but the counter prints the number as given, so
        // step(5) reads "5/3".
        if (step == 1) {
            tip.setText("点击下方的字，补全成语");
            next.setText("下一步");
            next.setOnClickListener(new AnswerGuideFirstClickListener(this));
        } else if (step == 2) {
            tip.setText("答对闯过一关并领取红包，答错扣除1点体力");
            next.setText("下一步");
            next.setOnClickListener(new AnswerGuideSecondClickListener(this));
        } else {
            tip.setText("闯满1000关，赢取1000元现金");
            next.setText("开始闯关");
            next.setOnClickListener(new AnswerGuideThirdClickListener(this));
        }
    }

    void finish() {
        parent.removeView(guide);
        onDone.run();
    }
}
