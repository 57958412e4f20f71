// Stand-in for the ad SDK's reward video (the ad SDK can't be had here): the video counts as
// watched to its end at once, and its caller hears the reward; an interstitial shows and closes at
// once.
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.os.Handler
import android.os.Looper
import unnamed.AdLoadCallback
import unnamed.AdRequestBuilder

class BestInterFullRewardAdPresenter private constructor() {

    fun showRewardVideo(activity: Activity, onClose: (rewarded: Boolean) -> Unit) {
        Handler(Looper.getMainLooper()).post { onClose(!activity.isFinishing) }
    }

    fun loadAd(activity: Activity, request: AdRequestBuilder, callback: AdLoadCallback) {
        Handler(Looper.getMainLooper()).post { callback.onAdClosed() }
    }

    companion object {
        private val instance = BestInterFullRewardAdPresenter()

        fun getInstance(activity: Activity): BestInterFullRewardAdPresenter = instance
    }
}
