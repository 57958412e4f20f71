// Stand-in for the ad SDK's reward video (the ad SDK can't be had here): the video counts as
// watched to its end at once, and its caller hears the reward (unless the user closes it early,
// closedEarly, which only a test sets); an interstitial shows and closes at once.
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.os.Handler
import android.os.Looper
import unnamed.AdLoadCallback
import unnamed.AdRequestBuilder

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
            if (!activity.isFinishing && !closedEarly) listener.onRewardEarned()
            listener.onAdClose()
        }
    }

    fun show(activity: Activity, params: Any?, listener: RewardListener) = showAd(activity, params, listener)

    /**
     * Plays a reward video; [onClose] hears whether it was watched to its end.
     */
    fun showRewardVideo(activity: Activity, onClose: (rewarded: Boolean) -> Unit) {
        var rewarded = false
        showAd(activity, null, object : RewardListener {
            override fun onRewardEarned() {
                rewarded = true
            }

            override fun onAdClose() = onClose(rewarded)
        })
    }

    /**
     * Preloads a video; the stand-in has none to load.
     */
    fun loadAd() {}

    fun loadAd(activity: Activity, request: AdRequestBuilder, callback: AdLoadCallback) {
        Handler(Looper.getMainLooper()).post { callback.onAdClosed() }
    }

    companion object {
        private val instance = BestInterFullRewardAdPresenter()

        var closedEarly = false

        @JvmStatic
        fun getInstance(activity: Activity): BestInterFullRewardAdPresenter = instance

        @JvmStatic
        fun create(activity: Activity): BestInterFullRewardAdPresenter = instance
    }
}
