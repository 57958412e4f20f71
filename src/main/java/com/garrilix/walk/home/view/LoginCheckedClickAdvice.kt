package com.garrilix.walk.home.view

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.AdviceClosure

/** Closure that runs the woven click body for the around advice. */
class LoginCheckedClickAdvice(args: Array<Any?>?) : AdviceClosure(args) {

    /**
     * state must hold the target, the clicked view and the join point, in that order.
     */
    override fun run(args: Array<out Any>): Any? {
        LoginCheckedClickListener.handleClick(this.state[0] as LoginCheckedClickListener, this.state[1] as View, (this.state[2] as JoinPoint))
        return null
    }
}
