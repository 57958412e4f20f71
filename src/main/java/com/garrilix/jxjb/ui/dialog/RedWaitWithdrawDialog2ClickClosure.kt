package com.garrilix.jxjb.ui.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

// Closure that runs the click advice with the captured target, view and join point.
class RedWaitWithdrawDialog2ClickClosure(i:Array<Any>) : AroundClosure(i){
    /**
     * The input array is ignored. state must hold the target, View and JoinPoint, in that order.
     */
    override fun run(i: Array<out Any?>): Any? {
        val state=state
        RedWaitWithdrawDialog.WithdrawClickListener.onClickAround(state[0] as RedWaitWithdrawDialog.WithdrawClickListener,state[1] as View, state[2] as JoinPoint)
        return null
    }
}
