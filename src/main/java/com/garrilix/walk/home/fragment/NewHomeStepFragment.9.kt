package com.garrilix.walk.home.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.gyf.immersionbar.ImmersionBar
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.answer.mvvm.ui.dialog.WithdrawExtraDialogFragment
import com.garrilix.common.app.AppConfig2
import com.garrilix.common.base.BaseFragment
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.BaiYuanListBean
import com.garrilix.common.bean.walk.HomeViewPageEvent
import com.garrilix.common.bean.xyjb.NewerSecondSignInWithdrawInfoBean
import com.garrilix.common.bean.xyjb.NewerSevenSignInBean
import com.garrilix.common.bean.xyjb.NewerSignInWithdrawInfoBean
import com.garrilix.common.utils.FeatureSwitch
import com.garrilix.jxjb.withdraw.fragment.WithdrawFragment
import com.garrilix.walk.auth.activity.MessageAuthActivity
import com.garrilix.walk.dialog.HelpDialogFragment
import com.garrilix.walk.dialog.NewBYHongBaoDialogFragment
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.model.HomeModel
import com.garrilix.walk.home.presenter.WithdrawPresenter
import com.garrilix.walk.home.view.NewHomeStepView
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.CaptchaListener
import org.greenrobot.eventbus.EventBus
import unnamed.AdCloseListener
import unnamed.AppGlobals
import unnamed.AppLog
import unnamed.AutoRequestListener
import unnamed.CcyPageListener
import unnamed.ErrorListener
import unnamed.GoldCallback
import unnamed.GoldRewardListener
import unnamed.StatusBarListener

