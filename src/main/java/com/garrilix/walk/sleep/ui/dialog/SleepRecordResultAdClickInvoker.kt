/*
 * Runs the result ad dialog's click body when the click aspect proceeds. It unpacks the fragment,
 * the clicked view and the join point from state in the order onClick packed them.
 */
package com.garrilix.walk.sleep.ui.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.AdviceClosure

class SleepRecordResultAdClickInvoker(args: Array<Any?>) : AdviceClosure(args) {
    override fun run(args: Array<Any?>): Any? {
        val args = state
        SleepRecordResultAdDialogFragment.handleClick(
            args[0] as SleepRecordResultAdDialogFragment,
            args[1] as View,
            args[2] as JoinPoint
        )
        return null
    }
}
