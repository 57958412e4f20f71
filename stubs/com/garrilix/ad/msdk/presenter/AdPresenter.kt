// Stand-in for the ad SDK's feed ad (the ad SDK can't be had here): the slot shows a plain
// placeholder naming its page.
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.util.Log
import android.view.ViewGroup

class AdPresenter(activity: Activity) {
    private var page = ""

    fun setConfig(type: Int, page: String) {
        this.page = page
    }

    fun show(container: ViewGroup, activity: Activity) {
        AdPlaceholder.showIn(container, activity, "广告 · $page")
    }

    /**
     * An interstitial ad at [codeId]: counted as shown and closed at once.
     */
    fun showAd(activity: Activity, codeId: Int) {
        Log.d("AdPresenter", "interstitial $codeId shown and closed")
    }

    companion object {
        @JvmStatic
        fun getInstance(activity: Activity): AdPresenter = AdPresenter(activity)
    }
}
