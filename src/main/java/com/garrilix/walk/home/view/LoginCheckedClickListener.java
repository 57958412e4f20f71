package com.garrilix.walk.home.view;

import android.view.View;

import com.garrilix.common.utils.AppUtils;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.reflect.Factory;

import unnamed.ClickAspect;
import unnamed.Weaver;

/**
 * Click handler for the empty view. onClick only passes a join point to ClickAspect.aroundClick;
 * handleClick does the reload.
 */
class LoginCheckedClickListener implements View.OnClickListener {

    final HomeStepView homeStepView;

    static {
        initStaticPart();
    }

    LoginCheckedClickListener(HomeStepView homeStepView) {
        this.homeStepView = homeStepView;
    }

    @Override
    public void onClick(View v) {
        // 点击交由切面处理
        ClickAspect aspectHelper = ClickAspect.aspectOf();
        JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
        aspectHelper.aroundClick(new LoginCheckedThrowingClickAdvice(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * The outer advice's body: runs the click's body through its closure on the same join point.
     */
    static final void onClickThrowing(LoginCheckedClickListener listener, View v, JoinPoint joinPoint) {
        Weaver.proceed(new LoginCheckedClickAdvice(new Object[]{listener, v, joinPoint}));
    }

    static final void handleClick(LoginCheckedClickListener loginCheckedClickListener, View v, JoinPoint joinPoint) {
        // Reloads only when AppUtils.isFastClick() returns true, which is the debounce check.
        if (AppUtils.isFastClick()) {//防抖动

            loginCheckedClickListener.homeStepView.reloadHomeData();
        }
    }

    private static JoinPoint.StaticPart staticPart;

    private static void initStaticPart() {

        Factory factory = new Factory("HomeStepView.java", LoginCheckedClickListener.class);
        staticPart = factory
                .makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.garrilix.walk.home.view.HomeStepView$4", "android.view.View", "v", "", "void"), 378);
    }
}
