package unnamed

import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter

/**
 * Hands a reward video's reward to its request.
 */
class RewardAdListener(private val request: RewardAdRequest) : BestInterFullRewardAdPresenter.RewardListener {
    override fun onRewardEarned() {
        request.onRewarded()
    }

    override fun onAdClose() {}
}
