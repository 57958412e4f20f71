package com.garrilix.walk.home.fragment

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.AppConfig2
import com.garrilix.common.auth.yidun.YiDunVerifier
import com.garrilix.common.base.BaseFragment
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.bean.xyjb.NewerSevenSignInBean
import com.garrilix.common.bean.xyjb.NewerSignInWithdrawInfoBean
import com.garrilix.common.utils.AppUtils
import com.garrilix.jxjb.ui.dialog.RemindMeDialog
import com.garrilix.jxjb.withdraw.fragment.WithdrawFragment
import com.garrilix.walk.dialog.BaseDialogFragment
import com.garrilix.walk.dialog.CountDownDialogFragment
import com.garrilix.walk.dialog.HelpDialogFragment
import com.garrilix.walk.dialog.MoneyWithdrawDialogFragment
import com.garrilix.walk.dialog.NewBYHongBaoDialogFragment
import com.garrilix.walk.dialog.NewLmkHongbaoDialogFragment
import com.garrilix.walk.dialog.NewYunDongRedDialogFragment
import com.garrilix.walk.dialog.ShowRandomGoldDialogFragment
import com.garrilix.walk.dialog.TxGuideDialogFragment
import com.garrilix.walk.dialog.WithdrawSelectDialogFragment
import com.garrilix.walk.guide.GuideHomeHelper
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.model.HomeModel
import com.garrilix.walk.home.presenter.HongBaoTxPresenter
import com.garrilix.walk.home.presenter.WithdrawPresenter
import com.garrilix.walk.utils.WalkUtils
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import java.util.ArrayList
import java.util.LinkedList
import java.util.Queue
import unnamed.AppGlobals
import unnamed.AppLog
import unnamed.DialogCallback
import unnamed.GoldCallback
import unnamed.LowMoneyDialog
import unnamed.RefreshCallback
import unnamed.RewardAdListener
import unnamed.RewardAdRequest
import unnamed.RewardCallback
import unnamed.RewardTipView
import unnamed.SignInCallback
import unnamed.SpHelper
import unnamed.TimerCallback

