/*
 * A downward drag is taken from the child only while the child is at its top. The same gesture
 * ends on touch up. The refreshing flag then blocks a second request until the caller clears it.
 */
package com.garrilix.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

/**
 * Wraps a list: pulling it down from its top by more than [TRIGGER_DP] asks the listener to
 * refresh; the caller ends the refresh with setRefreshing(false).
 */
class PullRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    fun interface OnRefreshListener {
        fun onRefresh()
    }

    private var listener: OnRefreshListener? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downY = 0f

    /**
     * Set on a triggered pull and cleared only by setRefreshing(false).
     */
    private var refreshing = false

    /**
     * A layout with refresh turned off never asks for one.
     */
    private var enabledRefresh = true

    fun setEnabledRefresh(enabled: Boolean) {
        enabledRefresh = enabled
    }

    fun setOnRefreshListener(listener: OnRefreshListener?) {
        this.listener = listener
    }

    fun setRefreshing(refreshing: Boolean) {
        this.refreshing = refreshing
    }

    /**
     * Steals the gesture once the finger has gone down past the touch slop. It also needs refresh
     * enabled, no refresh running, and a child that cannot scroll further up. A missing child
     * counts as being at the top.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) downY = event.y
        return event.actionMasked == MotionEvent.ACTION_MOVE && event.y - downY > touchSlop &&
            enabledRefresh && !refreshing && getChildAt(0)?.canScrollVertically(-1) != true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = event.y
            // The pull must pass TRIGGER_DP in pixels: at density 3 that is 64 × 3 = 192 px below
            // the down point.
            MotionEvent.ACTION_UP -> if (!refreshing && event.y - downY > TRIGGER_DP * resources.displayMetrics.density) {
                refreshing = true
                listener?.onRefresh()
            }
        }
        // Taking every event keeps the rest of the gesture, up to ACTION_UP, coming here.
        return true
    }

    companion object {
        const val TRIGGER_DP = 64
    }
}
