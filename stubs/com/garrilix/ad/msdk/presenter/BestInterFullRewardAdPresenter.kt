// Stand-in for the ad SDK's reward video (the ad SDK can't be had here): the video counts as
// watched to its end at once; its listener hears the reward and the close.
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.os.Handler
import android.os.Looper

class BestInterFullRewardAdPresenter private constructor() {

    /**
     * What the SDK tells the app about a reward video.
     */
    interface RewardListener {
        fun onRewardEarned()
        fun onAdClose()
    }

    fun showAd(activity: Activity, params: Any?, listener: RewardListener) {
        Handler(Looper.getMainLooper()).post {
            if (!activity.isFinishing) listener.onRewardEarned()
            listener.onAdClose()
        }
    }

    companion object {
        private val instance = BestInterFullRewardAdPresenter()

        @JvmStatic
        fun getInstance(activity: Activity): BestInterFullRewardAdPresenter = instance
    }
}
