package com.garrilix.walk.home.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.answer.fragment.AnswerIdiomNewFragment
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.fragment.NineLotteryFragment
import com.garrilix.common.auth.yidun.YiDunVerifier
import com.garrilix.common.base.BaseFragment
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeViewPageEvent
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.bean.walk.TabBean
import com.garrilix.common.bean.walk.YunDongEvent
import com.garrilix.common.bean.xyjb.NewerSignInWithdrawInfoBean
import com.garrilix.common.event.AdPlacement
import com.garrilix.common.event.YiDunPhoneVerifyEvent
import com.garrilix.common.event.YiDunVerifyEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.DateUtils
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.dialog.HomeRtaWithdrawDialog
import com.garrilix.walk.dialog.NewWithdrawSuccessDialog
import com.garrilix.walk.dialog.WithdrawSelectDialogFragment
import com.garrilix.walk.guide.GuideHomeHelper
import com.garrilix.walk.home.activity.InnerSplashActivityNew
import com.garrilix.walk.home.presenter.HongBaoTxPresenter
import com.garrilix.walk.home.presenter.WithdrawPresenter
import com.garrilix.walk.plays.activity.HbyActivity
import com.garrilix.walk.plays.activity.RedEnvelopesActivity
import com.lxj.xpopup.core.BasePopupView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppGlobals
import unnamed.AppLog
import unnamed.CountCallback
import unnamed.GoldCallback
import unnamed.LoginCallback
import unnamed.PageChangeCallback
import unnamed.SpHelper
import unnamed.StatHelper
import unnamed.TabCallback
import unnamed.VerifyCallback

class NewHomeStepFragment : BaseFragment() , CountCallback<Long>,LoginCallback, VerifyCallback,GoldCallback,PageChangeCallback,TabCallback{
    companion object {
        fun newInstance() = NewHomeStepFragment()

        /**
         * Companion fields are shared by every instance of this fragment in the process.
         */
        var tag = false
            private set

        var dialogShown = false
    }

    private var homePresenter: WithdrawPresenter? = null

    private var signInWithdrawInfo: NewerSignInWithdrawInfoBean? = null

    private var homeTaskItem: HomeTask.DataBean.ListBean? = null

    private var withdrawMoneyInfo: HomeWithdrawMoneyInfo? = null

    private var hasPermission: Boolean = false

    private var dailyGoldToday: Boolean = false

    private var signInData: SignInDataHomeBean? = null

    private var hostActivity: Activity? = null

    private var adPresenter: AdPresenter? = null

    private var cachedPhone: String? = null

    private var cashoutAmount = 0.0

    private var verifyType: Int = 0

    private var isPaused = false

    private var cachedTitle: String? = null

    private var isFirstLoad = false

    private var goldText: String? = ""

    private var popupView: BasePopupView? = null

    private var withdrawSelectDialog: WithdrawSelectDialogFragment? = null

    private val logTag: String = ""

    private var hongBaoPresenter: HongBaoTxPresenter? = null

    private var isInvisible: Boolean = false

    private var bestAdPresenter: BestInterFullRewardAdPresenter? = null

