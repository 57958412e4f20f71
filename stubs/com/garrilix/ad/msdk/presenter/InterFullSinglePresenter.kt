// Stand-in for the ad SDK's interstitial ad (the ad SDK can't be had here): the ad is shown and
// closed at once, and the listener hears both.
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.os.Handler
import android.os.Looper
import unnamed.AdCloseListener

class InterFullSinglePresenter private constructor() {

    fun showAd(code: Int, activity: Activity) = showAd(code, null, activity)

    fun showAd(code: Int, listener: AdCloseListener?, activity: Activity) {
        Handler(Looper.getMainLooper()).post {
            listener?.onAdShow()
            listener?.onAdClose()
        }
    }

    fun showAdWithCallback(code: Int, onClose: () -> Unit, activity: Activity) {
        Handler(Looper.getMainLooper()).post { onClose() }
    }

    companion object {
        private val instance = InterFullSinglePresenter()

        @JvmStatic
        fun getInstance(activity: Activity?): InterFullSinglePresenter = instance
    }
}
