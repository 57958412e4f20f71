package com.garrilix.walk.home.fragment

import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.event.AdPlacement
import unnamed.GoldCallback

/**
 * 发放金币激励
 */
class GoldRewardCallback(
    private val param: RewardVideoParam,
    private val fragment: NewHomeStepFragment
) : GoldCallback {
    /**
     * A successful gold grant needs no action here.
     */
    override fun onGoldReceived(bean: GoldBean, msg: String) {
    }

    override fun onGoldError(msg: String) {
        // Only these four placements set the pending video type on error. Other placements and the
        // message are ignored.
        if (param.position == AdPlacement.SIGN_IN_REWARD
            || param.position == AdPlacement.NEWER_SIGN_IN_REWARD
            || param.position == AdPlacement.HOME_RED_PACKET
            || param.position == AdPlacement.HOME_GOLD
        ) {
            fragment.setPendingVideoType(param.position)
        }
    }
}
