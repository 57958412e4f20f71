/*
 * Forwards a click on the confirm listener: run ignores its args, casts the saved state to
 * listener, view and join point, and calls onClickWrapper with them.
 */
package com.garrilix.jxjb.ui.dialog

import android.view.View

import org.aspectj.lang.JoinPoint

import unnamed.AdviceClosure

class RedEnvelopRainFirstDialogClickHandler(args: Array<Any?>) : AdviceClosure(args) {
    override fun run(args: Array<out Any?>): Any? {
        RedEnvelopRainFirstDialog.ConfirmClickListener.onClickWrapper(
            state[0] as RedEnvelopRainFirstDialog.ConfirmClickListener,
            state[1] as View,
            state[2] as JoinPoint
        )
        // Null is returned because the wrapped click handler yields no value.
        return null
    }
}
