package com.garrilix.common.utils

import android.content.Context
import android.net.ConnectivityManager
import com.garrilix.common.app.AppConfig2
import android.os.SystemClock
import android.text.TextUtils
import unnamed.UserManager

object AppUtils {
    /**
     * A user is logged in once a backend login stored a user id.
     */
    @JvmStatic
    fun isLogin(): Boolean = !TextUtils.isEmpty(UserManager.getInstance().userId)

    /**
     * VIP (ad-free) is a purchase; the backend says whether the user has it.
     */
    @JvmStatic
    fun isNetworkAvailable(): Boolean =
        (AppConfig2.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .activeNetworkInfo?.isConnected == true

    @JvmStatic
    fun isVip(): Boolean = UserManager.getInstance().isVip

    private var lastClick = 0L

    /**
     * False for a tap within 500 ms of the last accepted one.
     */
    @JvmStatic
    fun isNotFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastClick != 0L && now - lastClick in 0 until 500) return false
        lastClick = now
        return true
    }
}
