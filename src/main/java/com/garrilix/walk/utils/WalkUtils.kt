package com.garrilix.walk.utils

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * The withdraw reminder: it goes into the calendar, so it needs the calendar permissions.
 */
class WalkUtils {

    fun openWithdrawPage(requestCode: Int, activity: Activity, remind: Boolean) {
        if (remind) ActivityCompat.requestPermissions(activity, CALENDAR, requestCode)
    }

    companion object {
        private val CALENDAR = arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)

        @JvmStatic
        fun isWithdrawEnabled(activity: Activity): Boolean = CALENDAR.all {
            ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
        }
    }
}
