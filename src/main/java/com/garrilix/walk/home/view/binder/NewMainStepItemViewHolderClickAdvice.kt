package com.garrilix.walk.home.view.binder

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.AdviceClosure

/** Closure that runs the woven click body for the around advice. */
class NewMainStepItemViewHolderClickAdvice(args: Array<Any?>?) : AdviceClosure(args) {

    override fun run(args: Array<out Any>): Any? {
        // state must hold the holder, the clicked view and the join point, in that order.
        NewMainStepItemViewBinder.ViewHolder.onClick(this.state[0] as NewMainStepItemViewBinder.ViewHolder, this.state[1] as View, (this.state[2] as JoinPoint))
        return null
    }
}
