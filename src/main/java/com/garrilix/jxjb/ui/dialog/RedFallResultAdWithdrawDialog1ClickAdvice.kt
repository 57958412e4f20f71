package com.garrilix.jxjb.ui.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.AdviceClosure

// Closure that runs the woven click body with the captured target, view and join point.
class RedFallResultAdWithdrawDialog1ClickAdvice(i:Array<Any?>) : AdviceClosure(i){
    /**
     * Casts state[0..2] to target, View and JoinPoint. Any other order throws ClassCastException.
     * It always returns null.
     */
    override fun run(i: Array<out Any?>): Any? {
        val state=state
        RedFallResultAdWithdrawDialog.ConfirmClickListener.handleClick(state[0] as RedFallResultAdWithdrawDialog.ConfirmClickListener,state[1] as View, state[2] as JoinPoint)
        return null
    }
}
