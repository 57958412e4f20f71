/*
 * Shows the third home-screen guide step as an image of the target view itself, placed with fixed
 * anchor, fit and offset values. getView inflates the layer and, once the target has been posted a
 * layout pass, copies the target's pixels into the guide image and hides the real target. A click
 * on the image runs the caller-supplied callback, so the owner decides what happens next.
 */
package com.garrilix.walk.guide

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.view.drawToBitmap
import com.binioter.guideview.Component
import com.garrilix.walk.R

/**
 * 首页引导语3
 */
class GuideMainWalk3(private val targetView: View) : Component {
    private var guideContent: ImageView? = null

    /**
     * Defaults to a no-op, so a click does nothing until the owner assigns a handler.
     */
    var callback: () -> Unit = {}

    /**
     * Makes the target visible just long enough to draw it into a bitmap, then leaves it invisible
     * so only the copy inside the guide is seen.
     */
    private fun updateSnapshot() {
        // Does nothing if getView has not yet run, since there is no image view to fill.
        val view = guideContent ?: return
        targetView.visibility = View.VISIBLE
        val bitmap = targetView.drawToBitmap()
        view.setImageBitmap(bitmap)
        targetView.visibility = View.INVISIBLE
    }

    private fun onGuideClick(view: View) {
        this.callback.invoke()
    }

    override fun getView(inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.layer_main_walk_3, null)
        guideContent = view.findViewById(R.id.guide_content_3)
        // Posted to the target's queue because drawToBitmap throws when the view has not been laid
        // out yet.
        targetView.post { updateSnapshot() }
        guideContent?.setOnClickListener { this.onGuideClick(it) }
        return view
    }

    override fun getAnchor(): Int {
        return 3
    }

    override fun getFitPosition(): Int {
        return 16
    }

    override fun getXOffset(): Int {
        return -62
    }

    override fun getYOffset(): Int {
        return 0
    }
}
