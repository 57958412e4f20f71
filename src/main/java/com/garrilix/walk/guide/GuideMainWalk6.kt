/*
 * Supplies a home-screen guide layer and keeps a handle on the inflated view so outside code can
 * reach it after display. Placement uses fixed anchor, fit and raw offset values.
 */
package com.garrilix.walk.guide

import android.view.LayoutInflater
import android.view.View
import com.binioter.guideview.Component
import com.garrilix.walk.R

/**
 * 首页引导
 */
class GuideMainWalk6 : Component {
    /**
     * Null until getView runs, then the most recently inflated layer; only this class can set it.
     */
    var layoutView: View? = null
        private set

    override fun getView(inflater: LayoutInflater): View {
        val view = inflater
            .inflate(R.layout.layer_main_walk_6, null)
        layoutView = view
        return view
    }

    override fun getAnchor(): Int {
        return 1
    }

    override fun getFitPosition(): Int {
        return 16
    }

    /**
     * Raw values, not scaled through dpToPx the way GuideMainWalk4 scales its offsets.
     */
    override fun getXOffset(): Int {
        return 20
    }

    override fun getYOffset(): Int {
        return 15
    }
}
