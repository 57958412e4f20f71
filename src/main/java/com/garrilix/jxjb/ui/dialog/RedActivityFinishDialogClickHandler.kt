/*
 * Forwards a click on the open listener: run ignores its args, casts the saved state to listener,
 * view and join point, and passes them to onClickWrapper.
 */
package com.garrilix.jxjb.ui.dialog

import android.view.View

import org.aspectj.lang.JoinPoint

import unnamed.AdviceClosure

class RedActivityFinishDialogClickHandler(args: Array<Any?>) : AdviceClosure(args) {
    override fun run(args: Array<out Any?>): Any? {
        RedActivityFinishDialog.OpenClickListener.onClickWrapper(
            state[0] as RedActivityFinishDialog.OpenClickListener,
            state[1] as View,
            state[2] as JoinPoint
        )
        // Null is returned because the wrapped click handler yields no value.
        return null
    }
}
