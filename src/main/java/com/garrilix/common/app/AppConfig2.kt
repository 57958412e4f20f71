package com.garrilix.common.app

import android.app.Application
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.network.HttpClient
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
     * Set when an account binding changed what the home shows, so it reloads.
     */
    var needReload = false

    /**
     * The state of the reward video being shown (0 before it starts).
     */
    var rewardAdState = 0

    /**
     * True while a captcha verification is on screen.
     */
    var isCaptchaActive = false

    /**
     * Marks the user as a new user who has bound no account yet.
     */
    fun setNewUserFlag(isNew: Boolean) {
        AppGlobals.appConfig.userData.isNew = if (isNew) 1 else 0
    }

    /**
     * Ads are off for an ad-free (VIP) user.
     */
    fun isAdDisabled(): Boolean = AppUtils.isVip()

    companion object {
        @JvmStatic
        lateinit var instance: AppConfig2

        /**
         * The companion as Java code names it (AppConfig2.INSTANCE.refresh()).
         */
        @JvmField
        val INSTANCE = this

        /**
         * Asks the backend for the app's configuration again (app/config); a failure keeps the one
         * held.
         */
        fun refresh() = HttpClient().post<AppConfigBean>("app/config", emptyMap(), AppConfigBean::class.java) { config, _ ->
            if (config != null) AppGlobals.appConfig = config
        }

        /**
         * True once a sleep recording has run in this process.
         */
        @JvmField
        var IN_SLEEP = false

        /**
         * The width, in dp, the screens are designed for.
         */
        const val designWidth = 375

        const val isDebug = false

        /**
         * The home's guide flow is off when the config says so.
         */
        @JvmStatic
        fun shouldSkipGuide(): Boolean = AppGlobals.appConfig.isSkip_guide

        /**
         * Steps added to the step counter's count.
         */
        @JvmField
        var stepOffset = 0

        /**
         * The new-user red packet lets its close button appear only after a wait.
         */
        @JvmStatic
        fun isNewUserRedPacketEnabled(): Boolean = AppGlobals.appConfig.userData.nuserRedSwitch == 1

        /**
         * The login screen asks for the agreement checkbox unless the config turns it off.
         */
        @JvmStatic
        fun isProtocolRequired(): Boolean = AppGlobals.appConfig.isProtocol_switch
    }
}
