/*
 * Interstitial listener that stores today's date as the last show and clears the first-show flag.
 * It runs the given action after the ad fails or closes, so the follow-up continues either way.
 * Closing logs count_show_cp first.
 */
package com.garrilix.walk.home.fragment

import com.garrilix.common.app.AppConfig2
import com.garrilix.common.utils.DateUtils
import unnamed.AdCloseListener
import unnamed.SpHelper
import unnamed.StatisticsHelper

/**
 * 插屏广告回调：展示时记录日期，关闭或失败后执行后续动作。
 */
class RunnableAdListener(
    private val action: Runnable
) : AdCloseListener {
    override fun onAdShow() {
        val currentDate = DateUtils.getCurrentDate()
        SpHelper.putString("KEY_STEP_CHAPING", currentDate)
        SpHelper.putBoolean("KEY_STEP_CHAPING_FIRST", false)
    }

    override fun onAdError() {
        action.run()
    }

    override fun onAdClose() {
        StatisticsHelper.getInstance().onEvent(AppConfig2.instance, "count_show_cp")
        action.run()
    }
}
