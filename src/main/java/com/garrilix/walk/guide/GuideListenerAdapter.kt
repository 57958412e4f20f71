/*
 * Gives empty default bodies for all three guide visibility callbacks, so a subclass overrides
 * only those it needs.
 */
package com.garrilix.walk.guide

import com.binioter.guideview.GuideBuilder

/**
 * 引导页回调
 */
open class GuideListenerAdapter : GuideBuilder.OnVisibilityChangedListener {
    override fun onShown() {
    }

    override fun onDismiss() {
    }

    override fun ᱥ() {
    }
}
