package com.garrilix.jxjb.redenveloprain.fragment

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.AdviceClosure

/**
 * Casts state as (fragment, view, joinPoint) and forwards them to onClickBody. Returns null; args
 * is not read.
 */
class FallingFragment3ClickClosure(args: Array<Any?>):AdviceClosure(args) {

    @Throws(Throwable::class)
    override fun run(args: Array<out Any>): Any? {
        val fragment = state[0] as RedEnvelopRainFallingFragment3
        val view = state[1] as View
        val joinPoint = state[2] as JoinPoint
        RedEnvelopRainFallingFragment3.onClickBody(fragment, view, joinPoint)
        return null
    }



}
