/*
 * Tracks live activities in one list that the Application lifecycle callbacks fill once this is
 * registered. Each activity is added when created and removed when destroyed, so getTopActivity
 * returns the most recently created one still alive, or null when there is none. A single shared
 * instance comes from getInstance.
 */
package com.garrilix.common.app

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Keeps the stack of live activities, oldest first.
 */
class AppNavigator private constructor() : Application.ActivityLifecycleCallbacks {

    private val activities = ArrayList<Activity>()

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    fun getTopActivity(): Activity? = activities.lastOrNull()

    /**
     * Leaves the app: every live activity finishes.
     */
    fun exitApp(activity: Activity) {
        // Finishes activities from a copy of the list, so the list can change while they finish;
        // the given activity is finished too, even if it is not tracked.
        for (a in ArrayList(activities)) a.finish()
        activity.finish()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        private val navigator = AppNavigator()

        @JvmStatic
        fun getInstance(): AppNavigator = navigator
    }
}
