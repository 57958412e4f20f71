/*
 * Forwards a click on the confirm listener: run casts the saved state to listener, view and join
 * point, and hands them to onClickWrapper.
 */
package com.garrilix.jxjb.ui.dialog

import android.view.View

import org.aspectj.lang.JoinPoint

import unnamed.AdviceClosure

class WithdrawTaskDialogClickHandler(args: Array<Any?>) : AdviceClosure(args) {
    override fun run(args: Array<out Any?>): Any? {
        WithdrawTaskDialog.ConfirmClickListener.onClickWrapper(
            state[0] as WithdrawTaskDialog.ConfirmClickListener,
            state[1] as View,
            state[2] as JoinPoint
        )
        // The wrapped handler yields no value, so null is returned.
        return null
    }
}