class NewHomeStepFragment : BaseFragment(), TimerCallback<Long>,
    SignInCallback, DialogCallback, GoldCallback, RewardCallback, RefreshCallback {

    companion object {
        private var tagFlag = false
        private var isDialogShown: Boolean = false

        @JvmStatic
        fun newInstance(): NewHomeStepFragment = NewHomeStepFragment()

        /**
         * This property reads and writes isDialogShown, which lives in the companion and is shared
         * by every instance of this fragment.
         */
        var isDebug: Boolean
            get() = isDialogShown
            set(value) {
                isDialogShown = value
            }

        /**
         * Read-only view of tagFlag from outside the fragment.
         */
        val tag: Boolean
            get() = tagFlag
    }

    private val logTag = "HomeStepFragment"
    private var isInvisible = true
    private var isResumed = false
    private var isFirstLoad = true
    private var isFirstLoad2 = false
    private var isFirstLoad3 = true
    private var flagAdded = false
    private var hongBaoPresenter: HongBaoTxPresenter? = null
    private var newerSignInPopup: BasePopupView? = null
    private var newerWithdrawDialog: BasePopupView? = null
    private var energyOverPopup: BasePopupView? = null
    private var allWithdrawPopup: BasePopupView? = null
    private var popupView: BasePopupView? = null
    private var moneyPopup: BasePopupView? = null
    private var adPresenter: AdPresenter? = null
    private var verifyType: Int = -1
    /**
     * This private field, not the fragment's host, is what the guide, permission, countdown and
     * captcha steps read. While it is null, those steps do nothing.
     */
    private var activity: Activity? = null
    private var homeTaskItem: HomeTask.DataBean.ListBean? = null
    private var withdrawMoneyInfo: HomeWithdrawMoneyInfo? = null
    private val dialogQueue: Queue<BaseDialogFragment> = LinkedList()
    private var homePresenter: WithdrawPresenter? = null
    private var countDownDialog: CountDownDialogFragment? = null
    private var cachedPhone: String? = null
    private var cachedAmount: Double = 0.0
    private var isCountDownShown = false
    private var txGuideDialog: TxGuideDialogFragment? = null
    private var hongBaoDialog: NewBYHongBaoDialogFragment? = null
    private var captchaListener: CaptchaListener? = null
    private var currentDialog: BaseDialogFragment? = null
    private var sevenSignInBean: NewerSevenSignInBean? = null
    private var signInData: SignInDataHomeBean? = null
    private var yunDongRedDialog: NewYunDongRedDialogFragment? = null
    private var moneyWithdrawDialog: MoneyWithdrawDialogFragment? = null

    private var authPresenter: RewardTipView? = null
    private var hasPermission: Boolean = false
    private var signInWithdrawInfo: NewerSignInWithdrawInfoBean? = null
    private var captchaHelper: LowMoneyDialog? = null
    private var isAutoWithdraw = false
    private var isAwaitingResult = false
    private var isCountDownPaused = false
    private var cachedTaskId: Int? = 1
    private var dayIndex = 0
    private var cachedPosition: Int? = 1
    private var currentStep = -1
    private var fullRewardAdPresenter: BestInterFullRewardAdPresenter? = null
    private var cachedDid: String = ""
    private var lastRequestTime: Long = -1
    private var startTime = 0L
    private var dailyGold: NewerSevenSignInBean.DailyGold? = null
    private var goldText: String? = null
    private var isAdLoaded = false
    private var goldCount = -1
    private var lmkHongbaoDialog: NewLmkHongbaoDialogFragment? = null
    private var isDialogShowing = false
    private var lastCaptchaResult = -1
    private var isGoldAnimationShown = false
    private var cachedTag = ""
    private var isDailyGoldShown: Boolean = false

    private var cachedTitle: String? = null
    private var homeModel: HomeModel? = null

    private var isCaptchaPending = false
    private var guideLauncher: ActivityResultLauncher<Intent>? = null
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private var dailyGoldPending = false
    private var isFirstLoad3Scheduled = false
    private var withdrawSelectDialog: WithdrawSelectDialogFragment? = null
    private var hasPendingShow = true
    private var hasPendingReward = false
    private var helpDialog: HelpDialogFragment? = null

    private fun showHomeGuide() {
        // A missing config or user data counts as a status other than 1: the guide is marked as
        // shown and the interstitial runs instead.
        if (AppGlobals.appConfig?.userData?.bmCgStatus == 1) {
            val act = activity
            // With no cached activity and status 1, nothing happens.
            if (act != null) {
                val guideHelper = GuideHomeHelper.getInstance(act)
                guideHelper.launch(guideLauncher)
            }
        } else {
            SpHelper.putBoolean("KEY_WALK_HOME_SHOW_GUIDE", true)
            showInterstitialAd()
        }
    }

    // 引导页返回结果：resultCode 为 3 时直接标记引导已展示
    private fun onGuideResult(fragment: NewHomeStepFragment, result: ActivityResult) {
        if (result.resultCode == 3) {
            SpHelper.putBoolean("KEY_WALK_HOME_SHOW_GUIDE", true)
            fragment.showInterstitialAd()
        } else {
            // Any other result re-runs showHomeGuide, which relaunches the guide while bmCgStatus
            // is still 1.
            fragment.showHomeGuide()
        }
    }

    private fun handleLmkHongbaoClick(
        fragment: NewHomeStepFragment,
        bean: GoldBean,
        i: Int
    ) {
        if (fragment.isFragmentInvalid()) return
        val activity = fragment.requireActivity()
        // For the last item, the interstitial is shown at once if notifications are on. Otherwise
        // it is shown only after RemindMeDialog reports success.
        if (bean.isLastOne) {
            if (!WalkUtils.isNotificationEnabled(activity)) {
                RemindMeDialog.show(activity) { act, success ->
                    if (success) {
                        val instance = InterFullSinglePresenter.getInstance(act)
                        instance.show(1019, act)
                    }
                }
            } else {
                val instance = InterFullSinglePresenter.getInstance(activity)
                instance.show(1019, activity)
            }
        } else {
            fragment.showHongBaoWithdraw()
        }
    }

    @TargetApi(23)
    private fun checkPhonePermission() {
        val list = ArrayList<String>()
        val act = activity ?: return

        // Android 11 (API 30) and later use READ_PHONE_NUMBERS, while older versions use
        // READ_PHONE_STATE.
        val permissionName =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Manifest.permission.READ_PHONE_NUMBERS else Manifest.permission.READ_PHONE_STATE
        // If the check throws, the list stays empty and the flow goes straight to phone
        // verification.
        try {
            if (ContextCompat.checkSelfPermission(
                    act,
                    permissionName
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                list.add(permissionName)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (list.size == 0) {
            YiDunVerifier.getInstance().verifyPhone { phone, token ->
                if (!phone.isNullOrEmpty() && !token.isNullOrEmpty()) {
                    sendWithdrawRequest(phone, token)
                } else {
                    openMessageAuth("", "")
                }
            }
        } else {
            //申请权限
            requestPermissions(list.toTypedArray(), 1000)
        }
    }

    private fun showCountDownDialog(deduction: Long, token: String) {
        activity?.let { act ->
            if (act.isFinishing || act.isDestroyed || !this.isAdded) return
            // Without a network connection the dialog is silently not shown.
            if (!AppUtils.isNetworkConnected()) return
            // One dialog instance is kept and reused. It is shown again only when it is not
            // already showing.
            if (countDownDialog == null) {
                countDownDialog = CountDownDialogFragment.newInstance()
                countDownDialog?.show(childFragmentManager, "CountDownFragment", deduction, token)
            } else if (countDownDialog?.isShowing() == false) {
                countDownDialog?.show(childFragmentManager, "CountDownFragment", deduction, token)
            }
            // The first branch guarantees countDownDialog is non-null here, and the callback is
            // re-attached on every call.
            countDownDialog!!.setCallback(this)
        }
    }

    private fun showRewardVideo(param: RewardVideoParam) {
        if (fullRewardAdPresenter == null) {
            fullRewardAdPresenter = BestInterFullRewardAdPresenter.getInstance(requireActivity())
        }
        val taskId = param.taskId
        val did = param.did
        val request = RewardAdRequest(requireActivity(), param.type)
        request.setTaskInfo(
            param.position,
            if (TextUtils.isEmpty(taskId)) "" else taskId,
            if (TextUtils.isEmpty(did)) "" else did
        )
        request.setAdListener(HomeRewardVideoListener(param, this))
        // The reward ad state is reset to 0 before every new ad is shown.
        AppConfig2.config.rewardAdState = 0
        fullRewardAdPresenter?.showAd(requireActivity(), request.getAdParams(), RewardAdListener(request))
    }

    private fun getFalseValue() = false

    private fun startYiDunVerify() {
        AppConfig2.config.isCaptchaActive = true
        // The listener is built once and reused for every later verification. It reads verifyType
        // when a callback fires, so verifyType must be set before this call and left unchanged
        // until the captcha closes.
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onClose(closeType: Captcha.CloseType) {
                    AppLog.i(logTag, "Guide 8874 onClose 用户关闭验证码 ")
                    // Any close other than a successful verification resets hasPermission and
                    // resumes runGuideFlow for new-user sign-in withdrawal (type 4). Other types
                    // just log.
                    if (closeType != Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        if (verifyType == 4) {
                            AppLog.i("首页流程33", "")
                            hasPermission = false
                            runGuideFlow()
                        }
                    }

                    if (closeType == Captcha.CloseType.USER_CLOSE) {
                        AppLog.i(logTag, "YiDunVerify onClose 用户关闭验证码 ")
                    } else if (closeType == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        AppLog.i(logTag, "YiDunVerify onClose 校验通过，流程自动关闭 ")
                    } else if (closeType == Captcha.CloseType.TIP_CLOSE) {
                        AppLog.i(logTag, "YiDunVerify onClose loading关闭")
                    }
                }

                override fun onError(code: Int, msg: String) {
                    // An error does the same reset as a non-success close, so the guide flow
                    // continues for type 4.
                    if (verifyType == 4) {
                        hasPermission = false
                        runGuideFlow()
                        AppLog.i("首页流程22", "")
                    }
                    AppLog.i(logTag, "YiDunVerify code = $code msg = $msg")
                }

                override fun onValidate(result: String, validate: String, msg: String) {
                    AppLog.i(
                        logTag,
                        "YiDunVerify result = $result validate = $validate msg = $msg"
                    )
                    // An empty validate string counts as a failed check and is reported through
                    // onCaptchaFailed.
                    if (!TextUtils.isEmpty(validate)) {
                        AppLog.i(logTag, "YiDunVerify 验证成功 ")
                        when (verifyType) {
                            1 -> {
                                // Without cached withdraw info the success is dropped and nothing
                                // is reported to the presenter.
                                val withdrawMoneyInfo = withdrawMoneyInfo
                                    ?: return
                                homePresenter?.sendCaptchaResult(
                                    validate,
                                    withdrawMoneyInfo.captcha_id.toString()
                                )
                            }

                            2 -> {
                                val homeTaskItem = homeTaskItem ?: return
                                homePresenter?.sendCaptchaResult(
                                    validate,
                                    homeTaskItem.captcha_id ?: ""
                                )
                            }

                            4 -> {
                                val signInWithdrawInfo = signInWithdrawInfo ?: return
                                homePresenter?.sendCaptchaResult(
                                    validate,
                                    signInWithdrawInfo.captcha_id ?: ""
                                )
                            }
                        }
                    } else {
                        AppLog.i(logTag, "YiDunVerify 验证失败 ")
                        homePresenter?.onCaptchaFailed()
                    }
                }

                override fun onReady() {
                    AppLog.i(logTag, "YiDunVerify onReady")
                }
            }
        }

        // verifyType：1 首页提现信息，2 首页任务，4 新人签到提现
        val captchaId: String? =
            when (verifyType) {
                1 -> withdrawMoneyInfo?.captcha_id
                2 -> homeTaskItem?.captcha_id
                4 -> signInWithdrawInfo?.captcha_id
                else -> ""
            }

        // mode 验证模式，可分为智能无感知与手动验证
        val isModeCaptcha = when (verifyType) {
            1 -> CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == withdrawMoneyInfo?.verify_mode
            2 -> CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == homeTaskItem?.verify_mode
            4 -> CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == signInWithdrawInfo?.verify_mode
            else -> false
        }

        // A null or empty captchaId means no captcha is shown and none of the listener callbacks
        // run.
        if (!TextUtils.isEmpty(captchaId)) {
            AppLog.i(logTag, "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha")
            val captchaConfiguration = CaptchaConfiguration.Builder().captchaId(captchaId)
                .mode(
                    if (isModeCaptcha) CaptchaConfiguration.ModeType.MODE_CAPTCHA
                    else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE
                )
                .listener(captchaListener).timeout(10000).debug(AppConfig2.config.isDebug).build(activity)


            // The shared Captcha instance is initialised again with the new configuration before
            // each validate call.
            Captcha.getInstance().init(captchaConfiguration).validate()
        }
    }

    private fun showRandomGoldDialog(homeNewRewardInfo: GoldBean?, downloadFlag: String?) {
        if (isFragmentInvalid()) return
        if (homeNewRewardInfo == null) return
        if (!AppUtils.isAppActive()) return
        val showRandomGoldDialogFragment = ShowRandomGoldDialogFragment.newInstance()
        // The finished flag is inverted, so a reward whose isIs_finish is false is passed as true.
        showRandomGoldDialogFragment.setRewardData(
            homeNewRewardInfo,
            RefreshHomeEvent.POSITION_HOME_MAIN,
            !homeNewRewardInfo.isIs_finish,
            downloadFlag
        )
        // The dialog is queued rather than shown, so it waits its turn behind other home dialogs.
        enqueueDialog(showRandomGoldDialogFragment)
    }


    private fun showWithdrawDialog(accelerated: Boolean) {
        val withdrawDialogFragment = WithdrawFragment.newInstance()
        withdrawDialogFragment.setOnFinishListener(WithdrawFinishListener())
        // A null fragment manager is passed when the host is not a HomeActivity.
        withdrawDialogFragment.showIfNeeded((activity as? HomeActivity)?.supportFragmentManager)
    }


    private fun runRefreshHome(function: NewHomeStepFragment) {
        // This only shows the sign-in popup on the given fragment.
        function.showSignInPopup()
    }

    private fun runLoadData(function: NewHomeStepFragment) {
        // This only initialises the status bar of the given fragment.
        function.initStatusBar()
    }


}
