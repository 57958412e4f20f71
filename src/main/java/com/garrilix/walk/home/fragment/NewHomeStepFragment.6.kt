package com.garrilix.walk.home.fragment

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.answer.mvvm.ui.fragment.NineLotteryFragment
import com.garrilix.common.app.AppConfig2
import com.garrilix.common.app.AppNavigator
import com.garrilix.common.auth.yidun.YiDunVerifier
import com.garrilix.common.base.BaseFragment
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.MainGuideEvent
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.bean.walk.ShowCountDownDialogEvent
import com.garrilix.common.bean.walk.SleepRecordEvent
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.bean.walk.withDrawSuccessEvent
import com.garrilix.common.bean.xyjb.NewerSevenSignInBean
import com.garrilix.common.bean.xyjb.NewerSignInWithdrawInfoBean
import com.garrilix.common.event.AdPlacement
import com.garrilix.common.event.RandomCoinEvent
import com.garrilix.common.event.RecordTaskEvent
import com.garrilix.common.event.ShowCpEvent
import com.garrilix.common.event.ShowExtraResultEvent
import com.garrilix.common.event.SignInEvent
import com.garrilix.common.event.WatchVideoEvent
import com.garrilix.common.event.WithdrawResultEvent
import com.garrilix.common.event.FragmentVisibleEvent
import com.garrilix.common.music.SoundManager
import com.garrilix.common.utils.AppUtils
import com.garrilix.walk.dialog.BaseDialogFragment
import com.garrilix.walk.dialog.CountDownDialogFragment
import com.garrilix.walk.dialog.WithdrawSelectDialogFragment
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.presenter.HongBaoTxPresenter
import com.garrilix.walk.home.presenter.WithdrawPresenter
import com.garrilix.walk.home.view.NewHomeStepView
import com.garrilix.walk.utils.ScreenUtils
import com.lxj.xpopup.core.BasePopupView
import java.util.Queue
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppLog
import unnamed.CountDownListener
import unnamed.GoldCallback
import unnamed.GuideCallback
import unnamed.MainHandler
import unnamed.PageLifecycle
import unnamed.ResumeCallback
import unnamed.StatisticsHelper
import unnamed.StatusBarUtil
import unnamed.VisibilityCallback

/**
 * Home step page. Its EventBus handlers are all declared for the main thread, and the lifecycle
 * callbacks below clear or consume the flags those handlers set.
 */
