package com.garrilix.walk.utils

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.content.Context
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.garrilix.common.event.CalendarRemindEvent
import com.garrilix.common.event.SignCalendarRemindEvent
import org.greenrobot.eventbus.EventBus
import unnamed.SpHelper

/**
 * The daily sign-in reminder: it goes into the calendar, so it needs the calendar permissions.
 * Turning it on asks for them first; the answer is posted as CalendarRemindEvent and
 * SignCalendarRemindEvent.
 */
class WalkUtils {

    fun setSignRemind(requestCode: Int, activity: Activity, remind: Boolean) {
        if (remind && !hasCalendarPermission(activity)) {
            ActivityCompat.requestPermissions(activity, CALENDAR, requestCode)
            return
        }
        SpHelper.putBoolean(KEY_SIGN_REMIND, remind)
        EventBus.getDefault().post(CalendarRemindEvent(remind))
        EventBus.getDefault().post(SignCalendarRemindEvent())
    }

    companion object {
        const val REQUEST_CODE = 39321
        private const val KEY_SIGN_REMIND = "KEY_SIGN_REMIND"
        private val CALENDAR = arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)

        private fun hasCalendarPermission(activity: Activity) = CALENDAR.all {
            ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
        }

        /**
         * Whether the app may show notifications.
         */
        @JvmStatic
        fun isNotificationEnabled(context: Context): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

        /**
         * Whether the reminder is on.
         */
        @JvmStatic
        fun isSignRemindOn(activity: Activity): Boolean =
            hasCalendarPermission(activity) && SpHelper.getBoolean(KEY_SIGN_REMIND, false)
    }
}
