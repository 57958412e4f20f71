package com.garrilix.jxjb.redenveloprain.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import org.aspectj.lang.JoinPoint
import unnamed.AdviceClosure
import org.aspectj.runtime.internal.Conversions

/**
 * Casts state as (listener, adapter, view, position, joinPoint) and forwards them to
 * proceedItemChildClick. state[3] goes through Conversions.intValue, and the order must match
 * these indexes.
 */
class FragmentAdapterItemClosure(args: Array<Any?>):AdviceClosure(args) {

    @Throws(NoSuchMethodException::class)
    override fun run(args: Array<out Any>): Any? {
        var listener = state[0] as TaskItemClickListener
        var adapter = state[1] as BaseQuickAdapter<*, *>
        var view = state[2] as View
        var position = Conversions.intValue(state[3])
        var joinPoint = state[4] as JoinPoint
        TaskItemClickListener.proceedItemChildClick(listener, adapter, view, position, joinPoint)
        return null
    }



}
