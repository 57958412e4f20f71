package unnamed

import android.app.Activity
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter

/**
 * Shows a reward video or an interstitial for the ad code; [onClose] runs when it closes.
 */
object AdManager {
    fun showRewardAd(activity: Activity, code: Int, onClose: () -> Unit, onFail: () -> Unit) =
        BestInterFullRewardAdPresenter.getInstance(activity).showRewardVideo(activity) { onClose() }

    fun showInterstitialAd(activity: Activity, code: Int, onClose: () -> Unit, onFail: () -> Unit) =
        InterFullSinglePresenter.getInstance(activity).showAdWithCallback(code, onClose, activity)
}
