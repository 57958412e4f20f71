package unnamed

import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter

/**
 * The answer home's name for a reward video's callback.
 */
typealias RewardVideoCallback = RewardAdListener

/**
 * The answer wallet's name for a reward video's callback.
 */
typealias RewardAdCallback = RewardAdListener

/**
 * Hands a reward video's reward to its request.
 */
class RewardAdListener(private val request: RewardAdRequest) : BestInterFullRewardAdPresenter.RewardListener {
    override fun onRewardEarned() {
        request.onRewarded()
    }

    override fun onAdClose() {}
}
