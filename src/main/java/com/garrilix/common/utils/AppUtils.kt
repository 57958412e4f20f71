package com.garrilix.common.utils

import android.content.Context
import android.net.ConnectivityManager
import com.garrilix.common.app.AppConfig2
import android.os.SystemClock
import android.text.TextUtils
import com.garrilix.common.app.AppNavigator
import unnamed.AppGlobals
import unnamed.UserManager

object AppUtils {
    const val CLICK_INTERVAL = 500L

    private var lastClickTime = 0L

    /**
     * A page starts with no tap behind it.
     */
    @JvmStatic
    fun init() {
        lastClickTime = 0L
    }

    /**
     * True when a tap may act: none acted in the last [CLICK_INTERVAL] ms.
     */
    @JvmStatic
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime in 0 until CLICK_INTERVAL) return false
        lastClickTime = now
        return true
    }

    /**
     * A user is logged in once a backend login stored a user id.
     */
    @JvmStatic
    fun isLogin(): Boolean = !TextUtils.isEmpty(UserManager.getInstance().userId)

    @JvmStatic
    fun isNetworkAvailable(): Boolean =
        (AppConfig2.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .activeNetworkInfo?.isConnected == true

    /**
     * The app is in use: one of its screens is alive.
     */
    @JvmStatic
    fun isAppActive(): Boolean = AppNavigator.getInstance().getTopActivity() != null

    @JvmStatic
    fun isGoldEnabled(): Boolean = AppGlobals.appConfig.isGold_switch

    @JvmStatic
    fun isNewUserMode(): Boolean = AppGlobals.appConfig.isNew_user_mode

    @JvmStatic
    fun isRedPacketEnabled(): Boolean = AppGlobals.appConfig.isRed_packet_switch

    @JvmStatic
    fun isShowNineLottery(): Boolean = AppGlobals.appConfig.isNine_lottery_switch

    /**
     * VIP (ad-free) is a purchase; the backend says whether the user has it.
     */
    @JvmStatic
    fun isVip(): Boolean = UserManager.getInstance().isVip
}
