package com.garrilix.walk.home.view;

import android.content.Intent;
import android.view.View;

import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity;

import org.aspectj.lang.JoinPoint;

import unnamed.AspectHelper;
import unnamed.JoinPointFactory;

/**
 * Click handler for the cash red-envelope layout. onClick only builds a join point and hands it to
 * AspectHelper.around; the click's effect is in handleClick.
 */
class CashRedEnvelopeClickListener implements View.OnClickListener {
    final HomeStepView homeStepView;

    static {
        // Runs in the static initializer so staticPart exists before any click builds a join
        // point.
        initStaticPart();
    }

    CashRedEnvelopeClickListener(HomeStepView homeStepView) {
        this.homeStepView = homeStepView;
    }

    @Override
    public void onClick(View v) {

        // 点击交由切面处理
        AspectHelper aspectHelper = AspectHelper.getInstance();
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(staticPart, this, this, v);
        aspectHelper.around(new HomeMeFeaturesClickInvoker(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));


    }

    static final void handleClick(CashRedEnvelopeClickListener cashRedEnvelopeClickListener, View v, JoinPoint joinPoint) {
        // Does nothing once the page holds no activity.
        if (cashRedEnvelopeClickListener.homeStepView.activity == null) return;
        Intent intent = new Intent(cashRedEnvelopeClickListener.homeStepView.activity, CashRedEnvelopeActivity.class);
        cashRedEnvelopeClickListener.homeStepView.activity.startActivity(intent);
    }

    private static JoinPoint.StaticPart staticPart;

    private static void initStaticPart() {

        JoinPointFactory factory = new JoinPointFactory("HomeStepView.java", CashRedEnvelopeClickListener.class);
        staticPart = factory
                .makeStaticPart("method-execution", factory.makeMethodSig("1", "onClick", "com.garrilix.walk.home.view.HomeStepView$6", "android.view.View", "v", "", "void"), 397);
    }
}
