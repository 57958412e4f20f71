/*
 * Ad listener for newer sign-in where only closing the ad matters. Closing broadcasts a
 * NewerSignInEvent tagged with the newer sign-in reward placement over the default EventBus.
 */
package com.garrilix.walk.home.fragment

import com.garrilix.common.event.AdPlacement
import com.garrilix.common.event.NewerSignInEvent
import org.greenrobot.eventbus.EventBus
import unnamed.AdCloseListener

/**
 * 新人签到广告回调
 */
class NewerSignInCloseListener : AdCloseListener {
    override fun onAdShow() { // 目前没有埋点

    }

    override fun onAdError() { // 可以忽略不管
    }

    override fun onAdClose() {
        // 关闭广告后通知新人签到
        EventBus.getDefault().post(
            NewerSignInEvent(
                "",
                AdPlacement.NEWER_SIGN_IN_REWARD
            )
        )
    }
}
