package com.garrilix.jxjb.ui.dialog

import android.view.View

import org.aspectj.lang.JoinPoint

import unnamed.ClosureBase

/**
 * Runs a dialog's click handler with three arguments in a fixed order: the handler instance, the
 * clicked view, then the join point.
 */
class WithdrawTaskDialogClickHandler(args: Array<Any?>) : ClosureBase(args) {
    override fun run(args: Array<Any?>?): Any? {
        `WithdrawTaskDialog$1`.onClickWrapper(
            arguments[0] as `WithdrawTaskDialog$1`,
            arguments[1] as View,
            arguments[2] as JoinPoint
        )
        // The click produces no result, so null is always returned.
        return null
    }
}
