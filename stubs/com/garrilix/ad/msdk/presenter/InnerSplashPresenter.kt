// Stand-in for the ad SDK's splash ad (the ad SDK can't be had here): the splash is shown and
// closed at once, and the listener hears that it ended.
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.os.Handler
import android.os.Looper

class InnerSplashPresenter private constructor() {
    interface SplashListener {
        fun onSplashEnd()
    }

    private var listener: SplashListener? = null

    fun setSplashListener(listener: SplashListener) {
        this.listener = listener
    }

    fun showSplashAd(activity: Activity, isLaunch: Boolean) {
        Handler(Looper.getMainLooper()).post { listener?.onSplashEnd() }
    }

    companion object {
        @JvmStatic
        fun getInstance(activity: Activity): InnerSplashPresenter = InnerSplashPresenter()
    }
}
