package com.garrilix.walk.home.view;

import android.content.Intent;
import android.view.View;

import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.reflect.Factory;

import unnamed.ClickAspect;
import unnamed.Weaver;

/**
 * Click handler for the cash red-envelope layout. onClick only builds a join point and hands it to
 * ClickAspect.aroundClick; the click's effect is in handleClick.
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
        ClickAspect aspectHelper = ClickAspect.aspectOf();
        JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
        aspectHelper.aroundClick(new CashRedEnvelopeThrowingClickAdvice(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));


    }

    /**
     * The outer advice's body: runs the click's body through its closure on the same join point.
     */
    static final void onClickThrowing(CashRedEnvelopeClickListener listener, View v, JoinPoint joinPoint) {
        Weaver.proceed(new CashRedEnvelopeClickAdvice(new Object[]{listener, v, joinPoint}));
    }

    static final void handleClick(CashRedEnvelopeClickListener cashRedEnvelopeClickListener, View v, JoinPoint joinPoint) {
        // Does nothing once the page holds no activity.
        if (cashRedEnvelopeClickListener.homeStepView.activity == null) return;
        Intent intent = new Intent(cashRedEnvelopeClickListener.homeStepView.activity, CashRedEnvelopeActivity.class);
        cashRedEnvelopeClickListener.homeStepView.activity.startActivity(intent);
    }

    private static JoinPoint.StaticPart staticPart;

    private static void initStaticPart() {

        Factory factory = new Factory("HomeStepView.java", CashRedEnvelopeClickListener.class);
        staticPart = factory
                .makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.garrilix.walk.home.view.HomeStepView$6", "android.view.View", "v", "", "void"), 397);
    }
}
