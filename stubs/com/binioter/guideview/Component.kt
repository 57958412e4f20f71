// Stand-in for the GuideView library (com.binioter.guideview, not served by Maven Central): a part
// of a guide, its view laid beside the guide's target.
package com.binioter.guideview

import android.view.LayoutInflater
import android.view.View

/**
 * A guide's part: its view, the side of the target it sits on ([getAnchor]: 1 left, 2 above,
 * 3 right, 4 below), how it lines up along that side ([getFitPosition]: 16 start, 32 centre,
 * 48 end) and its offsets in pixels. The app's parts give these under two sets of names, so each
 * name of a pair falls back on the other: a part gives one of each pair.
 */
interface Component {
    fun getView(inflater: LayoutInflater): View

    fun getAnchor(): Int = ᱥ()

    fun getFitPosition(): Int = ᑜ()

    fun getXOffset(): Int = ᦆ()

    fun getYOffset(): Int = ᙔ()

    fun ᱥ(): Int = getAnchor()

    fun ᑜ(): Int = getFitPosition()

    fun ᦆ(): Int = getXOffset()

    fun ᙔ(): Int = getYOffset()
}
