package com.garrilix.walk.home.view;

import android.view.View;

import com.garrilix.common.utils.AppUtils;

import org.aspectj.lang.JoinPoint;

import unnamed.AspectHelper;
import unnamed.JoinPointFactory;

/**
 * Click handler for the empty view. onClick only passes a join point to AspectHelper.around;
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
        AspectHelper aspectHelper = AspectHelper.getInstance();
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(staticPart, this, this, v);
        aspectHelper.around(new HomeMeCompanyClickInvoker(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void handleClick(LoginCheckedClickListener loginCheckedClickListener, View v, JoinPoint joinPoint) {
        // Reloads only when AppUtils.isFastClick() returns true, which is the debounce check.
        if (AppUtils.isFastClick()) {//防抖动

            loginCheckedClickListener.homeStepView.reloadHomeData();
        }
    }

    private static JoinPoint.StaticPart staticPart;

    private static void initStaticPart() {

        JoinPointFactory factory = new JoinPointFactory("HomeStepView.java", LoginCheckedClickListener.class);
        staticPart = factory
                .makeStaticPart("method-execution", factory.makeMethodSig("1", "onClick", "com.garrilix.walk.home.view.HomeStepView$4", "android.view.View", "v", "", "void"), 378);
    }
}
