/*
 * Supplies a static home-screen guide layer: it inflates a fixed layout, keeps no state and sets
 * no listeners, and places the layer beside the target with fixed anchor and fit values and
 * density-based offsets.
 */
package com.garrilix.walk.guide

import android.view.LayoutInflater
import android.view.View
import com.binioter.guideview.Component
import com.garrilix.walk.R
import unnamed.DimenFloatUtils

/**
 * 首页引导
 */
class GuideMainWalk4 : Component {

    override fun getView(inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.layer_main_walk_4, null)
        return view
    }

    override fun getAnchor(): Int {
        return 4
    }

    override fun getFitPosition(): Int {
        return 32
    }

    /**
     * Both offsets go through dpToPx, unlike the raw integer offsets in GuideMainWalk3 and
     * GuideMainWalk6.
     */
    override fun getXOffset(): Int {
        return DimenFloatUtils.dpToPx(5f)
    }

    override fun getYOffset(): Int {
        return DimenFloatUtils.dpToPx(-10f)
    }
}
