/*
 * Click listener on HomeMeView's empty view that retries loading. A static block builds one
 * join-point description when the class loads. Each click wraps the listener, the view and a new
 * join point in HomeMeViewClickInvoker and hands it to ClickAspect.aroundClick.
 */
package com.garrilix.walk.home.view;

import android.view.View;

import com.garrilix.common.utils.AppUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.ClickAspect;

class HomeMeViewClickListener implements View.OnClickListener {
    final HomeMeView homeMeView;
    private static JoinPoint.StaticPart joinPoint;

    HomeMeViewClickListener(HomeMeView homeMeView) {
        this.homeMeView = homeMeView;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("HomeMeView.java", HomeMeViewClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.garrilix.walk.home.view.HomeMeView$2", "android.view.View", "v", "", "void"), 135);
    }

    static {
        initJoinPoints();
    }

    // The click is routed through the click aspect, which decides whether onClickDispatch runs
    @Override
    public void onClick(View v) {
        JoinPoint t = Factory.makeJP(joinPoint, this, this, v);
        ClickAspect tt = ClickAspect.aspectOf();
        tt.aroundClick(new HomeMeViewClickInvoker(new Object[]{this, v, t}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Refreshes the owning HomeMeView only when AppUtils.isFastClick returns true; otherwise the
     * click does nothing.
     */
    static final void onClickDispatch(HomeMeViewClickListener debounceClickListener, View v, JoinPoint t) {
        if (AppUtils.isFastClick()) {
            debounceClickListener.homeMeView.onRefresh();
        }
    }
}
