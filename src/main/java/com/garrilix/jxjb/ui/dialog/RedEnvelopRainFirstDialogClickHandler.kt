package com.garrilix.jxjb.ui.dialog

import android.view.View

import org.aspectj.lang.JoinPoint

import unnamed.ClosureBase

/**
 * Arguments must be in this order: the handler instance, the clicked view, then the join point.
 */
class RedEnvelopRainFirstDialogClickHandler(args: Array<Any?>) : ClosureBase(args) {
    override fun run(args: Array<Any?>?): Any? {
        `RedEnvelopRainFirstDialog$2`.onClickWrapper(
            arguments[0] as `RedEnvelopRainFirstDialog$2`,
            arguments[1] as View,
            arguments[2] as JoinPoint
        )
        // The click produces no result, so null is always returned.
        return null
    }
}
