/*
 * Reads the closure state as a fragment and a join point, passes both to showSingleResultBody, and
 * returns null without reading the run arguments.
 */
package com.garrilix.jxjb.redenveloprain.fragment

import org.aspectj.lang.JoinPoint
import unnamed.AdviceClosure

class FallingFragmentSingleClosure(args: Array<Any?>):AdviceClosure(args) {

    override fun run(args: Array<out Any>): Any? {
        var fragment = state[0] as RedEnvelopRainFallingFragment
        var joinPoint = state[1] as JoinPoint
        RedEnvelopRainFallingFragment.showSingleResultBody(fragment, joinPoint)
        return null
    }



}