    private var isFirstLoad2: Boolean = false

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onYiDunPhoneVerifyEvent(event: YiDunPhoneVerifyEvent?) {
        if (event == null) return
        // While the sign-in flow is pending, verification results are dropped, not queued, so a
        // result arriving then never resumes the withdraw.
        if (isSignInPending()) return
        if (event.isSuccess) {
            // verifyType chooses which cached bean the result applies to: 1 is withdrawMoneyInfo,
            // 2 is homeTaskItem, 4 is signInWithdrawInfo. Any other value, or a null bean, does
            // nothing.
            when (verifyType) {
                1 -> {
                    val withdrawInfo = withdrawMoneyInfo
                    if (withdrawInfo == null) return
                    // The flag is cleared on the cached bean before the flow is re-entered with
                    // that same bean.
                    withdrawInfo.is_verify_phone = false
                    handleWithdrawInfo(withdrawInfo)
                }

                2 -> {
                    val taskInfo = homeTaskItem
                    if (taskInfo == null) return
                    taskInfo.is_verify_phone = false
                    handleTaskWithdraw(taskInfo)
                }

                4 -> {
                    val withdrawInfo = signInWithdrawInfo
                    if (withdrawInfo == null) return
                    withdrawInfo.is_verify_phone = false
                    startWithdraw()
                }
            }
        } else {
            // Only this error code shows the server's own message; every other failure shows a
            // fixed text. Either way a fresh verification starts, falling back to message
            // authentication with empty arguments. This throws if hostActivity is null.
            val message = if (event.code == 657226) {
                event.message
            } else {
                "一键验证失败！"
            }
            ToastHelper.show(message)
            YiDunVerifier.getInstance().startVerify(hostActivity!!) {
                openMessageAuth("", "")
            }
            // For the sign-in withdraw (type 4), a failure also resets hasPermission and restarts
            // the guide flow, so the home flow continues without the withdraw.
            if (verifyType == 4) {
                AppLog.log("首页流程44", "")
                hasPermission = false
                runGuideFlow()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onYiDunVerifyEvent(event: YiDunVerifyEvent?) {
        if (event == null) return
        if (isSignInPending()) return
        if (event.isSuccess) {
            when (verifyType) {
                1 -> {
                    val withdrawInfo = withdrawMoneyInfo
                    if (withdrawInfo == null) return
                    withdrawInfo.is_verify_captcha = false
                    handleWithdrawInfo(withdrawInfo)
                }

                2 -> {
                    val taskInfo = homeTaskItem
                    if (taskInfo == null) return
                    taskInfo.is_verify_captcha = false
                    handleTaskWithdraw(taskInfo)
                }

                4 -> {
                    val withdrawInfo = signInWithdrawInfo
                    if (withdrawInfo == null) return
                    withdrawInfo.is_verify_captcha = false
                    startWithdraw()
                }
            }
        } else {
            // Same type-4 fallback as the phone verification failure, run here before the toast.
            if (verifyType == 4) {
                AppLog.log("首页流程55", "")
                hasPermission = false
                runGuideFlow()
            }
            ToastHelper.show("验证失败，请重新验证!")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onYunDongEvent(event: YunDongEvent?) {
        if (event == null) return
        // The random-coin position always plays a reward video and returns, so isShowVideo is
        // never read for it.
        if (event.position == YunDongEvent.POSITION_RANDOM_COIN) {
            val param = RewardVideoParam()
            param.taskId = ""
            param.did = ""
            param.position = AdPlacement.RANDOM_COIN
            param.type = 20090
            showRewardVideoAd(param)
            return
        }
        if (!event.isShowVideo) {
            showRedPacketDialog(event.taskId, event.position)
        } else {
            // Positions other than these four do nothing on the video path. A null taskId is sent
            // as an empty string, and a null ecpm as "0".
            if (YunDongEvent.POSITION_RED == event.position) {
                homePresenter?.reportRedPacket(event.taskId ?: "", "1")
            } else if (YunDongEvent.POSITION_RED_TWICE == event.position) {
                homePresenter?.reportRedPacket(event.taskId ?: "", "2")
            } else if (YunDongEvent.POSITION_STEP == event.position) {
                homePresenter?.reportStep(event.taskId ?: "")
            } else if (YunDongEvent.POSITION_MONEY_RED == event.position) {
                homePresenter?.reportMoneyRed(event.ecpm ?: "0")
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        AppLog.log(logTag, "可见了11" + isVisibleToUser)

    }

    override fun onAlipayBindFailed(reason: String?) {
        if (isFragmentInvalid()) return
        StatHelper.onEvent("Alipay-cashout", "0")
        ToastHelper.show("绑定支付宝失败，请稍后再试！")
        // Only the sign-in withdraw (type 4) brings the bind dialog back after a failure.
        if (verifyType == 4) {
            showPayBindDialog()
        }
    }

    override fun openSplash() {
        val intent = Intent(hostActivity, InnerSplashActivityNew::class.java)
        intent.putExtra(InnerSplashActivityNew.EXTRA_POSITION_KEY, 5)
        startActivity(intent)
    }

    fun refreshHomeStep(type: Int) {
        // type is ignored; every caller gets the same step refresh.
        homePresenter?.refreshSteps()
    }

    fun handleTaskClick(bean: HomeTask.DataBean.ListBean?) {
        when (bean?.rule_id) {
            1 -> {
                if (bean.bmCgStatus == 1) {
                    EventBus.getDefault().post(HomeViewPageEvent(HomeViewPageEvent.HOME_CCY_PAGE))
                } else {
                    // With no lives left, the energy dialog replaces navigation. If the fragment
                    // is invalid, the check is skipped and navigation goes ahead.
                    if (bean.bmCgStatus != 2 && bean.lives <= 0 && !isFragmentInvalid()) {
                        showEnergyOverDialog()
                        return
                    }
                    // Status 1 switches the home pager, status 2 opens AnswerQYActivity, and any
                    // other status opens the idiom fragment.
                    if (bean.bmCgStatus != 2) {
                        BaseReplaceFragmentActivity.launch(AnswerIdiomNewFragment(), activity)
                    } else {
                        activity?.startActivity(Intent(activity, AnswerQYActivity::class.java))
                    }
                }
            }

            2 -> {
                EventBus.getDefault().post(HomeViewPageEvent(HomeViewPageEvent.HOME_VIDEO_PAGE))
            }

            3 -> {
                val intent = Intent(activity, HbyActivity::class.java)
                val bundle = Bundle()
                bundle.putString("url", bean.getUrl())
                bundle.putString("Title", "")
                intent.putExtras(bundle)
                activity?.startActivity(intent)
            }

            4 -> {
                val configTablist = AppGlobals.appConfig?.tab_list
                val list = ArrayList<TabBean>()
                // If the config has a tab with id 21, the in-pager page is shown; otherwise,
                // including when the config or tab list is null, a standalone activity opens.
                configTablist?.forEach {
                    if (it.id == 21) {
                        list.add(it)
                    }
                }
                if (list.isNotEmpty()) {
                    EventBus.getDefault().post(HomeViewPageEvent(HomeViewPageEvent.HOME_HBQ_PAGE))
                } else {
                    activity?.startActivity(Intent(activity, RedEnvelopesActivity::class.java))
                }
            }

            5 -> {
                val param = RewardVideoParam()
                param.taskId = ""
                param.did = ""
                param.position = AdPlacement.HONGBAO_TAB
                param.type = 1018
                showRewardVideoAd(param)
            }
        }

    }

    fun onLoadFinished() {
        // This runs once: isFirstLoad2 is cleared even when an RTA is pending, so this method
        // never retries the guide flow.
        if (isFirstLoad2) {
            AppLog.log("结束加载", "")
            AppLog.log("首页流程1111", "")
            hasPermission = false
            if (homePresenter?.isRtaPending() == false){
                homePresenter?.setBusy(true)
                // The countdown path is taken only when RTA withdraw goes elsewhere and the Alipay
                // RTA switch is on; every other combination runs the guide flow at once.
                if (!AppGlobals.appConfig.isRta_is_tx && AppGlobals.appConfig.isZfb_rta_switch){
                    homePresenter?.setRtaStatus(1)
                    homePresenter?.startCountDown()
                }else{
                    runGuideFlow()
                }
            }
            isFirstLoad2 = false
        }
    }

    fun showSignInPopup() {
        if (isSignInPending()) return
        // Without user data nothing is shown, not even the home guide.
        val userData = getMainUserInfo()?.data ?: return
        if (!userData.isSign_pop_switch){
            AppLog.log("NewUserToAds ","---已显示签到弹窗---")
            showHomeGuide()
            return
        }
        signInData = getMainUserInfo()?.data?.sign_data
        // Each early exit falls back to the home guide: no daily gold, sign-in finished, or
        // today's entry already signed.
        if (signInData?.daily_gold.isNullOrEmpty() || signInData!!.signed_finish) {
            showHomeGuide()
            return
        }
        val firstGoldList: ArrayList<SignInDataHomeBean.DailyGold>? =
            signInData?.daily_gold?.filter {
                it.is_today
            } as ArrayList<SignInDataHomeBean.DailyGold>?
        if (!firstGoldList.isNullOrEmpty() && firstGoldList[0].is_signed == 1) {
            showHomeGuide()
            return
        }
        hostActivity?.let { act ->
            GuideHomeHelper.get(act).showSignInGuide(signInData) { showBdApp ->
                if (showBdApp == 1) {
                    pendingFlag = false
                } else {

                    // The random-withdraw counter is capped at 2. When checkLimit(51) is false and
                    // the count has reached 2, it resets to 0 and today's date is stored. Example:
                    // count 2 with checkLimit false becomes 0, so runRandomTx is eligible; with
                    // checkLimit true it stays 2 and runInit runs.
                    if (!DateUtils.checkLimit(51) && SpHelper.getInt("SHOW_RANDOM_TX_DIALOG_COUNT", 0) >= 2) {
                        SpHelper.putInt("SHOW_RANDOM_TX_DIALOG_COUNT", 0)
                        SpHelper.putString("KEY_SHOW_RANDOM_TX", DateUtils.currentDate())
                    }
                    val userInfo = getUserInfo()
                    val showRandomTx = userInfo?.data != null && userInfo?.data?.isSjtx_switch == true
                    if (showRandomTx && SpHelper.getInt("SHOW_RANDOM_TX_DIALOG_COUNT", 0) < 2) {
                        runRandomTx()
                    } else {
                        runInit()
                    }
                }
            }
        }
    }

    fun showNineLottery() {
        Log.e("walkdev", "展示九宫格---")
        var ninePresenter =
            NineLotteryFragment.newInstance(0, 1)
        ninePresenter.setLotteryListener(object : NineLotteryFragment.LotteryListener {
            override fun onItemSelected(position: Int) {
                // Position 0 is ignored. Position 1 dispatches 1008, and any other position
                // dispatches 1010.
                if (position != 0) {
                    var type = when (position) {
                        0 -> 10140
                        1 -> 1008
                        else -> 1010
                    }
                    dispatchVerifyType(type)
                }
            }

            override fun onDismiss() {
                // Steps are refreshed on every dismissal, whether or not an item was picked.
                super.onDismiss()
                homePresenter?.refreshSteps()
            }

        })
        ninePresenter.show(activity?.supportFragmentManager)
    }

    override fun showRtaDialog(bean: MainHeaderTaskBean?) {
        val activity = hostActivity ?: return
        // A null bean counts as jlsp_num not being 1.
        HomeRtaWithdrawDialog.show(activity, 1 == bean?.jlsp_num, { mMoney ->
            if (!TextUtils.isEmpty(mMoney)) {
                NewWithdrawSuccessDialog.show(
                    hostActivity!!,
                    mMoney,
                    4,
                    0,
                    { refreshHomeStep(2) }
                )
            } else {
                refreshHomeStep(2)
            }
        }, {})
    }


    fun refreshStepCount() {
        if (homePresenter?.getStepStatus() == 1){
            runGuideFlow()
            // The RTA status is set to -1 only after the guide flow has started.
            homePresenter?.setRtaStatus(-1)
        }
    }

    override fun onInvisible() {
        AppLog.info(logTag, "onInvisible")
        homePresenter?.pauseCountDown()
        isInvisible = true
        // isFirstLoad is reset on every hide, and the countdown is paused until it is resumed.
        isFirstLoad = false
    }

    override fun onWechatBindSuccess(bean: WechatBean?) {
        if (isFragmentInvalid()) return
        when (verifyType) {
            1 -> {
                if (withdrawMoneyInfo != null) {
                    withdrawMoneyInfo?.bind_wx = true
                    handleWithdrawInfo(withdrawMoneyInfo!!)
                } else {
                    showWithdrawDialog(false)
                }
            }

            2 -> {
                // With a null task, bind_wx is left unchanged on the cached user info.
                val taskInfo = homeTaskItem ?: return
                getMainUserInfo()?.data?.bind_wx = true
                AppLog.log(logTag, "day withdraw bindSuccess 222")
                handleTaskWithdraw(taskInfo)
            }

            3 -> {
                // verifyType is reset to -1, so a later bind callback matches no branch until a
                // new type is dispatched.
                verifyType = -1
                getMainUserInfo()?.data?.bind_wx = true
                showWithdrawDialog(false)
            }
        }
    }

}
