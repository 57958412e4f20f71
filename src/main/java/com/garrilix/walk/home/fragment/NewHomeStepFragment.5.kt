package com.garrilix.walk.home.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.answer.mvvm.ui.fragment.NineLotteryFragment
import com.garrilix.common.app.AppConfig2
import com.garrilix.common.auth.yidun.YiDunVerifier
import com.garrilix.common.base.BaseFragment
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.walk.DataUpdateEvent
import com.garrilix.common.bean.walk.GoldCloseEvent
import com.garrilix.common.bean.walk.HomeGuideEvent
import com.garrilix.common.bean.walk.HomeRewardVideoTaskEvent
import com.garrilix.common.bean.walk.LmkHongBaoDoubleEvent
import com.garrilix.common.bean.walk.MainGuideEvent
import com.garrilix.common.bean.walk.MoneyWithDrawEvent
import com.garrilix.common.bean.walk.MusicTaskEvent
import com.garrilix.common.bean.walk.RewardVideoBean
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.bean.xyjb.NewerSignInWithdrawInfoBean
import com.garrilix.common.event.AdPlacement
import com.garrilix.common.event.CalendarRemindSubsidyEvent
import com.garrilix.common.event.CloseMessageAuthEvent
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.DailyTaskSeeVideoEvent
import com.garrilix.common.event.MoneyChangeEvent
import com.garrilix.common.event.MusicMuseCloseEvent
import com.garrilix.common.event.NineLotteryContinueEvent
import com.garrilix.common.event.NineLotteryShowEvent
import com.garrilix.common.event.NotifyShowSignInEvent
import com.garrilix.common.event.VideoRewardEvent
import com.garrilix.common.event.WithdrawCloseEvent
import com.garrilix.jxjb.withdraw.fragment.WithdrawFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.R
import com.garrilix.walk.dialog.BaseDialogFragment
import com.garrilix.walk.dialog.HelpDialogFragment
import com.garrilix.walk.dialog.MusicMuseUnLockDialog
import com.garrilix.walk.dialog.NewBYHongBaoDialogFragment
import com.garrilix.walk.dialog.WithdrawSelectDialogFragment
import com.garrilix.walk.guide.GuideFingerHelper
import com.garrilix.walk.guide.GuideHomeHelper
import com.garrilix.walk.guide.GuideMainUtils
import com.garrilix.walk.home.model.TimeUtils
import com.garrilix.walk.home.presenter.HongBaoTxPresenter
import com.garrilix.walk.home.presenter.WithdrawPresenter
import com.garrilix.walk.music.fragment.MusicListFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdCallback
import unnamed.AppHolder
import unnamed.CloseDialogEvent
import unnamed.DialogCallback
import unnamed.GoldCallback
import unnamed.LongCallback
import unnamed.ResultCallback
import unnamed.RewardCallback
import unnamed.RewardTipView
import unnamed.LowMoneyDialog
import unnamed.SpHelper
import unnamed.AppLog
import unnamed.StatisticsHelper
import unnamed.WithdrawCallback

/**
 * Home step screen. It hosts the view built by WithdrawPresenter and drives the home guide and
 * reward dialogs from EventBus events. It passes itself to its presenters as their callbacks.
 */
