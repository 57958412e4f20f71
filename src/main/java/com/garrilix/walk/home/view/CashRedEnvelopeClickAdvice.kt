package com.garrilix.walk.home.view

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.AdviceClosure

/** Closure that runs the woven click body for the around advice. */
class CashRedEnvelopeClickAdvice(args: Array<Any?>?) : AdviceClosure(args) {

    /**
     * state must hold the target, the clicked view and the join point, in that order.
     */
    override fun run(args: Array<out Any>): Any? {
        CashRedEnvelopeClickListener.handleClick(state[0] as CashRedEnvelopeClickListener, state[1] as View, (state[2] as JoinPoint))
        return null
    }
}
