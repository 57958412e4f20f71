/*
 * Reads the closure state as a fragment and a join point, passes both to showResetResultBody, and
 * returns null without reading the run arguments.
 */
package com.garrilix.jxjb.redenveloprain.fragment

import org.aspectj.lang.JoinPoint
import unnamed.AdviceClosure

class FragmentResetClosure(args: Array<Any?>):AdviceClosure(args) {

    override fun run(args: Array<out Any>): Any? {
        val fragment = state[0] as RedEnvelopRainFallingFragment
        val joinPoint = state[1] as JoinPoint
        RedEnvelopRainFallingFragment.showResetResultBody(fragment, joinPoint)
        return null
    }



}
