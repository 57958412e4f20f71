package com.garrilix.jxjb.redenveloprain.fragment

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.AdviceClosure

/**
 * Casts state as (listener, view, joinPoint) and forwards them to onViewClickBody. Returns null;
 * args is not read.
 */
class RainTapEnvelopeClosure(args: Array<Any?>):AdviceClosure(args) {

    override fun run(args: Array<out Any>): Any? {
        val listener = state[0] as RedEnvelopRainTapListener
        val view = state[1] as View
        val joinPoint = state[2] as JoinPoint
        RedEnvelopRainTapListener.onViewClickBody(listener, view, joinPoint)
        return null
    }



}
