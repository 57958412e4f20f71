package com.garrilix.walk.guide

import com.binioter.guideview.GuideBuilder

/**
 * 引导页回调
 */
open class GuideListenerAdapter : GuideBuilder.u1009 {
    /**
     * Empty bodies let subclasses override only the callbacks they need.
     */
    override fun onShown() {
    }

    override fun ᑜ() {
    }

    override fun ᱥ() {
    }
}
