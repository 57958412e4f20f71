package com.garrilix.walk.home.view.binder

import android.graphics.RectF
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.walk.R
import com.garrilix.walk.home.view.HomeStepView
import org.aspectj.lang.JoinPoint
import unnamed.Weaver

/**
 * Where the home header shows the gold and the red packet on screen, for the reward animations
 * that point at them.
 */
class NewMainStepItemViewBinder {
    /**
     * The home header's views: today's steps, gold and balance. A tap runs through the click aspect
     * into [Companion.onClick], the page's header action.
     */
    class ViewHolder(view: View, private val homeStepView: HomeStepView) : RecyclerView.ViewHolder(view), View.OnClickListener {
        val gold: TextView = view.findViewById(R.id.user_gold)
        val money: TextView = view.findViewById(R.id.user_money)
        val steps: TextView = view.findViewById(R.id.user_steps)

        init {
            view.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            Weaver.around(this, "onClick", arrayOf<Any?>(v)) { NewMainStepItemViewHolderClickAdvice(arrayOf<Any?>(this, v, it)) }
        }

        companion object {
            @JvmStatic
            fun onClick(holder: ViewHolder, view: View, joinPoint: JoinPoint) {
                holder.homeStepView.onHeaderClicked()
            }
        }
    }

    companion object {
        @JvmField
        val goldRect = RectF()

        @JvmField
        val redPacketRect = RectF()
    }
}
