// Stand-in for the GuideView library (com.binioter.guideview, not served by Maven Central): a part
// of a guide, its view laid beside the guide's target.
package com.binioter.guideview

import android.view.LayoutInflater
import android.view.View

/**
 * A guide's part: its view, the side of the target it sits on ([getAnchor]: 1 left, 2 above,
 * 3 right, 4 below), how it lines up along that side ([getFitPosition]: 16 start, 32 centre,
 * 48 end) and its offsets in pixels.
 */
interface Component {
    fun getView(inflater: LayoutInflater): View

    fun getAnchor(): Int

    fun getFitPosition(): Int

    fun getXOffset(): Int

    fun getYOffset(): Int
}
