// Stand-in for the ad SDK's banner ad (the ad SDK can't be had here): the slot shows a plain
// placeholder naming its place; preloading has nothing to fetch.
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.widget.FrameLayout

class BannerAdPresenter private constructor() {
    private var place: String? = null

    fun setParams(isDialog: Boolean, place: String?, did: String?) {
        this.place = place
    }

    fun show(activity: Activity?, container: FrameLayout?) {
        if (activity == null || container == null) return
        AdPlaceholder.showIn(container, activity, "广告 · ${place ?: ""}")
    }

    companion object {
        @JvmStatic
        fun preloadAd(activity: Activity) {}

        @JvmStatic
        fun getInstance(activity: Activity?): BannerAdPresenter = BannerAdPresenter()
    }
}
