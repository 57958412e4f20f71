// Stand-in for the GuideView library (com.binioter.guideview, not served by Maven Central): a dimmed
// layer over the activity's window with each part's view beside the target; a tap on the layer
// ends the guide.
package com.binioter.guideview

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class Guide internal constructor(
    private val target: View,
    private val components: List<Component>,
    private val listener: GuideBuilder.OnVisibilityChangedListener?
) {
    private var layer: FrameLayout? = null

    fun show(activity: Activity) {
        if (layer != null) return
        val root = activity.window.decorView as ViewGroup
        val frame = FrameLayout(activity).apply {
            // In this stub the shade covers the whole window, target included; the real GuideView
            // cuts a clear hole in its mask over the target so that it stays lit.
            setBackgroundColor(Color.parseColor("#B3000000"))
            setOnClickListener {
                listener?.ᱥ()
                dismiss()
            }
        }
        val at = IntArray(2).also { target.getLocationInWindow(it) }
        val inflater = LayoutInflater.from(activity)
        for (component in components) {
            val view = component.getView(inflater)
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val anchor = component.getAnchor()
            val along = { start: Int, size: Int, own: Int ->
                when (component.getFitPosition()) {
                    32 -> start + (size - own) / 2
                    48 -> start + size - own
                    else -> start
                }
            }
            params.leftMargin = when (anchor) {
                1 -> at[0] - view.measuredWidth
                3 -> at[0] + target.width
                else -> along(at[0], target.width, view.measuredWidth)
            } + component.getXOffset()
            params.topMargin = when (anchor) {
                2 -> at[1] - view.measuredHeight
                4 -> at[1] + target.height
                else -> along(at[1], target.height, view.measuredHeight)
            } + component.getYOffset()
            frame.addView(view, params)
        }
        root.addView(frame, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layer = frame
        listener?.onShown()
    }

    fun dismiss() {
        val frame = layer ?: return
        layer = null
        (frame.parent as? ViewGroup)?.removeView(frame)
        listener?.onDismiss()
    }
}
