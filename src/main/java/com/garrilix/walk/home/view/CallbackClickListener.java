package com.garrilix.walk.home.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.reflect.Factory;

import unnamed.ClickAspect;
import unnamed.Weaver;

/**
 * Click handler for the floating widget. onClick only passes a join point to ClickAspect.aroundClick;
 * handleClick holds the effect.
 */
class CallbackClickListener implements View.OnClickListener {
    final HomeStepView homeStepView;

    static {
        initStaticPart();
    }

    CallbackClickListener(HomeStepView homeStepView) {
        this.homeStepView = homeStepView;
    }

    @Override
    public void onClick(View v) {

        // 点击交由切面处理
        ClickAspect aspectHelper = ClickAspect.aspectOf();
        JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
        aspectHelper.aroundClick(new CallbackThrowingClickAdvice(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));

    }

    /**
     * The outer advice's body: runs the click's body through its closure on the same join point.
     */
    static final void onClickThrowing(CallbackClickListener listener, View v, JoinPoint joinPoint) {
        Weaver.proceed(new CallbackClickAdvice(new Object[]{listener, v, joinPoint}));
    }

    static final void handleClick(CallbackClickListener callbackClickListener, View v, JoinPoint joinPoint) {

        // A floating widget tap is reported as onAdClosed on the home callback, and only when a
        // callback is set.
        if (callbackClickListener.homeStepView.homeCallback != null) {
            callbackClickListener.homeStepView.homeCallback.onAdClosed();
        }

    }

    private static JoinPoint.StaticPart staticPart;

    private static void initStaticPart() {

        Factory factory = new Factory("HomeStepView.java", CallbackClickListener.class);
        staticPart = factory
                .makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.garrilix.walk.home.view.HomeStepView$5", "android.view.View", "v", "", "void"), 389);
    }
}
