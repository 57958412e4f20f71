package com.garrilix.jxjb.ui.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.AdviceClosure

// Closure that runs the woven click body with the captured target, view and join point.
class RedCountConsumeFinishDialog1ClickAdvice(i:Array<Any?>) : AdviceClosure(i){
    /**
     * The input array is ignored. state must hold the target, View and JoinPoint, in that order.
     */
    override fun run(i: Array<out Any?>): Any? {
        val state=state
        RedCountConsumeFinishDialog.CancelClickListener.handleClick(state[0] as RedCountConsumeFinishDialog.CancelClickListener,state[1] as View, state[2] as JoinPoint)
        return null
    }
}
