// Stand-in for the ad SDK's preloaded reward video (the ad SDK can't be had here): the video is
// ready once the activity is alive.
package com.garrilix.ad.msdk.presenter

import android.app.Activity

class RewardSingleNewPresenter private constructor(private val activity: Activity) {

    fun isReady(): Boolean = !activity.isFinishing

    companion object {
        fun get(activity: Activity): RewardSingleNewPresenter = RewardSingleNewPresenter(activity)
    }
}
