package com.garrilix.walk.home.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.answer.mvvm.ui.fragment.NineLotteryFragment
import com.garrilix.common.app.AppConfig2
import com.garrilix.common.base.BaseFragment
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.bean.xyjb.NewerSevenSignInBean
import com.garrilix.common.bean.xyjb.NewerSignInWithdrawInfoBean
import com.garrilix.common.dialog.ADTransitionDialog
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.AppUtils
import com.garrilix.common.utils.DialogUtils
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.common.utils.TimeUtils
import com.garrilix.jxjb.ui.dialog.PartWithdrawDialog
import com.garrilix.jxjb.ui.dialog.UserSignInBalanceDialog
import com.garrilix.walk.dialog.BaseDialogFragment
import com.garrilix.walk.dialog.CountDownDialogFragment
import com.garrilix.walk.dialog.HelpDialogFragment
import com.garrilix.walk.dialog.NewBYHongBaoDialogFragment
import com.garrilix.walk.dialog.ShowGoldDialogFragment
import com.garrilix.walk.dialog.ShowSignGoldDialogFragment
import com.garrilix.walk.dialog.WithdrawSelectDialogFragment
import com.garrilix.walk.home.presenter.WithdrawPresenter
import com.garrilix.walk.utils.WalkUtils
import com.lxj.xpopup.core.BasePopupView
import java.util.LinkedList
import java.util.Queue
import unnamed.ActivityChecker
import unnamed.AdListener
import unnamed.AppLog
import unnamed.BindAccountView
import unnamed.DataCallback
import unnamed.DensityUtils
import unnamed.EventReporter
import unnamed.GoldCallback
import unnamed.HomeStepView
import unnamed.LotteryView
import unnamed.RewardTipView
import unnamed.SignInView
import unnamed.StatisticsHelper

class NewHomeStepFragment : BaseFragment(), DataCallback<Long>, HomeStepView, SignInView, GoldCallback, BindAccountView, LotteryView {

    private val logTag: String = ""
    private var mActivity: Activity? = null
    private var adPresenter: AdPresenter? = null
    private var flagAdded = false

    private var authPresenter: RewardTipView? = null
    private var helpDialog: HelpDialogFragment? = null
    private var isAwaitingResult: Boolean = false
    private var isInvisible: Boolean = false
    private var cachedTaskId: Int? = null
    private var cachedTitle: String? =null
    private var goldCount:Int =0
    private var verifyType:Int =0
    private var goldText: String? =null
    private var homeTaskItem: HomeTask.DataBean.ListBean?=null
    private var withdrawSelectDialog: WithdrawSelectDialogFragment? = null
    private var homePresenter: WithdrawPresenter? = null
    private var withdrawMoneyInfo: HomeWithdrawMoneyInfo? = null
    private var isCountDownShown = false
    private var signInWithdrawInfo: NewerSignInWithdrawInfoBean? = null
    private var allWithdrawPopup: BasePopupView? = null
    private var sevenSignInBean: NewerSevenSignInBean? = null
    private var signInDataHomeBean: SignInDataHomeBean? = null
    private var hongBaoDialog: NewBYHongBaoDialogFragment? = null
    private var fullRewardAdPresenter: BestInterFullRewardAdPresenter? = null
    private val dialogQueue: Queue<BaseDialogFragment> = LinkedList()
    private var hasLoaded = false
    private var isWithdrawing = false
    private var withdrawType = 0

    private var countDownDialog: CountDownDialogFragment? = null

