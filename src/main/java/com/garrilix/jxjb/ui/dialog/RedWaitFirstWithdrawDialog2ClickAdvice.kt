package com.garrilix.jxjb.ui.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

// Closure that runs the woven click body with the captured target, view and join point.
class RedWaitFirstWithdrawDialog2ClickAdvice(i:Array<Any>) : AroundClosure(i){
    /**
     * The input array is ignored. state must hold the target, View and JoinPoint, in that order.
     */
    override fun run(i: Array<out Any?>): Any? {
        val state=state
        RedWaitFirstWithdrawDialog.WithdrawClickListener.handleClick(state[0] as RedWaitFirstWithdrawDialog.WithdrawClickListener,state[1] as View, state[2] as JoinPoint)
        return null
    }
}
