/*
 * Routes the rain's taps: a view tagged ENVELOPE is handed on to be caught, and any other view
 * ends the rain. The companion's functions do the work against the fragment the listener was built
 * with.
 */
package com.garrilix.jxjb.redenveloprain.fragment

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.Weaver

/**
 * The rain's taps: an envelope is caught; the end button ends the rain at once.
 */
class RedEnvelopRainTapListener(private val fragment: RedEnvelopRainFallingFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        // drop tags every envelope with ENVELOPE, and the end button has no such tag.
        if (v.tag == RedEnvelopRainFallingFragment.ENVELOPE) {
            Weaver.around(this, "onClick", arrayOf<Any?>(v)) { RainTapEnvelopeClosure(arrayOf(this, v, it)) }
        } else {
            Weaver.around(this, "onClick", arrayOf<Any?>(v)) { RainTapEndClosure(arrayOf(this, v, it)) }
        }
    }

    companion object {
        @JvmStatic
        fun onViewClickBody(listener: RedEnvelopRainTapListener, view: View, joinPoint: JoinPoint) {
            listener.fragment.catchEnvelope(view)
        }

        @JvmStatic
        fun onClickBody(listener: RedEnvelopRainTapListener, view: View, joinPoint: JoinPoint) {
            // Calls the same end step that the timer's finish calls.
            listener.fragment.showEndResult()
        }
    }
}
