package unnamed

import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.xyjb.NewerSevenSignInBean

/**
 * The home step page as its presenter sees it: what the presenter's answers show.
 */
interface HomeStepView {
    /**
     * The page's data came: the first time, the page's guide flow starts.
     */
    fun onLoadFinished()

    fun showWithdrawMoneyDialog(info: HomeWithdrawMoneyInfo?)

    fun showNewerSignInDialog(signInBean: NewerSevenSignInBean?, show: Boolean)

    /**
     * The finished 7-day sign-in's money left, shown once in its turn among the page's dialogs.
     */
    fun queueNewerSignInDialog(signInBean: NewerSevenSignInBean?)

    fun onSignGoldResult(goldAmount: String, needAdToGetGoldAmount: Boolean)

    fun showRtaDialog(bean: MainHeaderTaskBean?)

    fun showGoldReward(bean: GoldBean?, msg: String)

    fun onGoldReward(goldAmount: String)

    fun onGoldReceived(type: Int, gold: String)

    fun showHelpDialog()

    fun jumpToCcyPage()

    fun openSplash()

    fun showRandomTxRewardDialog()

    fun onRaffleClick()

    fun onGoldRewardError(errMsg: String)
}
