// Stand-in for the ad SDK's feed and interstitial ads (the ad SDK can't be had here): a feed slot
// shows a plain placeholder naming its page; an interstitial counts as shown and closed at once,
// and its listener hears both.
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import unnamed.AdCloseListener

class AdPresenter(activity: Activity) {
    private var page = ""
    private var onShown: () -> Unit = {}
    private var onClosed: () -> Unit = {}

    /**
     * What the SDK tells the app about an ad.
     */
    interface AdInteractionListener {
        fun onAdSkip()
        fun onShowSuccess()
        fun onVideoComplete()
        fun onRewardEarned()
        fun onAdClose()
        fun onAdStartLoad()
        fun onAdLoadSuccess()
        fun onAdCacheSuccess()
        fun onAdLoadFailed(str: String?, i: Int)
        fun onAdShow()
        fun onAdClick()
        fun onAdFailed(errMsg: String?)
    }

    fun setConfig(type: Int, page: String) {
        this.page = page
    }

    fun show(container: ViewGroup, activity: Activity) {
        AdPlaceholder.showIn(container, activity, "广告 · $page")
    }

    fun setAdListener(listener: AdInteractionListener) {
        onShown = listener::onAdShow
        onClosed = listener::onAdClose
    }

    fun setAdListener(listener: AdCloseListener) {
        onShown = listener::onAdShow
        onClosed = listener::onAdClose
    }

    /**
     * An interstitial ad at [codeId].
     */
    fun showAd(activity: Activity?, codeId: Int) {
        Handler(Looper.getMainLooper()).post {
            onShown()
            onClosed()
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(activity: Activity): AdPresenter = AdPresenter(activity)
    }
}
