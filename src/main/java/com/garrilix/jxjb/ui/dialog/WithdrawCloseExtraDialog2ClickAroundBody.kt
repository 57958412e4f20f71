package com.garrilix.jxjb.ui.dialog

import org.aspectj.lang.JoinPoint
import unnamed.AdviceClosure

// Closure that runs the woven invoke body with the captured target, view and join point.
class WithdrawCloseExtraDialog2ClickAroundBody(i:Array<Any?>) : AdviceClosure(i){
    /**
     * The input array is ignored. state must hold the nested target, View and JoinPoint, in that
     * order. It always returns null.
     */
    override fun run(i: Array<out Any?>): Any? {
        val state=state
        WithdrawCloseExtraDialog.ConfirmClickListener.onClickBody(state[0] as WithdrawCloseExtraDialog.ConfirmClickListener, state[1] as android.view.View, state[2] as JoinPoint)
        return null
    }
}
