package com.garrilix.jxjb.redenveloprain.fragment

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.Weaver

/**
 * The rain's taps: an envelope is caught; the end button ends the rain at once.
 */
class RedEnvelopRainFallingFragment3(private val fragment: RedEnvelopRainFallingFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        if (v.tag == RedEnvelopRainFallingFragment.ENVELOPE) {
            Weaver.around(this, "onClick", arrayOf<Any?>(v)) { FallingFragment3ViewClosure(arrayOf(this, v, it)) }
        } else {
            Weaver.around(this, "onClick", arrayOf<Any?>(v)) { FallingFragment3ClickClosure(arrayOf(this, v, it)) }
        }
    }

    companion object {
        @JvmStatic
        fun onViewClickBody(listener: RedEnvelopRainFallingFragment3, view: View, joinPoint: JoinPoint) {
            listener.fragment.catchEnvelope(view)
        }

        @JvmStatic
        fun onClickBody(listener: RedEnvelopRainFallingFragment3, view: View, joinPoint: JoinPoint) {
            listener.fragment.showEndResult()
        }
    }
}
