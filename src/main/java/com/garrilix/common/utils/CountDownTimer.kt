package com.garrilix.common.utils

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * Counts [millisInFuture] down on the main thread: every [interval] the tick listener gets the
 * total and the time passed; at the end the state listener gets [STATE_FINISHED]. cancel() stops
 * it silently.
 */
class CountDownTimer(private val millisInFuture: Long, private val interval: Long) {
    private val handler = Handler(Looper.getMainLooper())
    private var startedAt = 0L
    private var onTick: ((Long, Long) -> Unit)? = null
    private var onState: ((Int) -> Unit)? = null

    private val tick = object : Runnable {
        override fun run() {
            val elapsed = (SystemClock.elapsedRealtime() - startedAt).coerceAtMost(millisInFuture)
            onTick?.invoke(millisInFuture, elapsed)
            if (elapsed >= millisInFuture) onState?.invoke(STATE_FINISHED)
            else handler.postDelayed(this, interval.coerceAtMost(millisInFuture - elapsed))
        }
    }

    fun setOnTickListener(listener: (Long, Long) -> Unit) {
        onTick = listener
    }

    fun setOnStateChangeListener(listener: (Int) -> Unit) {
        onState = listener
    }

    fun start() {
        startedAt = SystemClock.elapsedRealtime()
        handler.removeCallbacks(tick)
        handler.post(tick)
    }

    fun cancel() {
        handler.removeCallbacks(tick)
    }

    companion object {
        const val STATE_FINISHED = 1
    }
}
