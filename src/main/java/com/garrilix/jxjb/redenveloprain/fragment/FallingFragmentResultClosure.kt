package com.garrilix.jxjb.redenveloprain.fragment

import org.aspectj.lang.JoinPoint
import unnamed.AdviceClosure
import org.aspectj.runtime.internal.Conversions

/**
 * Casts state as (fragment, int, joinPoint) and forwards them to showResultBody. state[1] goes
 * through Conversions.intValue.
 */
class FallingFragmentResultClosure(args: Array<Any?>):AdviceClosure(args) {

    override fun run(args: Array<out Any>): Any? {
        var fragment = state[0] as RedEnvelopRainFallingFragment
        val type = Conversions.intValue(state[1])
        var joinPoint = state[2] as JoinPoint
        RedEnvelopRainFallingFragment.showResultBody(fragment, type, joinPoint)
        return null
    }



}
