// Stand-in for the ad SDK's reward video of a dialog slot (the ad SDK can't be had here): the video
// counts as watched at once, and the caller hears it closed.
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.os.Handler
import android.os.Looper

class RewardAdPresenter private constructor() {

    fun showRewardAd(activity: Activity?, position: Int, onClose: () -> Unit) {
        Handler(Looper.getMainLooper()).post { onClose() }
    }

    companion object {
        private val instance = RewardAdPresenter()

        @JvmStatic
        fun getInstance(activity: Activity?): RewardAdPresenter = instance
    }
}
