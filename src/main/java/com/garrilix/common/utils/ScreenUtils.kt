package com.garrilix.common.utils

import android.provider.Settings
import android.content.Context
import com.garrilix.common.app.AppConfig2

object ScreenUtils {
    @JvmStatic
    fun dp(context: Context?, value: Float): Int =
        (value * (context ?: AppConfig2.instance).resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun getDeviceId(): String =
        Settings.Secure.getString(AppConfig2.instance.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    @JvmStatic
    fun getScreenWidth(context: Context?): Int = (context ?: AppConfig2.instance).resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context?): Int = (context ?: AppConfig2.instance).resources.displayMetrics.heightPixels

    /**
     * A width from the design (AppConfig2.designWidth wide) on this screen.
     */
    @JvmStatic
    fun scaleWidth(value: Int): Int = value * getScreenWidth(AppConfig2.instance) / AppConfig2.designWidth

    /**
     * A height from the design on this screen: the design scales by its width.
     */
    @JvmStatic
    fun scaleHeight(value: Int): Int = scaleWidth(value)
}
