package com.garrilix.common.app

import android.app.Application
import com.garrilix.common.utils.AppUtils
import unnamed.AppGlobals

/**
 * The app's Application. The code reaches it as AppConfig2.instance.
 */
class AppConfig2 : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        registerActivityLifecycleCallbacks(AppNavigator.getInstance())
    }

    /**
     * Ads are off for an ad-free (VIP) user.
     */
    fun isAdDisabled(): Boolean = AppUtils.isVip()

    companion object {
        @JvmStatic
        lateinit var instance: AppConfig2

        /**
         * The width, in dp, the screens are designed for.
         */
        const val designWidth = 375

        /**
         * Steps added to the step counter's count.
         */
        @JvmField
        var stepOffset = 0

        /**
         * The login screen asks for the agreement checkbox unless the config turns it off.
         */
        /**
         * The new-user red packet lets its close button appear only after a wait.
         */
        @JvmStatic
        fun isNewUserRedPacketEnabled(): Boolean = AppGlobals.appConfig.userData.nuserRedSwitch == 1

        @JvmStatic
        fun isProtocolRequired(): Boolean = AppGlobals.appConfig.isProtocol_switch
    }
}
