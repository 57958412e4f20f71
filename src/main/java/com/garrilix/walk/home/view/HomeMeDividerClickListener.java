package com.garrilix.walk.home.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.ClickAspect;
import unnamed.JoinPointFactory;

/**
 * A me page tap that opens the user settings with the page's other features, through the click
 * aspect as the page's empty-view tap.
 */
class HomeMeDividerClickListener implements View.OnClickListener {
    final HomeMeView homeMeView;
    private static final JoinPoint.StaticPart joinPoint;

    static {
        JoinPointFactory factory = new JoinPointFactory("HomeMeView.java", HomeMeDividerClickListener.class);
        joinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onClick", "com.garrilix.walk.home.view.HomeMeDividerClickListener", "android.view.View", "v", "", "void"), 0);
    }

    HomeMeDividerClickListener(HomeMeView homeMeView) {
        this.homeMeView = homeMeView;
    }

    @Override
    public void onClick(View v) {
        JoinPoint t = JoinPointFactory.makeJoinPoint(joinPoint, this, this, v);
        ClickAspect.aspectOf().aroundClick(new HomeMeDividerClickInvoker(new Object[]{this, v, t}).dispatch(69648));
    }

    static void onClickDispatch(HomeMeDividerClickListener listener, View v, JoinPoint t) {
        listener.homeMeView.openUserSettings();
    }
}
