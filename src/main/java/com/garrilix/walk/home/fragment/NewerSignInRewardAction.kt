/*
 * Builds a reward video request for the newer sign-in placement with type 20010 and hands it to
 * the fragment to show.
 */
package com.garrilix.walk.home.fragment

import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.event.AdPlacement

/**
 * 新人签到激励
 */
internal class NewerSignInRewardAction(
    private val fragment: NewHomeStepFragment
) : () -> Unit {
    override fun invoke() {
        val result = RewardVideoParam().apply {
            position = AdPlacement.NEWER_SIGN_IN_REWARD
            type = 20010
        }
        fragment.showRewardVideo(result)
    }
}
