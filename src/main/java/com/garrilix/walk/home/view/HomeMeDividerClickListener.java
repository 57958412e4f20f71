/*
 * Routes a tap through ClickAspect's around advice. onClick builds a JoinPoint from the static
 * part made once in the static block, then passes [this, v, joinPoint] in a
 * HomeMeDividerClickInvoker closure to aroundClick. onClickDispatch holds the tap's own body,
 * which opens homeMeView's user settings.
 */
package com.garrilix.walk.home.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.ClickAspect;

/**
 * A me page tap that opens the user settings with the page's other features, through the click
 * aspect as the page's empty-view tap.
 */
class HomeMeDividerClickListener implements View.OnClickListener {
    /**
     * Package-visible so the static onClickDispatch can reach the view through the listener it is
     * given.
     */
    final HomeMeView homeMeView;
    private static final JoinPoint.StaticPart joinPoint;

    static {
        Factory factory = new Factory("HomeMeView.java", HomeMeDividerClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.garrilix.walk.home.view.HomeMeDividerClickListener", "android.view.View", "v", "", "void"), 0);
    }

    HomeMeDividerClickListener(HomeMeView homeMeView) {
        this.homeMeView = homeMeView;
    }

    @Override
    public void onClick(View v) {
        JoinPoint t = Factory.makeJP(joinPoint, this, this, v);
        ClickAspect.aspectOf().aroundClick(new HomeMeDividerClickInvoker(new Object[]{this, v, t}).linkClosureAndJoinPoint(69648));
    }

    static void onClickDispatch(HomeMeDividerClickListener listener, View v, JoinPoint t) {
        listener.homeMeView.openUserSettings();
    }
}