class NewHomeStepFragment :
    BaseFragment(),
    AutoRequestListener<Long?>,
    CcyPageListener,
    GoldRewardListener,
    GoldCallback,
    ErrorListener,
    StatusBarListener {
    private var mInfoText: String? = null
    private var adPresenter: AdPresenter? = null
    private var mHomePresenter: WithdrawPresenter? = null
    private var isStartShowExtraDialog = false
    private var mActivity: Activity? = null
    private var signInWithdrawInfoBean: NewerSignInWithdrawInfoBean? = null
    private var mSevenSignInBean: NewerSevenSignInBean? = null
    private var isCountdownFinish = true
    private var isDialogStatus = false
    private var homeNewGuideDialog: HelpDialogFragment? = null
    private var energyOverPopup: BasePopupView? = null
    private var captchaListener: CaptchaListener? = null
    private var isGuideBlocked = false
    private var mTipText: String? = null
    private var redmoney = 0.0
    private var mainModel: HomeModel? = null
    private var mContinueTime: Long = 0
    private var randomGoldDialogFragment: NewBYHongBaoDialogFragment? = null
    private var isStartYdTabGiveNewGuide = false
    private var isStartCashGuide = false
    private val logTag: String

    fun openMessageAuth(packName: String?, packUrl: String?) {
        if (isPageUnavailable()) return

        val intent = Intent(getActivity(), MessageAuthActivity::class.java)
        intent.putExtra("position", "NewHomeStepFragment")
        getActivity()?.startActivity(intent)
    }

    fun onSecondSignInWithdrawInfo(bean: NewerSecondSignInWithdrawInfoBean?) {
        if (isFragmentInvalid()) return
        bean?.let {
            signInWithdrawInfoBean = it.tx_daata
            startWithdraw()
        }
    }

    override fun onAutoRequestResult(result: Long?, requestType: Int) {
        // A positive result for request type 2 is only logged. A null result counts as 0 and falls
        // through.
        if (requestType == 2 && (result ?: 0L) > 0L) {
            AppLog.info(logTag, "requestType REQUEST_AUTO")
            return
        }

        if (!HomeActivity.isForeground) {
        }
    }

    fun showHongBaoDialog(data: BaiYuanListBean) {
        // Only one red-packet dialog is shown at a time. A call made while one is showing is
        // dropped.
        if (randomGoldDialogFragment == null || randomGoldDialogFragment?.isShowing() == false
        ) {
            randomGoldDialogFragment = NewBYHongBaoDialogFragment.newInstance()
            randomGoldDialogFragment?.setData("", 0, data)
            randomGoldDialogFragment?.show(
                childFragmentManager,
                NewBYHongBaoDialogFragment.tag()
            )
        }

    }

    override fun showGoldReward(bean: GoldBean?, msg: String) {
        if (isFragmentInvalid()) return

        bean?.let {
            //奖励弹窗
            val dialogType = when {
                bean.isLmkHongBao      -> "零门槛红包领取"
                bean.isHomeStep        -> "步数奖励"
                bean.isRandomGold      -> "手气红包金币结果"
                bean.isNewRandomGold   -> "首页看视频领100元"
                else                   -> "运动界面弹窗"
            }
            if (bean.isLmkHongBao) {
                this@NewHomeStepFragment.redmoney = it.user_money
                //判断红包金额是否符合提现条件
                val userInfoData = getMainUserInfo()?.data
                // The threshold depends on the bound account. For example, 0.2 passes with Alipay
                // bound, but fails when only WeChat is bound, because WeChat needs 0.3.
                val canPutRed =
                    (redmoney >= 0.01 && userInfoData?.isBind_zfb == true) ||
                            (redmoney >= 0.3 && userInfoData?.isBind_wx == true)
                // The last red packet always gets the result dialog, even when it could be
                // withdrawn.
                if (!bean.isLastOne && canPutRed) {
                    showHongBaoWithdraw()
                } else {
                    showGoldResultDialog(bean, dialogType)
                }

                AppLog.debug(
                    logTag,
                    "msg = $msg money = ${bean.money} | did = ${bean.did}"
                )
            } else if (bean.isNewRandomGold) {
                val gold = bean.gold
                showRandomGoldDialog(it, dialogType)
                AppLog.debug(
                    logTag,
                    "msg = $msg gold = $gold"
                )

            } else if (bean.isHomeStep) {
                val gold = bean.gold
                showYdGoldDialogWithRedirect(bean, dialogType)
                AppLog.debug(
                    logTag,
                    "msg = $msg gold = $gold"
                )
            } else if (bean.isRandomGold) {
                val gold = bean.gold
                showYdGoldDialogWithCallback(bean, dialogType)
                AppLog.debug(
                    logTag,
                    "msg = $msg gold = $gold"
                )
            } else {
                val gold = bean.gold
                showGoldDialogWithMessage(gold.toString(), dialogType)
                AppLog.debug(
                    logTag,
                    "msg = $msg gold = $gold"
                )
            }


            // percentText is cleared after every reward, whichever dialog was shown.
            percentText = ""
        }
    }

    override fun jumpToCcyPage() {
        EventBus.getDefault().Ⴇ(HomeViewPageEvent(HomeViewPageEvent.HOME_CCY_PAGE))
    }

    private var step = 0

    private var percentText: String = ""

    private var hasPendingReward = false

    private var hasCountDownFinished = false

    @SuppressLint("UseRequireInsteadOfGet")
    fun runGuideFlow() {
        AppLog.verbose("首页流程11111", "$isGuideBlocked  ${AppConfig2.shouldSkipGuide()}")
        if (isPageUnavailable() || isGuideBlocked || AppConfig2.shouldSkipGuide()) return

        // The new-user guide is tried only on the first pass. Gold animation stays off while it is
        // up.
        if (!isStartYdTabGiveNewGuide &&  tryShowNewUserGuide()) {
            NewHomeStepView.canShowGoldAnimation = false
            Log.e("gaohua", "666666666-canShowGoldAnimation-false")
            isStartYdTabGiveNewGuide = true
            return
        } else if (isStartYdTabGiveNewGuide&&!hasShownNewUserPacket) {
            Log.e("gaohua", "展示过新人红包了...刷新数据")
            NewHomeStepView.needRefresh = false
            mHomePresenter?.refreshData()
        }

        AppLog.verbose(
            "首页流程222",
            "${isDialogStatus}  ${mSevenSignInBean?.signed_finish}  ${mSevenSignInBean?.sign_pop_switch}"
        )
        // The interstitial is due when the countdown flag is set, or when the user is not new (a
        // missing isNew counts as 0) and a countdown has finished since the last interstitial.
        val shouldPop =
            isCountdownFinish
                    || ((AppGlobals.appConfig?.userData?.isNew ?: 0) == 0
                    && hasCountDownFinished)
        AppLog.verbose(
            "首页流程333",
            "$isCountdownFinish " +
                    "$shouldPop  " +
                    "$hasCountDownFinished  " +
                    "${AppGlobals.appConfig?.userData?.isNew}"
        )
        if (shouldPop
            && FeatureSwitch.isEnabled("scjrsycp")
            ) {
            //展示插屏广告
            AppLog.verbose("首页流程444", "")
            Log.e("gaohua", "flow-展示插屏")
            InterFullSinglePresenter.create(getActivity()!!)
                .showAd(1060, object : AdCloseListener {
                    override fun onAdShow() {
                    }

                    // Closing the ad and failing to load it both resume the flow at the next step.
                    override fun onAdClose() {
                        AppLog.verbose("首页流程77", "")
                        hasCountDownFinished = false
                        runGuideFlow()
                    }

                    override fun onAdError() {
                        AppLog.verbose("首页流程88", "")
                        hasCountDownFinished = false
                        runGuideFlow()
                    }

                }, getActivity()!!)
            // Both flags are cleared so that a later pass, including the one from the ad
            // callbacks, does not show the interstitial again until a countdown sets them.
            isCountdownFinish = false
            hasCountDownFinished = false
            return

        } else if (!isDialogStatus && mSevenSignInBean?.signed_finish == false) {
            if (mSevenSignInBean?.sign_pop_switch == true) {
                isDialogStatus = true
                Log.e("gaohua", "flow-展示签到")
                showNewerSignInDialog(mSevenSignInBean, true)
                return
            }
        }
        Log.e("gaohua", "isStartShowExtraDialog:" + isStartShowExtraDialog)
        AppLog.verbose(
            "首页流程111",
            "${hasPendingReward}  ${getMainUserInfo()?.data?.isIs_join_hby}  ${AppGlobals.appConfig?.first_hby_yl}"
        )
        // hasPendingReward is set before the request, so the pending reward is asked for at most
        // once per fragment instance.
        if (!hasPendingReward
            && getMainUserInfo()?.data?.isIs_join_hby==false
            && AppGlobals.appConfig?.first_hby_yl==1
        ) {
            hasPendingReward =true
            mHomePresenter?.showPendingReward()
            return
        }
        // Without user data the flow stops here. The cash guide and extra-reward dialog are not
        // reached, and the flow is not marked finished.
        val userData = AppGlobals.appConfig?.userData ?: return
        if (!isStartCashGuide
            && userData.bmCgStatus==1
            && isCashGuideEnabled
            && AppGlobals.appConfig?.first_cg_yl==1
        ) {
            // Showing the cash guide counts as finishing the flow.
            hasShownNewUserPacket = true
            isStartCashGuide = true
            showLimitedActivityDialog()
            return
        }
        if (!isStartShowExtraDialog) {
            Log.e("gaohua", "flow-展示额外奖励")
            // When sytxcs is 0 the flow returns before being marked finished, so a later call runs
            // these steps again.
            if (AppGlobals.appConfig!!.sytxcs == 0) return
            //提现额外奖励弹窗
            WithdrawExtraDialogFragment.newInstance()
                .showInManager(activity?.supportFragmentManager)
        }
        hasShownNewUserPacket = true
        Log.e("gaohua", "完成引导流程---")
    }

    fun completeNewUserGuide() {
        // Setting isNew to 1 makes the second clause of shouldPop false on the pass that follows.
        AppGlobals.appConfig?.userData?.isNew = 1
        AppLog.verbose("首页流程99","")
        runGuideFlow()
    }

    override fun initStatusBar() {
        ImmersionBar.with(this).apply {
            ᇰ(false)
            ᣲ(false)
            ߊ(false)
            ᇛ(true)
            ᴮ("#ffffff")
            ᐌ("#ffffff")
            რ()
        }
    }

    override fun onError2(errMsg: String) {
        AppLog.debug(logTag, "errMsg = $errMsg")
    }

    fun showWithdrawPage(isShowWithdrawAnimation: Boolean) {
        // The animation path needs newData.money to be non-null. The first amount passed is twice
        // the money, so 1.5 gives 3.0 and 1.5.
        if (isShowWithdrawAnimation) {
            showQueueDialog(
                1,
                mHomePresenter?.homeStepView?.newData?.money!! * 2,
                mHomePresenter?.homeStepView?.newData?.money!!
            )
            hasAnimatedGold = true
            NewHomeStepView.canShowGoldAnimation = true
        }

        // Setting this flag makes the next runGuideFlow call eligible to show the interstitial
        // again.
        isCountdownFinish = true
        val withdrawFragment = WithdrawFragment.newInstance()
        withdrawFragment.setOnFinishListener { }
        withdrawFragment.showIfNeeded(
            (mActivity as FragmentActivity).supportFragmentManager
        )
    }

    companion object {
        /**
         * These flags live in the companion object, so they are shared by every instance and
         * outlast any single fragment.
         */
        private var hasAnimatedGold = false
        // 引导流程是否已走完
        private var hasShownNewUserPacket = false

        fun isNewUserPacketShown(): Boolean = hasShownNewUserPacket

        fun newInstance(): NewHomeStepFragment = NewHomeStepFragment()

        fun setNewUserPacketShown(shown: Boolean) {
            hasShownNewUserPacket = shown
        }

        fun isGoldAnimated(): Boolean = hasAnimatedGold
    }

}