    companion object {
        /**
         * Companion flags are shared by every instance of this fragment.
         */
        private var debugEnabled: Boolean = false
        private var secondaryFlag: Boolean = false

        val specialFlag: Boolean
            get() = debugEnabled

        fun setDebugEnabled(value: Boolean) {
            debugEnabled = value
        }

        fun isSecondaryFlag(): Boolean = secondaryFlag

        fun newInstance(): NewHomeStepFragment = NewHomeStepFragment()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    fun showUserSignInBalanceDialog(
        type: Int?,
        balance: String?,
        isVideoButtonReady: Boolean?,
        ruleLinkUrl: String?
    ) {
        if (activity == null) return
        if (!isStateInvalid()) {
            // Only the most recent popup is tracked, so any visible one is dismissed before a new
            // one replaces it. This includes the nested call from the second click handler.
            if (allWithdrawPopup != null && allWithdrawPopup!!.isShow()) {
                allWithdrawPopup?.dismiss()
            }
            // Formats with the default locale, e.g. "3.456" becomes "3.46". A non-numeric balance
            // throws NumberFormatException.
            var money = String.format("%.2f", balance?.toFloat())
            val builder = DialogUtils.getPopupBuilder(activity!!)
            // Popup width is the screen width minus 50dp; its height may span the full screen.
            builder.ᗰ(ScreenUtils.getScreenWidth(activity) - DensityUtils.dp2px(50))
            builder.ᯖ(ScreenUtils.getScreenHeight(activity))
            val dialog = UserSignInBalanceDialog(
                activity!!,
                type,
                money,
                isVideoButtonReady,
                ruleLinkUrl,
                sevenSignInBean?.yue_text,
                { clickType: Int ->
                    if (getDailyGold(this@NewHomeStepFragment) != null || isAdShown(this@NewHomeStepFragment)) {
                        AppLog.d("首页流程564565", clickType.toString())
                        when (clickType) {
                            1 -> {
                                StatisticsHelper.onEventWithValue(
                                    AppConfig2.appContext,
                                    "id_dailysign-show",
                                    "dailysign-click",
                                    "剩余可提现金额弹窗-继续提现"
                                )
                                setVisibleToUser(this@NewHomeStepFragment,true)
                                // With the video button ready, the withdraw runs after the ad
                                // transition. Otherwise, an already shown ad reloads home data
                                // instead of withdrawing.
                                if (isVideoButtonReady == true) {
                                    ADTransitionDialog.showTransition(
                                        getHostActivity(this@NewHomeStepFragment)
                                    ) {
                                        // A missing daily gold entry sends the day as the text
                                        // "null".
                                        getWithdrawPresenter(this@NewHomeStepFragment)?.requestSignInWithdraw(getDailyGold(this@NewHomeStepFragment)?.day.toString())
                                    }
                                } else {
                                      if(isAdShown(this@NewHomeStepFragment)){
                                          loadHomeData(this@NewHomeStepFragment)
                                      }else{
                                          getWithdrawPresenter(this@NewHomeStepFragment)?.requestSignInWithdraw(getDailyGold(this@NewHomeStepFragment)?.day.toString())
                                      }
                                }
                            }

                            3 -> {
                                StatisticsHelper.onEventWithValue(
                                    AppConfig2.appContext,
                                    "id_dailysign-show",
                                    "dailysign-click",
                                    "明日可提现弹窗-明日再来"
                                )
                                AppLog.d("首页流程1515", "")
                                runGuideFlow()
                                setHasPermission(this@NewHomeStepFragment,false)
                            }

                            4 -> {
                                ADTransitionDialog.showTransition(
                                    getHostActivity(this@NewHomeStepFragment)
                                ) {
                                    loadHomeData(this@NewHomeStepFragment)
                                }
                            }

                            else -> {
                            }
                        }
                    }
                },
                { clickType: Int ->
                    when (clickType) {
                        1 -> {
                            // Reopens itself only while the seven-day sign-in is unfinished. It
                            // uses type 2 when notifications are off and 3 when they are on, with
                            // the remaining money defaulting to "0.00".
                            if (getSevenSignInBean(this@NewHomeStepFragment)?.signed_finish == false) {
                                showUserSignInBalanceDialog(
                                    if (!WalkUtils.isNotificationEnabled(getHostActivity(this@NewHomeStepFragment)!!)) 2 else 3,
                                    getSignInWithdrawInfo(this@NewHomeStepFragment)?.shengyu_money
                                        ?: "0.00",
                                    false,
                                    ruleLinkUrl
                                )
                            }
                        }
                        2, 3 -> {
                            AppLog.d("首页流程1616", "")
                            runGuideFlow()
                            setHasPermission(this@NewHomeStepFragment,false)
                        }

                        4 ->{
                            dispatchVerifyType(this@NewHomeStepFragment,10025)
                        }
                        else -> {
                        }
                    }
                })
            builder.asCustom(dialog)
            allWithdrawPopup = dialog
            dialog.show()
            // Analytics label depends on the dialog type. A null type and type 1 both fall to the
            // generic balance label.
            when (type) {
                2 -> {
                    StatisticsHelper.onEventWithValue(
                        AppConfig2.appContext,
                        "id_dailysign-show",
                        "dailysign-show",
                        "提醒我弹窗"
                    )
                }
                3,4->{
                    StatisticsHelper.getInstance().onEvent(AppConfig2.appContext, "Dailysign-mrktx")
                }
                else -> {

                    StatisticsHelper.onEventWithValue(
                        AppConfig2.appContext,
                        "id_dailysign-show",
                        "dailysign-show",
                        "剩余可提现金额弹窗"
                    )
                }
            }
        }
    }

    override fun showHelpDialog() {
        // Throttles repeated taps before any dialog work.
        if (!AppUtils.isClickEnabled()) return
        if (helpDialog == null) {
            helpDialog = HelpDialogFragment.newInstance()
        }
        // A single instance is reused, and it is shown only when not already showing, so it is
        // never added twice.
        if (!helpDialog!!.isShowing()) {
            helpDialog!!.show(childFragmentManager, logTag)
        }
    }

    override fun onError(errMsg: String) {
        if (isFragmentInvalid()) return
        ToastHelper.showToast("绑定微信失败，请稍后再试！")
        // verifyType selects which withdraw path to resume after the bind failure.
        when (verifyType) {
            1 -> checkRandomTxDialog()
            2 -> reserved()
            else -> {}
        }
    }

    fun showInterstitialAd() {
        if (isFragmentInvalid() || adPresenter == null) return
        if (isCountDownShown) {
            showWithdrawGuide()
            return
        }
        // Set before the ad is requested, so the interstitial plays at most once per fragment
        // instance. Later calls go straight to the withdraw guide.
        isCountDownShown = true
        AppLog.d("NewUserToAds ", "---显示插屏广告---")
        adPresenter!!.showAd(mActivity, 1001)
        // Close and error both end in finishAdFlow, so the flow continues whether or not the ad
        // could be shown.
        adPresenter!!.setAdListener(object : AdListener {
            override fun onAdShow() {
            }

            override fun onAdClose() {
                StatisticsHelper.getInstance().onEvent(AppConfig2.appContext, "count_show_cp")
                finishAdFlow(this@NewHomeStepFragment)
            }

            override fun onAdError() {
                finishAdFlow(this@NewHomeStepFragment)
            }
        })
    }

    override fun onSignGoldResult(goldAmount: String, needAdToGetGoldAmount: Boolean) {
        homePresenter?.let { presenter ->
            val currentActivity = mActivity
            // Dialogs need a live host, so this returns when the activity is gone or the fragment
            // is not attached.
            if (currentActivity == null || !ActivityChecker.isAlive(currentActivity) || !isAdded || isDetached) return
            if (!AppUtils.isGoldEnabled()) return
            if (WalkUtils.isNotificationEnabled(mActivity!!)) {
                val signedToday = presenter.getUserInfoState().getValue()?.data?.isSign_tips == true
                // Notifications on, not yet signed today and an ad needed for the gold: show the
                // plain gold dialog and skip the sign dialog.
                if (!signedToday && needAdToGetGoldAmount) {
                    val dialog = ShowGoldDialogFragment.newInstance().apply {
                        setData(goldAmount, RefreshHomeEvent.POSITION_HOME_SIGN, false, "签到结果界面")
                    }
                    // Goes through the dialog queue instead of being shown directly.
                    enqueueDialog(dialog)
                    return
                }
            }
            val dialog = ShowSignGoldDialogFragment.newInstance().apply {
                setData(
                    goldAmount,
                    if (needAdToGetGoldAmount) RefreshHomeEvent.POSITION_HOME_SIGN else RefreshHomeEvent.POSITION_HOME_MAIN,
                    false,
                    "签到结果界面"
                )
            }
            enqueueDialog(dialog)
        }
    }

    override fun onBindAlipaySuccess() {
        if (isFragmentInvalid()) {
            return
        }

        ToastHelper.showToast("绑定支付宝成功")

        when (verifyType) {
            1 -> {
                (withdrawMoneyInfo ?: return).apply {
                    bind_ali = true
                    handleWithdrawInfo(this)
                }
            }
            2 -> {
                (homeTaskItem ?: return).apply {
                    // Marks the cached user info as Alipay-bound before retrying the task
                    // withdraw.
                    getMainUserInfo()?.data?.setBind_zfb(true)
                    handleTaskWithdraw(this)
                }
            }
            4 -> {
                // startTime now holds the elapsed time rather than a start timestamp. A value of
                // zero or less is reported as "1".
                startTime = TimeUtils.getCurrentTime()-startTime
                EventReporter.report("Alipay-cashout", "1", if (startTime <= 0L) "1" else startTime.toString())
                // Returns only after the timing event has been reported, so it is sent even when
                // there is no sign-in withdraw info.
                signInWithdrawInfo?:return
                getMainUserInfo()?.data?.setBind_zfb(true)
                startWithdraw()
            }
            else -> return
        }
    }

    private var dailyGoldPending = false

    override fun onGoldReward(goldAmount: String) {
        showGoldRewardDialog("" + goldAmount)
    }


    private var isCountDownPaused = false
    private var startTime = 0L
    private var dayIndex =0

    override fun onRaffleClick() {
        StatisticsHelper.getInstance().onEvent(AppConfig2.appContext, "FLYicon-click")
        val lotteryFragment = NineLotteryFragment.newInstance(0, dayIndex)
        lotteryFragment.setOnLotteryListener(object : NineLotteryFragment.OnLotteryListener {
            override fun onClose(clickType: Int) {
                Log.e("jdoe", "onClose---type-home666:${clickType}")
                // Type 0 closes without dispatching; 1 maps to 1008 and every other type to 1010.
                if (clickType != 0) {
                    dispatchVerifyType(
                        this@NewHomeStepFragment,
                        when (clickType) {
                            0 -> 10140
                            1 -> 1008
                            else -> 1010
                        }
                    )
                }
                // Day index resets after every close, so the next raffle opens with day 0.
                this@NewHomeStepFragment.setDayIndex(0)
            }
        })
        lotteryFragment.showDialog(activity?.supportFragmentManager)
        StatisticsHelper.getInstance().onEvent(AppConfig2.appContext, "Cash-raffle-show")
    }

    @SuppressLint("UseRequireInsteadOfGet")
    fun showPartWithdrawDialog(monthlyGold: String?) {
        if (activity == null) return
        // Returns on an invalid state, which matches the inverted check in
        // showUserSignInBalanceDialog.
        if (isStateInvalid()) return
        val builder = DialogUtils.getPopupBuilder(activity!!)
        builder.ᗰ(ScreenUtils.getScreenWidth(activity))
        builder.ᯖ(ScreenUtils.getScreenHeight(activity))
        val dialog = PartWithdrawDialog(activity!!, monthlyGold, signInWithdrawInfo?.jrqdsy_money) {
            StatisticsHelper.getInstance().onEvent(AppConfig2.appContext, "Dailysign-dztc")
            // Confirming opens the type 4 balance dialog with the video button marked ready.
            showUserSignInBalanceDialog(4,getSignInWithdrawInfo(this@NewHomeStepFragment)?.shengyu_money?: "0.00", true, getPageTag(this@NewHomeStepFragment))
        }
        builder.asCustom(dialog)
        dialog.show()
        StatisticsHelper.onEventWithValue(
            AppConfig2.appContext,
            "id_dailysign-show",
            "dailysign-show",
            "部分现金已打款弹窗"
        )
    }

    fun sendWithdrawRequest(source: String?, token: String?) {
        homePresenter?.requestWithdraw(source,token)
    }

    fun handleWithdrawResult(state:Boolean,result: WithdrawResult?) {
        if (isFragmentInvalid()) {
            return
        }
        // A null result goes to reserved() whatever the state flag says.
        if(result==null){
            reserved()
            return
        }

        if (state) {
            // cachedTaskId acts as a step counter. Step 1 submits the withdraw (after captcha if
            // required), and step 2 handles the submit response. Null or any other value ignores
            // the result, as does state == false.
            when (cachedTaskId) {
                1->{
                    // Advanced before submitting, so the submit call sends "2" and its response
                    // lands in the branch below.
                    cachedTaskId =2

                    if(homeTaskItem?.is_verify_captcha == true){
                        startYiDunVerify()
                    }else{
                        // If homeTaskItem is null, money and withdraw id are sent as the text
                        // "null" and type as "".
                        homePresenter?.submitWithdraw(
                            verifyType.toString(),
                            cachedTaskId.toString(),
                            goldCount.toString(),
                            homeTaskItem?.money.toString(),
                            homeTaskItem?.getWithdraw_id().toString(),
                            homeTaskItem?.type?:""
                        )
                    }

                }
                2 ->{

                    if (isFragmentInvalid()) {
                        return
                    }

                    homePresenter?.refreshUserInfo()
                    showWithdrawPayDialog(result)

                }
                else -> return
            }
        }
    }

}
