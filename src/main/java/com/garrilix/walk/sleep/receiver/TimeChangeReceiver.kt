/*
 * Turns clock broadcasts into a LiveData of the current time in milliseconds. Callers register it
 * with a context, observe getTimeLiveData, and unregister with the same context. The registered
 * flag turns repeated register or unregister calls into no-ops.
 */
package com.garrilix.walk.sleep.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Reports each change of the clock's minute (and a set time or zone) while registered.
 */
class TimeChangeReceiver : BroadcastReceiver() {
    private val timeLiveData = MutableLiveData<Long>()
    private var registered = false

    fun getTimeLiveData(): LiveData<Long> = timeLiveData

    override fun onReceive(context: Context, intent: Intent) {
        timeLiveData.value = System.currentTimeMillis()
    }

    fun register(context: Context) {
        if (registered) return
        // TIME_TICK arrives once a minute and only reaches receivers registered at runtime, which
        // is why this one registers in code.
        val filter = IntentFilter(Intent.ACTION_TIME_TICK).apply {
            addAction(Intent.ACTION_TIME_CHANGED)
            addAction(Intent.ACTION_TIMEZONE_CHANGED)
        }
        context.registerReceiver(this, filter)
        registered = true
    }

    fun unregister(context: Context) {
        if (!registered) return
        context.unregisterReceiver(this)
        registered = false
    }
}