class NewHomeStepFragment : BaseFragment(), CountDownListener<Long>, VisibilityCallback, PageLifecycle,
    GoldCallback, GuideCallback, ResumeCallback {
    private var hongBaoPresenter: HongBaoTxPresenter? = null
    private var attachedActivity: Activity? = null

    /**
     * 页面不可见时收到刷新事件，等可见时再刷新
     */
    private var isResumed: Boolean = false;

    private var isFirstLoad: Boolean = false
    private var mBinder: AdPresenter? = null
    private var signInWithdrawInfo: NewerSignInWithdrawInfoBean? = null
    private var countDownDialog: CountDownDialogFragment? = null
    private var homePresenter: WithdrawPresenter? = null

    /**
     * 新人七日是否金币弹框
     */
    private var dailyGoldIsGold: Boolean = false

    private var isCountDownPaused = false
    private var newSignAdAlert: BasePopupView? = null
    private var isFinshWithdrawGuide = false
    private var processProcess: Boolean = false
    private var pendingText: String? = null
    private var homeTaskItem: HomeTask.DataBean.ListBean? = null

    /**
     * 状态已保存后不再显示弹框
     */
    private var isAdLoaded: Boolean = false

    private var withdrawAdAlert: BasePopupView? = null
    private var taskWaitingPopup = false
    private var withdrawMoneyInfo: HomeWithdrawMoneyInfo? = null

    /**
     * 新人七日签到
     */
    private var dailyGold: NewerSevenSignInBean.DailyGold? = null

    private var withdrawSelectDialog: WithdrawSelectDialogFragment? = null
    private var currentDialog: BaseDialogFragment? = null
    private val logTag: String
    private val dialogQueue: Queue<BaseDialogFragment>
    private var isCaptchaPending = false
    private var isInvisible = false
    private var pendingTaskType: Int? = null
    private var verifyType = 0
    private var cachedPosition: Int? = null
    private var cachedDid: String? = null
    private var isWithdrawGuideShowing = false

    /**
     * 待处理的看视频类型，-1 表示没有
     */
    private var stepCounter = -1

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowCp(event: ShowCpEvent?) {
        if (event != null) {
            event.tag
            // 收到该事件时直接抛出空指针异常
            throw NullPointerException()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRandomCoinEvent(event: RandomCoinEvent) {
        homePresenter?.onRandomCoin()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecordTask(event: RecordTaskEvent?) {
        // This is assigned before the null check, so a null event clears the cached task. That
        // matters for the verifyType 2 retry in onUserVerityEvent.
        homeTaskItem = event?.task
        event?.let {
            // Withdraw-start events are only logged. Video tasks go to the presenter and all other
            // tasks go to handleTaskClick.
            if (!event.isWithdrawStart) {
                Log.e("devlog", "记录视频----")
                if (event.isVideo) {
                    homePresenter?.handleRecordVideo(event.task)
                } else {
                    handleTaskClick(event.task)
                }
            } else {
                Log.e("devlog", "开始提现----")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshHomeEvent(event: RefreshHomeEvent?) {
        AppLog.i("刷新首页111", "" + Gson().toJson(event))
        event?.let {
            // The refresh always runs at once. If onVisible has not yet set isFirstLoad, isResumed
            // is also set, so onResume or onVisible refreshes once more.
            if (event.isRefresh && event.position == RefreshHomeEvent.POSITION_HOME_MAIN) {
                AppLog.d(logTag, "RefreshHomeEvent isVisible = $isFirstLoad")
                refreshHomeStep(2)
                if (isFirstLoad) {
                    AppLog.d(logTag, "RefreshHomeEvent")
                } else {
                    isResumed = true;
                }
            }
        }
    }

    // 权限请求结果回调
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Log.e("devlog", "接收到了授权--home")
        // For request 1000, a verifier callback is installed. Non-empty loginName and name send
        // the withdraw request. If either is empty, message auth opens with empty strings.
        if (requestCode == 1000) {
            YiDunVerifier.get().setCallback { loginName, name ->
                if (loginName.isNotEmpty() && name.isNotEmpty()) {
                    sendWithdrawRequest(loginName, name)
                } else {
                    openMessageAuth("","")
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        homePresenter?.onResume()
        isAdLoaded = false
        enqueueDialog(null)
        AppLog.v(logTag, "onResume")
        if (isCaptchaPending) {
            initStatusBar()
            isCaptchaPending = false
        }
        // stepCounter uses -1 for nothing pending. Only the DID, ANNOUNCE, SIGN and LOTTERY
        // placements restart the guide flow. Any other pending type is dropped unhandled.
        if (!taskWaitingPopup && stepCounter != -1) {
            if (stepCounter == AdPlacement.DID || stepCounter == AdPlacement.ANNOUNCE
                || stepCounter == AdPlacement.SIGN || stepCounter == AdPlacement.LOTTERY
            ) {
                AppLog.i("首页流程11", "${stepCounter}")
                processProcess = false
                runGuideFlow()
            }
            // It is reset even when no flow ran, so one pending type is handled at most once.
            // Nothing is reset while taskWaitingPopup is true.
            stepCounter = -1
        }
        if (isInvisible && isPageReady) {
            isInvisible = false
        }
        StatisticsHelper.get().trackEvent(null, "homepage_view")
        AppLog.i("刷新首页222", "${isResumed}")
        // The deferred refresh from onRefreshHomeEvent is used up here or in onVisible, whichever
        // runs first.
        if (isResumed) {
            isResumed = false;
            refreshHomeStep(2)
        }
        NewHomeStepView.setCanShowGoldAnimation(true)
        if (isCountDownPaused) {
            isCountDownPaused = false
            showSignInQueueDialog(1016)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Falls back to 1 when no withdraw position is cached.
        outState.putInt("newer_red_packet_withdraw_way", cachedPosition ?: 1)
        // Set after the state is saved. onResume and onViewStateRestored clear it again. While it
        // is true, countdown dialogs are dropped, not queued.
        isAdLoaded = true
    }

    /**
     * 显示弹框
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowCountDownDialogEvent(event: ShowCountDownDialogEvent?) {
        event?.let {
            if (event.isShow && !isAdLoaded) {
                val residueTime = event.residueTime
                val type = event.type
                showCountDownDialog(residueTime, type)
                AppLog.d(logTag, "onShowCountDownDialogEvent")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSleepRecordDialogEvent(event: SleepRecordEvent?) {
        if (event == null) return
        showSleepRecordDialog()
    }

    /**
     * 额外奖励
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowExtraResultEvent(event: ShowExtraResultEvent) {
        // A 100 ms delay. The fragment is checked again inside, because it may have been detached
        // in the meantime.
        MainHandler.postDelayed({
            if (checkFragmentInvalid()) return@postDelayed
            resumePendingTask()
        }, 100)

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignIn(event: SignInEvent?) {
        event?.let {
            if (event.isSignedIn) {
                // The refresh is posted on the view. If the view is already gone when the event
                // arrives, no refresh is scheduled.
                view?.postDelayed({
                    runRefreshHome()
                }, 400)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        homePresenter?.onStart()
    }

    override fun onStop() {
        super.onStop()
        homePresenter?.onStop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerityEvent?) {
        if (isFragmentDetached()) return
        if (event != null) {
            if (TextUtils.equals(
                    "HongBaoTxPresenter",
                    event.position
                )
            ) {
                hongBaoPresenter?.onUserVerified()
            } else if (TextUtils.equals("NewHomeStepFragment", event.position)) {
                // verifyType picks which cached record has its phone-verify flag cleared before
                // the 300 ms retry. 1 is withdraw money info, 4 is sign-in withdraw info, and 2 is
                // the home task. Any other value does nothing.
                when (verifyType) {
                    1 -> {
                        withdrawMoneyInfo?.setIs_verify_phone(false)
                        view?.postDelayed({
                            onWithdrawInfoDelayed()
                        }, 300)
                    }

                    4 -> {
                        signInWithdrawInfo?.set_verify_phone(false)
                        view?.postDelayed({
                            onHomeDataRefresh()
                        }, 300)
                    }

                    2 -> {
                        homeTaskItem?.is_verify_phone = false
                        view?.postDelayed({
                            applyPendingTask()
                        }, 300)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        resetFlags()
        readWithdrawWayArg(bundle)
    }


    override fun onViewStateRestored(bundle: Bundle?) {
        super.onViewStateRestored(bundle)
        isAdLoaded = false
    }

    override fun onVisible() {
        isFirstLoad = true
        SoundManager.pauseQuizMusic()
        homePresenter?.onVisibleToUser()
        StatusBarUtil.setStatusBarFor(getActivity())
        AppLog.v(logTag, "onVisible")
        // When the app is not active, this returns early. The status bar setup, the ready report,
        // the deferred refresh and the visibility event are all skipped.
        if (!AppUtils.isAppActive()) return
        // Refreshes after 800 ms, and only if HomeActivity is then the top activity.
        MainHandler.postDelayed({
            if (isFragmentDetached()) return@postDelayed
            if (AppNavigator.get().topActivity() is HomeActivity) {
                Log.e("devlog", "onVisible-onRefresh---:" + isUserInfoLoaded())
                refreshHomeStep(2)
            }

        }, 800)
        initStatusBar()
        // homepg_ready is reported at most once per isInvisible cycle. onResume clears the flag
        // without reporting.
        if (isInvisible && isPageReady) {
            isInvisible = false;
            StatisticsHelper.get().reportEvent(AppConfig2.HOME_PAGE_TAG, "homepg_ready");
        }
        AppLog.i("刷新首页3333", "${isResumed}")
        if (isResumed) {
            isResumed = false;
            refreshHomeStep(2)
        }
        EventBus.getDefault().post(FragmentVisibleEvent(1, 0))
    }

    /**
     * 看完视频后按类型处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWatchVideoEvent(ue: WatchVideoEvent?) {
        if (isFragmentInvalid()) return
        // A null event matches no branch and does nothing.
        when (ue?.eventType) {
            AdPlacement.DID -> {
                if (TextUtils.isEmpty(cachedDid)) return
                homePresenter?.requestWithdrawHint(cachedDid ?: "")
            }

            AdPlacement.ANNOUNCE -> {
                withdrawAdAlert?.dismiss() // 关闭弹窗
                startWithdraw() // 开始提现
            }

            AdPlacement.SIGN -> {
                // 新人七日签到
                if (dailyGold == null && !dailyGoldIsGold) return
                newSignAdAlert?.dismiss() // 关闭弹窗
                if (dailyGoldIsGold) {
                    startWithdraw()
                } else {
                    homePresenter?.requestRedPacket(dailyGold?.day.toString())
                }
            }

            AdPlacement.LOTTERY -> {
                // 九宫格抽奖
                lifecycleScope.launch {
                    // 延迟1秒
                    delay(1000)
                    setTxGuideShown(true)
                    val f = NineLotteryFragment.newInstance(0, 2, true)
                    f.setListener {
                        startWithdraw()
                    }
                    f.show(activity?.supportFragmentManager)
                }
            }
        }
    }

    /**
     * 提现结果弹框
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWithdrawResultEvent(u: WithdrawResultEvent?) {
        if (isFragmentDetached()) return
        if (u == null) return
        // Without withdrawMoneyInfo the whole event is ignored, including the refresh post below.
        if (withdrawMoneyInfo == null) return
        var isPopupShown = false
        // Order matters. Risk 2 shows the error dialog and skips the success event and refresh.
        // Risk 1 with tips shows a toast. contact_tips 1 shows the pay dialog. Otherwise the ATM
        // dialog shows, and isPopupShown stays false.
        if (u.result != null && u.isSuccess) {
            if (u.result?.risk == 2) {
                showWithdrawErrorDialog(u.result?.riskTips)
                isPopupShown = true
            } else {
                if (u.result?.risk == 1 && !TextUtils.isEmpty(u.result?.riskTips)) {
                    ScreenUtils.show(attachedActivity!!, u.result?.riskTips ?: "")
                    isPopupShown = true
                } else {
                    if (u.result?.contact_tips == 1) {
                        u.result?.let { showWithdrawPayDialog(it) }
                        isPopupShown = true
                    } else {
                        showAtmWithdrawDialog(u.result?.wechat_account ?: "")
                    }
                }
                EventBus.getDefault().post(withDrawSuccessEvent())
                refreshHomeStep(0)
            }
        } else {
            ScreenUtils.show(attachedActivity!!, "提现失败，请联系客服")
            isPopupShown = true
        }
        // This fragment also receives this event in onRefreshHomeEvent, which triggers
        // refreshHomeStep(2). On success that follows the refreshHomeStep(0) above.
        EventBus.getDefault().post(RefreshHomeEvent(true, RefreshHomeEvent.POSITION_HOME_MAIN))
        // 弹框显示后才发送引导事件
        if (isPopupShown) {
            MainHandler.postDelayed({
                if (isFragmentDetached()) return@postDelayed
                EventBus.getDefault().post(MainGuideEvent(0, "提现结果展示"))
            }, 3000)
        }
    }

    companion object {
        /**
         * Companion fields are shared by every instance in the process.
         */
        var isDialogShown = false
        var tagEnabled = false
        fun newInstance(): NewHomeStepFragment = NewHomeStepFragment()
    }
}