class NewHomeStepFragment : BaseFragment(), LongCallback<Long>, DialogCallback, ResultCallback,
    GoldCallback, WithdrawCallback, AdCallback {
    private val logTag: String = javaClass.simpleName
    private var isInvisible: Boolean = false
    private var activity: Activity? = null
    private var homePresenter: WithdrawPresenter? = null
    private var hongBaoPresenter: HongBaoTxPresenter? = null
    private var authPresenter: RewardTipView? = null
    private var captchaHelper: LowMoneyDialog? = null
    private var adPresenter: AdPresenter? = null

    private var isPaused: Boolean = false

    private var isDialogShown: Boolean = false

    private var isAwaitingResult = false
    private var extraDialogDismissed = false

    private var isDailyGoldShown = false

    private var currentDialog: BaseDialogFragment? = null

    private var guideLauncher: ActivityResultLauncher<Intent>? = null
    private var isGuideRunning = false
    private var helpDialog: HelpDialogFragment? = null

    private var flagAdded: Boolean = false

    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null

    private var signInData: SignInDataHomeBean? = null
    private var signInWithdrawInfo: NewerSignInWithdrawInfoBean? = null

    private var cachedTitle: String? = null
    private var cachedPhone: String? = null
    private var goldText: String? = null

    private var isCountDownPaused = false
    private var verifyType = 0

    private var withdrawSelectDialog: WithdrawSelectDialogFragment? = null
    private var lastRequestTime = 0L
    private var lotteryGoType = 0

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWXEvent(event: BindWXEvent?) {
        if (isInvalidState()) return
        event?.let {
            when {
                // The empty-code check comes first, so an event with no code is ignored whatever
                // its position.
                TextUtils.isEmpty(it.code) -> Unit

                TextUtils.equals("HongBaoTxPresenter", it.position) -> {
                    hongBaoPresenter?.bindWx(it.code)
                }
                TextUtils.equals(
                    it.position, AdPlacement.POSITION_SIGN_IN.toString()
                ) || TextUtils.equals(it.position, AdPlacement.POSITION_SIGN_IN_EXTRA.toString()) -> {
                    authPresenter?.bindWx(it.code)
                }

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCalendarRemindSubsidyEvent(bean: CalendarRemindSubsidyEvent?) {
        if (bean != null) {
            homePresenter?.requestCalendarSubsidy()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseDialogFragmentEvent(event: CloseDialogEvent?) {
        if (isInvalidState()) return

        val tag = event?.tag

        when(tag) {

            WithdrawFragment.fragmentTag() -> {
                // The guide flow resumes only if the countdown was paused. isAwaitingResult is
                // cleared after the flow has been started.
                if (isCountDownPaused) {
                    AppLog.i("首页流程1818", "")
                    runGuideFlow()
                    isAwaitingResult = false
                }
            }
            NewBYHongBaoDialogFragment.fragmentTag() -> {
                AppLog.i("首页流程1919", "")
                // Cleared before the early return, so closing this dialog always ends the wait,
                // even when no sign-in callback is pending.
                isAwaitingResult = false
                if (!isPendingSignInCallback) return

                runGuideFlow()
            }

            NineLotteryFragment.fragmentTag() -> {
                if (event?.data != null && !isDailyGoldShown) {
                    runGuideFlow()
                }
                // Reset on every close, so isDailyGoldShown blocks the guide flow for one lottery
                // close only.
                isDailyGoldShown = false
            }

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseMessageAuthEvent(event: CloseMessageAuthEvent?) {
        if (isFragmentInvalid()) return
        // Only a close event while verifyType is 4 resumes the guide flow.
        if (event != null && event.isClose && verifyType == 4) {
            AppLog.i("首页流程66", "")
            isAwaitingResult = false
            runGuideFlow()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent?) {
        if(event != null && signInData != null) {
            // Only type 1051 closes the sign-in, and only after sign-in data has been loaded.
            if( event.type == 1051) {
                dismissSignIn(1)
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val view = getView()
        view?.postDelayed({ onDelayedCreate() }, 2000L)
        // Registered in onCreate and unregistered only in onDestroy, so events keep arriving while
        // the fragment is paused or has no view. Most handlers therefore check isInvalidState or
        // isFragmentInvalid first.
        EventBus.getDefault().register(this)
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onGuideActivityResult(result)
        }
        // Activity-result launchers must be registered before the fragment reaches STARTED, which
        // is why all three are registered here in onCreate and not when they are used.
        guideLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onIntentLauncherResult(result)
        }
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { map ->
            onPermissionsResult(map)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        val fragmentActivity = getActivity()
        activity = fragmentActivity
        var view: View? = null
        if (fragmentActivity != null) {
            val rootView = inflater.inflate(R.layout.home_main_fragment, group, false)
            val rootLayout = rootView.findViewById<FrameLayout>(R.id.fragment_root)
            homePresenter = WithdrawPresenter(fragmentActivity, this, this, this)
            authPresenter = RewardTipView(fragmentActivity, this)
            captchaHelper = LowMoneyDialog(fragmentActivity, this)
            homePresenter?.setListener(this)
            homePresenter!!.onCreate(bundle)
            // activity was set from the non-null fragmentActivity above, so this assertion holds.
            YiDunVerifier.getInstance().preLogin(activity!!) {
                onAuthResult("", "")
            }
            view = homePresenter?.createView()
            // If the presenter builds no view, the root layout is still returned with an empty
            // frame.
            if (view != null) {
                rootLayout.addView(view)
            }
            adPresenter = AdPresenter.getInstance(fragmentActivity)
            return rootView
        }
        // Without a host activity no presenters are created and the fragment has no view.
        return null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDailyTaskSeeVideoEvent(bean: DailyTaskSeeVideoEvent?) {
        if (bean != null) {
            when (bean.position) {
                AdPlacement.POSITION_DAILY_TASK_VIDEO -> {
                    homePresenter?.onDailyTaskVideoDone()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDataUpdateEvent(event: DataUpdateEvent) {
        if (isFragmentInvalid()) return
        if (event.type == 1) {
            // This becomes false when user info or its data is null, as well as when the record
            // flag is false.
            GuideFingerHelper.isNotifyShowMoneyRecordHongBao =
                getMainUserInfo()?.data?.isXjhb_record == true
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // The presenter is destroyed only after the bus is unregistered, so no handler can call
        // into it afterwards.
        homePresenter?.onDestroy()
        GuideHomeHelper.getInstance(activity).release()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExtraDialogDismissEvent(event: WithdrawCloseEvent) {
        // The flag is set before runGuideFlow, so it is already true when the flow runs.
        extraDialogDismissed = true
        Log.e("devlog", "弹窗消失消息----")
        runGuideFlow()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoldCloseEvent(event: GoldCloseEvent?) {
        if (event == null) return
        when (event.type) {

            "步数奖励" -> {
                AppLog.i("GoldCloseEvent", "步数奖励")
            }

            "首页看视频领100元" -> {
                // Closing this gold dialog is turned into a VideoRewardEvent for other
                // subscribers.
                EventBus.getDefault().post(VideoRewardEvent())
            }

            "手气红包金币结果" -> {
                AppLog.i("GoldCloseEvent", "手气红包金币结果")
                event.result
            }

            "零门槛红包领取" -> {
                AppLog.i("GoldCloseEvent", "零门槛红包领取")
                GuideFingerHelper.isNotifyShowHongBao = true
            }

            else -> Unit
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoldEventEvent(bean: AdPlacement?) {
        bean?.let {

            if (it.position == AdPlacement.POSITION_LMK_HONG_BAO_DOUBLE && !TextUtils.isEmpty(it.did)) {
                // This is reposted on the bus rather than handled directly. It comes back to
                // onLmkHongBaoDoubleEvent in this same class, which passes the did to
                // homePresenter.requestHongBaoDouble. An empty did never gets this far.
                EventBus.getDefault().post(LmkHongBaoDoubleEvent(it.did))
            }

            if (it.isSuccess && (it.position == AdPlacement.POSITION_SIGN_IN || it.position == AdPlacement.POSITION_GOLD_REWARD)) {
                // Once cachedTitle equals "index_videoInstall", later events no longer overwrite
                // either cachedTitle or cachedPhone, so both keep the values that came with that
                // title.
                if ("index_videoInstall" != cachedTitle) {
                    cachedTitle = it.type
                    cachedPhone = it.text
                }

                val txt = goldText
                // The ad-gold path needs both an "ad" type and a non-empty goldText. Anything else
                // falls through to the gold dialog.
                if ("ad" == bean.type && txt != null && !TextUtils.isEmpty(txt)) {
                    homePresenter?.showAdGold(goldText ?: "")
                } else {
                    showGoldDialog(
                        bean.type,
                        bean.taskId,
                        bean.pkgName
                    )
                }
            }
            AppLog.d(logTag, "onGoldEventEvent Position = ${it.position}")
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGuideEvent(event: HomeGuideEvent?) {
        if (event == null) return
        if (event.status == HomeGuideEvent.Status.END) {
            if (event.isNext) {
                val utils = GuideMainUtils
                // event.position indexes guideTypes, so it must be a valid index into that
                // collection. When the force-withdraw step finishes, the chain restarts at step 0.
                // Every other step advances to position + 1.
                if (utils.guideTypes[event.position] == GuideMainUtils.GuideType.MONEY_FORCE_WITHDRAW_GUIDE) {
                    EventBus.getDefault().post(MainGuideEvent(0, "零门槛提现引导"))
                } else if (utils.guideTypes[event.position] == GuideMainUtils.GuideType.SINGLE_TASK_IDIOM_GUIDE
                    && TextUtils.equals(event.isNextName, "每日任务视频引导")
                ) {
                    EventBus.getDefault().post(MainGuideEvent(event.position + 1, "每日任务视频引导"))
                } else {
                    AppLog.i("Guide 777", "")
                    EventBus.getDefault().post(MainGuideEvent(event.position + 1, "引导流程" + event.position))
                }
            } else {
                val utils = GuideMainUtils
                // When a step ends with isNext false, nothing is posted and the guide chain stops
                // here. Only the force-withdraw step records that it was shown.
                if (utils.guideTypes[event.position] == GuideMainUtils.GuideType.MONEY_FORCE_WITHDRAW_GUIDE) {
                    utils.isForceWithdrawGuideShown = true
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeRewardVideoTaskEvent(event: HomeRewardVideoTaskEvent?) {
        event?.let {
            // Only the flow-reward task is handled here. Type 1 refreshes the step view after the
            // reward data loads, and a failed load is only logged. Type 2 refreshes at once
            // without loading.
            if (it.position != HomeRewardVideoTaskEvent.POSITION_FLOW_REWARD_TASK) {
                return
            }

            if (TextUtils.isEmpty(event.task)) {
                AppLog.d(logTag, "Task rule id is null ")
                return
            }

            val mLiveModel = TimeUtils(object : RewardCallback<RewardVideoBean> {
                override fun onLoadDataFail(errMsg: String, tag: Int) {
                    AppLog.d(logTag, "HomeRewardVideoModel onLoadDataFail ")
                }

                override fun onLoadDataSuccess(bean: RewardVideoBean?, tag: Int) {
                    AppLog.d(logTag, "HomeRewardVideoModel onLoadDataSuccess ")
                    refreshHomeStep(2)
                }
            })

            // No load is started without an activity. A missing task id has already returned
            // above.
            if (activity != null && event.type == 1) {
                mLiveModel.loadData(AppHolder.getInstance().getUserId(), event.task)
            }

            if (event.type == 2) {
                refreshHomeStep(2)
            }
            AppLog.d(logTag, "onHomeRewardVideoTaskEvent ")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLmkHongBaoDoubleEvent(event: LmkHongBaoDoubleEvent?) {
        if (event != null && !TextUtils.isEmpty(event.did)) {
            homePresenter?.requestHongBaoDouble(event.did)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMoneyChangeEvent(event: MoneyChangeEvent) {
        // Money changes are queued as dialogs only while a sign-in callback is pending. Otherwise
        // they are dropped.
        if (isPendingSignInCallback) {
            showQueueDialog(event.type, event.money , event.gold )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMoneyWithDrawEvent(event: MoneyWithDrawEvent?) {
        if (event == null) return
        homePresenter?.onMoneyWithdraw()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMusicMuseCloseEvent(event: MusicMuseCloseEvent) {
        handleMusicMuseClose(event.type)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMusicTaskEvent(event: MusicTaskEvent?) {
        if (event == null) return
        if (isFragmentInvalid()) return
        // The unlock dialog is shown unless the unlock flag is stored or audit mode is on. In
        // either of those cases the music list opens directly.
        if (!SpHelper.getBoolean("KEY_MUSIC_MUSE_UNLOCK", false) && !AppConfig2.isAuditMode()) {
            MusicMuseUnLockDialog.show(activity!!)
        } else {
            BaseReplaceFragmentActivity.start(MusicListFragment(), activity)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNineLotteryContinueEvent(event: NineLotteryContinueEvent) {
        if (isFragmentInvalid()) return
        // Set before newInstance so the new lottery fragment receives go type 2.
        lotteryGoType = 2
        Log.e("devlog", "继续抽奖-go_type：$lotteryGoType")
        val fragment = NineLotteryFragment.newInstance(0, lotteryGoType, true)
        fragment.setOnLotteryListener(object : NineLotteryFragment.OnLotteryListener {
            override fun onResult(i: Int) {
                // A result of 0 plays no video. onLotteryEnd(0) runs for every result, after any
                // video request has been started.
                if (i != 0) {
                    // 按抽奖结果选择奖励位置
                    playRewardVideo(
                        when (i) {
                            0 -> 10140
                            1 -> 1008
                            else -> 1010
                        }
                    )
                }
                onLotteryEnd(0)
            }
        })
        fragment.showDialog(getActivity()?.supportFragmentManager)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNineLotteryShow(event: NineLotteryShowEvent?) {
        showNineLottery()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotifyShowSignInEvent(event: NotifyShowSignInEvent?) {
        if (!isInvalidState() && event != null && event.bean != null) {
            // Both flags are set before the sign-in dialog opens, so they are already true while
            // it shows.
            isAwaitingResult = true
            isDialogShown = true
            showNewerSevenSignIn(event.bean, true)
        }
    }

    override fun onPause() {
        AppLog.v(logTag, "onPause")
        super.onPause()
        homePresenter?.onPause()
        isPaused = true
        StatisticsHelper.getInstance().onPageEnd(null, "homepage_view")
    }

    companion object {
        /**
         * These companion fields are static, so they are shared by every instance and outlive any
         * single fragment.
         */
        private var homeVisible = false
        private var guideShowing = false

        fun isHomeVisible(): Boolean = homeVisible

        fun newInstance(): NewHomeStepFragment = NewHomeStepFragment()

        fun setHomeVisible(visible: Boolean) {
            homeVisible = visible
        }

        fun isGuideShowing(): Boolean = guideShowing
    }
}
