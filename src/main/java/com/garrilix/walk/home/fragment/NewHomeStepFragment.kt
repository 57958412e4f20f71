/*
 * Runs the home step screen. It hosts the view that HomePresenter builds, reacts to presenter
 * callbacks and EventBus events, and sends most reward popups through a first-in, first-out dialog
 * queue (addDialogToFifoShow), which shows one dialog at a time and is held by currentDialog and
 * isAdLoaded. Withdraw flows share verifyType, which picks the object that captcha, phone-verify
 * and account-bind results apply to: withdrawMoneyInfo (1), homeTaskItem (2), the withdraw-select
 * path (3) or signInWithdrawInfo (4). Each of those results clears one flag and calls the routine
 * that started it again, so that routine moves to its next step. runGuideFlow is a chain of
 * one-shot steps. The close handler of each step's popup or ad calls it again. Companion fields
 * are shared by every instance, while instance flags are reset in onViewCreated and read or
 * cleared in onResume, onVisible and onInvisible.
 */
package com.garrilix.walk.home.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.ad.msdk.presenter.RewardAdPresenter
import com.garrilix.answer.fragment.AnswerIdiomNewFragment
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.dialog.EnergyOverDialog
import com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog
import com.garrilix.answer.mvvm.ui.dialog.MakePaymentDialog
import com.common.withdraw.dialog.PayBindDialog
import com.garrilix.answer.mvvm.ui.dialog.WithdrawExtraDialogFragment
import com.garrilix.answer.mvvm.ui.fragment.NineLotteryFragment
import com.garrilix.answer.yudong.NineLotteryGoldDialogFragment
import com.garrilix.common.app.AppConfig2
import com.garrilix.common.app.AppKT
import com.garrilix.common.app.AppNavigator
import com.garrilix.common.auth.yidun.YiDunVerifier
import com.garrilix.common.base.BaseFragment
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BaiYuanListBean
import com.garrilix.common.bean.walk.BaiYuanTKEvent
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.walk.DataUpdateEvent
import com.garrilix.common.bean.walk.GoldCloseEvent
import com.garrilix.common.bean.walk.HomeGuideEvent
import com.garrilix.common.bean.walk.HomeRewardVideoTaskEvent
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeViewPageEvent
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.LmkHongBaoDoubleEvent
import com.garrilix.common.bean.walk.MainGuideEvent
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.MoneyWithDrawEvent
import com.garrilix.common.bean.walk.MusicTaskEvent
import com.garrilix.common.bean.walk.HomeMainUserInfo
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.bean.walk.RewardVideoBean
import com.garrilix.common.bean.walk.ShowCountDownDialogEvent
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.bean.walk.SleepRecordEvent
import com.garrilix.common.bean.walk.TabBean
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.bean.walk.YunDongEvent
import com.garrilix.common.bean.walk.withDrawSuccessEvent
import com.garrilix.common.bean.xyjb.NewerSecondSignInWithdrawInfoBean
import com.garrilix.common.bean.xyjb.NewerSevenSignInBean
import com.garrilix.common.bean.xyjb.NewerSignInWithdrawInfoBean
import com.garrilix.common.bean.xyjb.NewerSignInWithdrawResultBean
import com.garrilix.common.bean.xyjb.TakeRedPacketBean
import com.garrilix.common.dialog.ADTransitionDialog
import com.garrilix.common.dialog.BaseTipDialog
import com.garrilix.common.event.AdPlacement
import com.garrilix.common.event.BackHomeShowCpEvent
import com.garrilix.common.event.CalendarRemindSubsidyEvent
import com.garrilix.common.event.CloseMessageAuthEvent
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.DailyTaskSeeVideoEvent
import com.garrilix.common.event.FragmentVisibleEvent
import com.garrilix.common.event.MoneyChangeEvent
import com.garrilix.common.event.MusicMuseCloseEvent
import com.garrilix.common.event.NineLotteryContinueEvent
import com.garrilix.common.event.NineLotteryShowEvent
import com.garrilix.common.event.NotifyShowSignInEvent
import com.garrilix.common.event.RandomCoinEvent
import com.garrilix.common.event.RecordTaskEvent
import com.garrilix.common.event.ResetRewardEvent
import com.garrilix.common.event.ShowCpEvent
import com.garrilix.common.event.ShowExtraResultEvent
import com.garrilix.common.event.SignInEvent
import com.garrilix.common.event.SignInWithdrawEvent
import com.garrilix.common.event.VideoRewardEvent
import com.garrilix.common.event.WatchVideoEvent
import com.garrilix.common.event.WithdrawCloseEvent
import com.garrilix.common.event.WithdrawResultEvent
import com.garrilix.common.event.YiDunPhoneVerifyEvent
import com.garrilix.common.event.YiDunVerifyEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.music.SoundManager
import com.garrilix.common.utils.AppUtils
import com.garrilix.common.utils.DateUtils
import com.garrilix.common.utils.DialogUtils
import com.garrilix.common.utils.FeatureSwitch
import com.garrilix.common.utils.MoneyFormatUtil
import com.garrilix.common.utils.RecordUtils
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.jxjb.ui.dialog.NewerSignInDialog
import com.garrilix.jxjb.ui.dialog.NewerWithdrawNoticeDialog
import com.garrilix.jxjb.ui.dialog.PartWithdrawDialog
import com.garrilix.jxjb.ui.dialog.RemindMeDialog
import com.garrilix.jxjb.ui.dialog.UserSignInBalanceDialog
import com.garrilix.jxjb.withdraw.fragment.WithdrawFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.R
import com.garrilix.walk.auth.activity.MessageAuthActivity
import com.garrilix.walk.dialog.AtmWithDrawAddKFDialogFragment
import com.garrilix.walk.dialog.BaseDialogFragment
import com.garrilix.walk.dialog.CountDownDialogFragment
import com.garrilix.walk.dialog.GoldDialogFragment
import com.garrilix.walk.dialog.HelpDialogFragment
import com.garrilix.walk.dialog.HomeRtaWithdrawDialog
import com.garrilix.walk.dialog.MoneyWithdrawDialogFragment
import com.garrilix.walk.dialog.MusicMuseUnLockDialog
import com.garrilix.walk.dialog.NewBYHongBaoDialogFragment
import com.garrilix.walk.dialog.NewLmkGoldResultDialogFragment
import com.garrilix.walk.dialog.NewLmkHongbaoDialogFragment
import com.garrilix.walk.dialog.NewWithdrawSuccessDialog
import com.garrilix.walk.dialog.NewYunDongRedDialogFragment
import com.garrilix.walk.dialog.QueueDialogFragment
import com.garrilix.walk.dialog.RandomTxGoldDialog
import com.garrilix.walk.dialog.ShowGoldDialogFragment
import com.garrilix.walk.dialog.ShowRandomGoldDialogFragment
import com.garrilix.walk.dialog.ShowSignGoldDialogFragment
import com.garrilix.walk.dialog.ShowYDGoldDialogFragment
import com.garrilix.walk.dialog.TargetWithdrawDialog
import com.garrilix.walk.dialog.TxGuideDialogFragment
import com.garrilix.walk.dialog.WithdrawSelectDialogFragment
import com.garrilix.walk.guide.GuideFingerHelper
import com.garrilix.walk.guide.GuideHomeHelper
import com.garrilix.walk.guide.GuideMainUtils
import com.garrilix.walk.dialogk.KNewUserRedPacketDialog
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity
import com.garrilix.walk.home.activity.InnerSplashActivityNew
import com.garrilix.walk.home.activity.NewWithDrawDataActivity
import com.garrilix.walk.home.model.HomeModel
import com.garrilix.walk.home.model.HomeRewardVideoModel
import com.garrilix.walk.home.presenter.HomePresenter
import com.garrilix.walk.home.presenter.HongBaoTxPresenter
import com.garrilix.walk.home.view.NewHomeStepView
import com.garrilix.walk.music.fragment.MusicListFragment
import com.garrilix.walk.plays.activity.HbyActivity
import com.garrilix.walk.plays.activity.RedEnvelopesActivity
import com.garrilix.walk.sleep.ui.dialog.SleepRecordDialogFragment
import com.garrilix.walk.sleep.ui.fragment.SleepRecordFragment
import com.garrilix.walk.utils.WalkUtils
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import java.util.ArrayList
import java.util.LinkedList
import java.util.Queue
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdCloseListener
import unnamed.AppGlobals
import unnamed.AppLog
import unnamed.UserManager
import unnamed.ActivityHelper
import unnamed.AutoRequestListener
import unnamed.OnLoginResultListener
import unnamed.OnWithdrawPreListener
import unnamed.HomeCallback
import com.garrilix.common.event.CloseDialogEvent
import unnamed.DensityUtils
import unnamed.EnergyModel
import unnamed.GoldCallback
import unnamed.HomeStepView
import unnamed.LowMoneyDialog
import unnamed.HandlerUtils
import unnamed.RequestCallback
import unnamed.RewardAdListener
import unnamed.RewardAdRequest
import unnamed.RewardCallback
import unnamed.RewardTipView
import unnamed.SpHelper
import unnamed.StatisticsHelper
import unnamed.StatusBarUtil

/**
 * 首页Fragment
 *
 * Home step screen. It hosts the view built by HomePresenter and drives the home guide and
 * reward dialogs from EventBus events. It passes itself to its presenters as their callbacks.
 * Its EventBus handlers are all declared for the main thread, and the lifecycle callbacks below
 * clear or consume the flags those handlers set.
 */
class NewHomeStepFragment : BaseFragment(), HomeStepView, HomeCallback, OnLoginResultListener, OnWithdrawPreListener,
    AutoRequestListener<Long?> {

    /**
     * Companion fields live as long as the process and are shared by every instance of this
     * fragment, so a recreated fragment sees the values an earlier instance left. Of these, only
     * guideShown is reset per view, by resetFlags.
     */
    companion object {
        private var tagFlag = false
        private var debugDialogShown: Boolean = false
        /**
         * This flag is public and writable from outside. showRedDialog's confirm listener for the
         * running red packet returns its current value.
         */
        var dialogShown = false
        private var guideShown = false
        private var homeFlag = false

        @JvmStatic
        fun newInstance(): NewHomeStepFragment = NewHomeStepFragment()

        /**
         * This property reads and writes debugDialogShown, which lives in the companion and is shared
         * by every instance of this fragment.
         */
        var isDebug: Boolean
            get() = debugDialogShown
            set(value) {
                debugDialogShown = value
            }

        val tag: Boolean
            get() = tagFlag

        /**
         * This is companion state, shared by every instance of the fragment; setGoldAnimated
         * writes it and getSpecialFlag reads it.
         */
        private var hasAnimatedGold: Boolean = false
        fun getSpecialFlag(): Boolean = hasAnimatedGold
        fun setGoldAnimated(animated: Boolean) {
            hasAnimatedGold = animated
        }
        fun getHomeFlag(): Boolean = homeFlag

        /**
         * This reads the companion dialogShown, not the private instance field isDialogShown that
         * onNotifyShowSignInEvent sets.
         */
        fun isDialogShown(): Boolean {
            return dialogShown
        }

        fun isGuideShown(): Boolean {
            return guideShown
        }

        /**
         * The LOTTERY branch of onWatchVideoEvent sets this to true before it opens the lottery.
         * resetFlags clears it again each time the view is created.
         */
        fun setTxGuideShown(shown: Boolean) {
            guideShown = shown
        }

        var isFirstEnter: Boolean = false
            private set

        private var homeVisible = false
        private var guideShowing = false
        fun isHomeVisible(): Boolean = homeVisible
        fun setHomeVisible(visible: Boolean) {
            homeVisible = visible
        }
        fun isGuideShowing(): Boolean = guideShowing
        var tagEnabled = false

        /**
         * This is set by showNewUserRedPacket and by the last steps of runGuideFlow. runGuideFlow
         * reads it to decide whether it should request a data refresh after the new-user packet
         * step has started.
         */
        private var hasShownNewUserPacket = false
        @JvmStatic
        fun isNewUserPacketShown(): Boolean {
            return hasShownNewUserPacket
        }
        fun setNewUserPacketShown(shown: Boolean) {
            hasShownNewUserPacket = shown
        }
        /**
         * This returns the same companion field as getSpecialFlag. showWithdrawPage sets it to
         * true when it plays the withdraw animation.
         */
        fun isGoldAnimated(): Boolean = hasAnimatedGold

        private var debugEnabled: Boolean = false
        private var secondaryFlag: Boolean = false
        fun isSecondaryFlag(): Boolean = secondaryFlag

        var isRecountExecuted = false
            private set
    }

    private val logTag = "HomeStepFragment"
    /**
     * This starts true and onInvisible sets it again. onResume and onVisible clear it only while
     * isPageReady is also true, and only onVisible reports homepg_ready when it does.
     */
    private var isInvisible = true
    /**
     * onRefreshHomeEvent sets this when a refresh arrives while the page is not visible. onResume
     * and onVisible consume it by clearing it and refreshing once more.
     */
    private var isResumed = false
    /**
     * In practice this is a "currently visible" flag. onVisible sets it, while onInvisible and
     * resetFlags clear it. onRefreshHomeEvent reads it to decide whether a later refresh is owed.
     */
    private var isFirstLoad = true
    /**
     * onLoadFinished runs its start-up branch only while this is true. The flag is cleared on that
     * first pass, so each instance runs the branch at most once.
     */
    private var isFirstLoad2 = true
    private var isFirstLoad3 = true
    /**
     * When this is true, onSignInWithdrawResult posts SignInWithdrawEvent once and clears it.
     */
    private var flagAdded = false
    private var hongBaoPresenter: HongBaoTxPresenter? = null
    private var newerSignInPopup: BasePopupView? = null
    private var newerWithdrawDialog: BasePopupView? = null
    private var energyOverPopup: BasePopupView? = null
    /**
     * showUserSignInBalanceDialog stores the popup it builds here. queueNewerSignInDialog watches
     * this popup's lifecycle so that it can release its queue host.
     */
    var allWithdrawPopup: BasePopupView? = null
    private var popupView: BasePopupView? = null
    private var moneyPopup: BasePopupView? = null
    private var adPresenter: AdPresenter? = null
    /**
     * This selects which pending withdraw the verification and binding callbacks continue: 1 is
     * withdrawMoneyInfo, 2 is homeTaskItem, 3 is the withdraw-select path in onWechatLoginSuccess,
     * and 4 is signInWithdrawInfo. -1 means none. Because it is read when each callback fires, a
     * later assignment redirects results that are still in flight.
     */
    private var verifyType: Int = -1
    /**
     * This field shadows Fragment.getActivity(). It is assigned only in onCreateView, so code that
     * reads it before the view exists sees null, and the `activity!!` sites throw in that case.
     */
    private var activity: FragmentActivity? = null
    /**
     * onRecordTask replaces this with each event's task, or with null. It is the target of
     * verifyType 2 and the argument of handleCurrentTask and onShowExtraResultEvent.
     */
    var homeTaskItem: HomeTask.DataBean.ListBean? = null
    /**
     * showWithdrawMoneyDialog stores this. onWithdrawResultEvent ignores every result while it is
     * still null.
     */
    private var withdrawMoneyInfo: HomeWithdrawMoneyInfo? = null
    /**
     * This is declared as a Queue but created as a LinkedList. addDialogToFifoShow relies on that
     * when it casts the queue to iterate and remove entries.
     */
    private val dialogQueue: Queue<BaseDialogFragment> = LinkedList()
    /**
     * onCreateView creates this. Almost every data request and withdraw call goes through it, and
     * calls made before the view exists do nothing.
     */
    var homePresenter: HomePresenter? = null
    /**
     * The countdown dialog is created once and reused. showCountDownDialog shows it again only
     * while it is not already showing.
     */
    private var countDownDialog: CountDownDialogFragment? = null
    private var cachedPhone: String? = null
    private var cachedAmount: Double = 0.0
    private var isCountDownShown = false
    private var txGuideDialog: TxGuideDialogFragment? = null
    private var hongBaoDialog: NewBYHongBaoDialogFragment? = null
    private var captchaListener: CaptchaListener? = null
    /**
     * This is non-null while a queued dialog is on screen. The dialog's dismiss callback clears it
     * and pulls the next queued dialog.
     */
    private var currentDialog: BaseDialogFragment? = null
    /**
     * showNewerSignInDialog stores this before any early return. runGuideFlow reads signed_finish
     * and sign_pop_switch from it.
     */
    private var sevenSignInBean: NewerSevenSignInBean? = null
    /**
     * showSignInPopup loads this from the user info. doSignIn clears it after sending the request,
     * so ContinueEvent can trigger at most one sign-in per load.
     */
    private var signInData: SignInDataHomeBean? = null
    private var yunDongRedDialog: NewYunDongRedDialogFragment? = null
    private var moneyWithdrawDialog: MoneyWithdrawDialogFragment? = null
    /**
     * showTip is called on this when a WeChat binding is needed. bindWx is called on it with codes
     * from onBindWXEvent for the sign-in positions.
     */
    private var authPresenter: RewardTipView? = null
    var hasPermission: Boolean = false
    /**
     * This is the withdraw target for verifyType 4. It is filled from the newer sign-in bean
     * (tx_daata) or from onSecondSignInWithdrawInfo.
     */
    private var signInWithdrawInfo: NewerSignInWithdrawInfoBean? = null
    /**
     * show() is called on this where an unbound isBind_zfb or isBind_ali blocks a withdraw.
     * showPayBindDialog calls alipayLogin() on it.
     */
    private var captchaHelper: LowMoneyDialog? = null
    private var isAutoWithdraw = false
    /**
     * onNotifyShowSignInEvent sets this, and the close handlers clear it. While it is true,
     * onSignInWithdrawResult does not take the 0.01 shortcut past captcha.
     */
    private var isAwaitingResult = false
    private var isCountDownPaused = false
    /**
     * This is the stage of the sign-in or task withdraw. It starts at 1, moves to 2 after the
     * first successful result, and is sent to the presenter as a string.
     */
    private var cachedTaskId: Int? = 1
    /**
     * Picking a day in the newer sign-in dialog sets this to 1. onRaffleClick passes it to
     * NineLotteryFragment and resets it to 0 after a result.
     */
    private var dayIndex = 0
    /**
     * This is the withdraw way taken from the arguments, 1 when missing. It is saved in
     * onSaveInstanceState and handed to NewerWithdrawNoticeDialog.
     */
    private var cachedPosition: Int? = 1
    private var currentStep = -1
    private var fullRewardAdPresenter: BestInterFullRewardAdPresenter? = null
    /**
     * showNewerWithdrawNoticeDialog stores the packet's did here. The DID branch of
     * onWatchVideoEvent requests the withdraw hint with it, and skips the request when it is
     * empty.
     */
    private var cachedDid: String = ""
    private var lastRequestTime: Long = -1
    /**
     * The pay-bind click stores the click time here. onAlipayLoginSuccess with verifyType 4
     * replaces it with the elapsed milliseconds for reporting.
     */
    private var startTime = 0L
    /**
     * This is the day picked in NewerSignInDialog. Its day and money feed the red packet, sign-in
     * withdraw and title text, and the balance dialog's click handler ignores clicks while it is
     * null unless isAdLoaded.
     */
    private var dailyGold: NewerSevenSignInBean.DailyGold? = null
    private var goldText: String? = null
    /**
     * Despite its name, this holds the dialog queue. onSaveInstanceState sets it, and
     * onViewStateRestored and onResume clear it. While it is true, addDialogToFifoShow only
     * enqueues and onShowCountDownDialogEvent shows nothing.
     */
    private var isAdLoaded = false
    /**
     * handleTaskWithdraw copies the task's rule_id here. It is sent with requestTask and
     * submitWithdraw.
     */
    private var goldCount = -1
    private var lmkHongbaoDialog: NewLmkHongbaoDialogFragment? = null
    private var isDialogShowing = false
    /**
     * handleTaskWithdraw resets this to -1 and then sets it to 1 or 2 depending on which accounts
     * are bound and the amount. It is the first argument of requestTask.
     */
    private var lastCaptchaResult = -1
    private var isGoldAnimationShown = false
    private var cachedTag = ""
    /**
     * onCloseDialogFragmentEvent checks this for the lottery tag and then clears it. Picking a
     * sign-in day also clears it.
     */
    private var isDailyGoldShown: Boolean = false
    /**
     * onGoldEventEvent overwrites this and cachedPhone on each successful sign-in or gold reward,
     * unless this already holds "index_videoInstall", which then keeps both unchanged.
     */
    private var cachedTitle: String? = null
    /**
     * This is created once by initFloatingHb, and its callbacks are then reused. Every later call
     * only calls load() again.
     */
    private var homeModel: HomeModel? = null
    private var isCaptchaPending = false
    /**
     * Both launchers are registered in onCreate because the Activity Result API requires
     * registration before the fragment is started.
     */
    private var guideLauncher: ActivityResultLauncher<Intent>? = null
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private var dailyGoldPending = false
    private var isFirstLoad3Scheduled = false
    /**
     * The withdraw-select dialog is created once. Its select listener is set again on each
     * withdraw click.
     */
    private var withdrawSelectDialog: WithdrawSelectDialogFragment? = null
    private var hasPendingShow = true
    /**
     * This makes the pending-reward step of runGuideFlow one-shot for each instance.
     */
    private var hasPendingReward = false
    private var helpDialog: HelpDialogFragment? = null
    private var pageTag: String? = null
    private var isExtraDialogShown = false
    private var needRefreshHome = false
    private var taskId: String? = null
    private var isPendingVerify = false
    private var isWithdrawing = false
    private var isTaskLoaded = false
    private var isFirstResume = false
    private var hasShownAd = false
    private var lastShowTime = 0L
    private var isSecondLoad = false
    private var isVerifyPending = false
    private var isPendingHttpVerify = false
    private var taskType = 0
    private var showRandomTx: Boolean = true
    private var canShowGoldAd: Boolean = true
    private var withdrawType = 0
    private var mWithdrawId: String? = null
    private var isFirstVisible: Boolean = false
    private var mRewardAdPresenter: RewardAdPresenter? = null
    private var mCountDownDialog: CountDownDialogFragment? = null
    private var mCaptchaListener: CaptchaListener? = null
    private var isRequesting: Boolean = false
    private var isSleepRecordOpened: Boolean = false
    private var isNeedRefresh: Boolean = false
    private var mTaskId: String? = null
    private var mAdPosition: Int = 0
    private var mMoneyWithdrawDialog: MoneyWithdrawDialogFragment? = null
    private var mLastClickTime: Long = 0L
    private var isShowingWithdraw: Boolean = false
    private var isSignInClicked: Boolean = false
    private var mGoldNum: String? = null
    private var mWithdrawSelectDialog: WithdrawSelectDialogFragment? = null
    private val TAG = "NewHomeStepFragment"
    //白元弹窗的时间标记，-1 表示已重置
    private var mBaiYuanTime: Long = 0L
    private var mPendingPosition: Int? = null
    private var isPaused: Boolean = false
    private var isDialogShown: Boolean = false
    private var isGuideRunning = false
    private var lotteryGoType = 0
    /**
     * 新人七日是否金币弹框
     */
    private var dailyGoldIsGold: Boolean = false
    private var newSignAdAlert: BasePopupView? = null
    private var isFinshWithdrawGuide = false
    private var processProcess: Boolean = false
    private var pendingText: String? = null
    private var withdrawAdAlert: BasePopupView? = null
    /**
     * While this is true, onResume leaves pendingVideoType untouched, so the pending flow waits
     * for a later resume.
     */
    private var taskWaitingPopup = false
    private var pendingTaskType: Int? = null
    private var isWithdrawGuideShowing = false
    /**
     * 待处理的看视频类型，-1 表示没有
     */
    private var pendingVideoType = -1
    private var dailyGoldToday: Boolean = false
    private var cashoutAmount = 0.0
    private var cachedContent: String? = null
    private var txgzUrl: String? = null
    private var isSignInFinished = false
    /**
     * When this is true, showNewerSignInDialog only stores the bean and returns.
     */
    private var skipNewerSignInDialog = false
    /**
     * This makes queueNewerSignInDialog enqueue its host at most once per instance.
     */
    private var isNewerSignInQueued = false
    private var secondaryPopupView: BasePopupView? = null
    private var mInfoText: String? = null
    /**
     * onExtraDialogDismissEvent sets this. Once it is set, runGuideFlow no longer shows the
     * withdraw extra dialog.
     */
    private var isStartShowExtraDialog = false
    /**
     * This starts true, so the first runGuideFlow with the scjrsycp switch on shows the
     * interstitial. runGuideFlow clears it after that ad, and showWithdrawPage sets it again.
     */
    private var isCountdownFinish = true
    /**
     * This makes the newer sign-in popup step of runGuideFlow one-shot.
     */
    private var isDialogStatus = false
    private var homeNewGuideDialog: HelpDialogFragment? = null
    /**
     * While this is true, runGuideFlow returns at once.
     */
    private var isGuideBlocked = false
    private var mTipText: String? = null
    /**
     * showGoldReward stores user_money from a zero-threshold red packet here. It is compared with
     * 0.01 and 0.3 to decide whether a withdraw can start.
     */
    private var redmoney = 0.0
    private var mainModel: HomeModel? = null
    private var mContinueTime: Long = 0
    private var randomGoldDialogFragment: NewBYHongBaoDialogFragment? = null
    /**
     * runGuideFlow sets this when it shows the new-user red packet. onMainGuideEvent handles guide
     * steps only once it is set.
     */
    private var isStartYdTabGiveNewGuide = false
    /**
     * This makes the limited-activity step of runGuideFlow one-shot.
     */
    private var isStartCashGuide = false
    private var step = 0
    private var percentText: String = ""
    /**
     * Together with isNew == 0, this makes runGuideFlow's interstitial step fire. The ad's close
     * or error clears it.
     */
    private var hasCountDownFinished = false
    private var hasLoaded = false
    private var isSignInShown = false
    private var isRedPacketShown = false
    private var cachedGold: String? = null
    private var cachedType: String? = null
    /**
     * With bmCgStatus 1, the guide activity is launched through guideLauncher, and its result
     * comes back to onGuideResult. Any other status stores KEY_WALK_HOME_SHOW_GUIDE and goes
     * straight to showInterstitialAd().
     */
    private fun showHomeGuide() {
        if (AppGlobals.appConfig?.userData?.bmCgStatus == 1) {
            val act = activity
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
            // Every result other than 3, including a cancel, calls showHomeGuide again, so the
            // guide is relaunched for as long as bmCgStatus stays 1.
            fragment.showHomeGuide()
        }
    }

    /**
     * This is the result listener of NewLmkGoldResultDialogFragment. For the last packet it shows
     * interstitial 1019, first asking through RemindMeDialog when notifications are off, and
     * showing the ad only if that dialog reports success. Any other packet goes on to
     * showHongBaoWithdraw.
     */
    private fun handleLmkHongbaoClick(
        fragment: NewHomeStepFragment,
        bean: GoldBean,
        i: Int
    ) {
        if (fragment.isFragmentInvalid()) return
        val activity = fragment.requireActivity()
        if (bean.isLastOne) {
            if (!WalkUtils.isNotificationEnabled(activity)) {
                RemindMeDialog.show(activity) { act, success ->
                    if (success) {
                        val instance = InterFullSinglePresenter.getInstance(act)
                        instance.showAd(1019, act)
                    }
                }
            } else {
                val instance = InterFullSinglePresenter.getInstance(activity)
                instance.showAd(1019, activity)
            }
        } else {
            fragment.showHongBaoWithdraw()
        }
    }

    @TargetApi(23)
    private fun checkPhonePermission() {
        val list = ArrayList<String>()
        val act = activity ?: return

        // On API 30 (R) and above the check is for READ_PHONE_NUMBERS. Below that it is for
        // READ_PHONE_STATE.
        val permissionName =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Manifest.permission.READ_PHONE_NUMBERS else Manifest.permission.READ_PHONE_STATE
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
            // A phone and token that are both non-empty go to sendWithdrawRequest. Otherwise the
            // user is sent to MessageAuthActivity.
            YiDunVerifier.getInstance().setCallback { phone, token ->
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

    /**
     * The `return` inside `let` leaves the whole method, so nothing is shown while the host is
     * finishing, destroyed or detached, or the network is down. residueTime and type from the
     * event arrive here as deduction and token.
     */
    private fun showCountDownDialog(deduction: Long, token: String) {
        activity?.let { act ->
            if (act.isFinishing || act.isDestroyed || !this.isAdded) return
            if (!AppUtils.isNetworkAvailable()) return
            if (countDownDialog == null) {
                countDownDialog = CountDownDialogFragment.newInstance()
                countDownDialog?.show(childFragmentManager, "CountDownFragment", deduction, token)
            } else if (countDownDialog?.isShowing() == false) {
                countDownDialog?.show(childFragmentManager, "CountDownFragment", deduction, token)
            }
            // setCallback runs even when the dialog is already on screen, so the dialog always
            // reports back to this fragment.
            countDownDialog!!.setCallback(this)
        }
    }

    /**
     * The presenter is a singleton that is fetched lazily on first use. requireActivity() throws
     * if the fragment has no host. GoldRewardCallback receives the whole param, so the position
     * and type chosen by the caller travel with the reward.
     */
    fun showRewardVideo(param: RewardVideoParam) {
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
        request.setAdListener(GoldRewardCallback(param, this))
        // rewardAdState is reset to 0 before every show.
        AppConfig2.instance.rewardAdState = 0
        fullRewardAdPresenter?.showAd(requireActivity(), request.getAdParams(), RewardAdListener(request))
    }

    private fun getFalseValue() = false
    /**
     * AppConfig2.isCaptchaActive is set before anything else, even when no captcha id is found.
     * The listener is built once and reused. It reads verifyType and the info objects when each
     * callback fires, not when the captcha started.
     */
    private fun startYiDunVerify() {
        AppConfig2.instance.isCaptchaActive = true
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onClose(closeType: Captcha.CloseType) {
                    AppLog.i(logTag, "Guide 8874 onClose 用户关闭验证码 ")
                    // Any close other than a successful one, while verifyType is 4, ends the
                    // sign-in withdraw attempt: hasPermission is cleared and the guide flow moves
                    // on.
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

                // An error with verifyType 4 moves the guide flow on in the same way as a failed
                // close.
                override fun onError(code: Int, msg: String) {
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
                    // A non-empty validate token is sent with the captcha id of the object
                    // verifyType points to. If that object is null the callback returns, and
                    // verifyType 3 or -1 sends nothing.
                    if (!TextUtils.isEmpty(validate)) {
                        AppLog.i(logTag, "YiDunVerify 验证成功 ")
                        when (verifyType) {
                            1 -> {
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
                        // An empty validate counts as a failed check and is reported to the
                        // presenter.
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

        if (!TextUtils.isEmpty(captchaId)) {
            AppLog.i(logTag, "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha")
            // The captcha is built with the activity field, a 10000 ms timeout and debug following
            // AppConfig2.isDebug.
            val captchaConfiguration = CaptchaConfiguration.Builder().captchaId(captchaId)
                .mode(
                    if (isModeCaptcha) CaptchaConfiguration.ModeType.MODE_CAPTCHA
                    else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE
                )
                .listener(captchaListener).timeout(10000).debug(AppConfig2.isDebug).build(activity)


            Captcha.getInstance().init(captchaConfiguration).validate()
        }
    }

    /**
     * downloadFlag is the dialog label that showGoldReward passes in. The third argument of
     * setRewardData is true while the reward is not finished. The dialog waits its turn in the
     * queue.
     */
    private fun showRandomGoldDialog(homeNewRewardInfo: GoldBean?, downloadFlag: String?) {
        if (isFragmentInvalid()) return
        if (homeNewRewardInfo == null) return
        if (!AppUtils.isAppActive()) return
        val showRandomGoldDialogFragment = ShowRandomGoldDialogFragment.newInstance()
        showRandomGoldDialogFragment.setRewardData(
            homeNewRewardInfo,
            RefreshHomeEvent.POSITION_HOME_MAIN,
            !homeNewRewardInfo.isIs_finish,
            downloadFlag
        )
        addDialogToFifoShow(showRandomGoldDialogFragment)
    }

    /**
     * WithdrawFragment is a shared instance. It is shown in HomeActivity's fragment manager, and a
     * null manager is passed when the host is another activity.
     */
    private fun showWithdrawDialog(accelerated: Boolean) {
        val withdrawDialogFragment = WithdrawFragment.getInstance()
        withdrawDialogFragment.setDismissListener(PostRefreshOnFinishListener())
        withdrawDialogFragment.showWithdrawExtraDialogInner((activity as? HomeActivity)?.supportFragmentManager)
    }

    private fun runRefreshHome(function: NewHomeStepFragment) {
        function.showSignInPopup()
    }

    private fun runLoadData(function: NewHomeStepFragment) {
        function.initStatusBar()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showWithdrawSuccessDialog(result: WithdrawResult) {
        getActivity()?.let { host ->
            val builder = XPopup.Builder(host)
            builder.shadowBgColor(Color.parseColor("#cc000000"))
            val build = MakePaymentDialog.Build()
            build.setTitleTip(true, "任务奖励打款界面")
            build.setRiskTip(if (result.risk != 0) result.riskTips ?: "" else "")
            build.setPayType(if (result.payType == 2) 0 else 1)
            build.setOnSuccess {
                dispatchVerifyType(10029)
                EventBus.getDefault().post(
                    RefreshHomeEvent(
                        true,
                        RefreshHomeEvent.POSITION_HOME_MAIN
                    )
                )
            }
            val popupView = build.create(host, result.money.toString())
            builder.asCustom(popupView)
            popupView.show()
        }
    }

    /**
     * The dialog gets the no-title full-screen style and is queued with 1 as setOnRefresh's second
     * argument. addDialogToFifoShow drops queued QueueDialogFragments whose getType() is 1 when
     * certain gold result dialogs close. Callers pass (event.type, money, gold) or (1, money × 2,
     * money).
     */
    private fun showQueueDialog(remainNum: Int, totalTime: Double, waitTime: Double) {
        val host = activity ?: return
        if (host.isFinishing ||
            host.isDestroyed ||
            !isAdded ||
            isDetached
        ) return
        val dialog = QueueDialogFragment.newInstance()
        val refreshListener = RefreshDialogViewListener(
            remainNum,
            this,
            dialog,
            totalTime
        )
        dialog.setStyle(
            DialogFragment.STYLE_NO_TITLE,
            R.style.DialogFullScreen
        )
        dialog.setOnRefresh(refreshListener, 1)
        dialog.setCancelable(true)
        addDialogToFifoShow(dialog)
    }

    /**
     * Any non-zero isNew counts as a new user. The presenter state is cleared before the packet is
     * shown. It returns false for old users and for an invalid fragment.
     */
    private fun tryShowNewUserGuide(): Boolean {
        if (!isFragmentInvalid()) {
            val user = AppGlobals.appConfig?.userData?.isNew ?: 0
            return if (user != 0) {
                homePresenter?.clearState()
                showNewUserRedPacket()
                true
            } else {
                false
            }
        }
        return false
    }

    /**
     * The new user's red packet: its video gives the new user's reward; either way the flow goes on.
     */
    private fun showNewUserRedPacket() {
        val act = activity ?: return
        val userData = AppGlobals.appConfig.userData
        XPopup.Builder(act).asCustom(KNewUserRedPacketDialog(act, userData, act) { result ->
            userData.isNew = 0
            setNewUserPacketShown(true)
            if (result == 1) NewerSignInRewardAction(this)()
            // onMainGuideEvent handles this event only because runGuideFlow set
            // isStartYdTabGiveNewGuide when it started the packet.
            EventBus.getDefault().post(MainGuideEvent(0, "新人引导"))
        }).show()
    }

    /**
     * The new user's guide over this page, a step at a time; after its last step the flow goes on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainGuideEvent(event: MainGuideEvent?) {
        val act = activity ?: return
        if (event == null || isFragmentInvalid() || !isStartYdTabGiveNewGuide) return
        // Each step is shown over this fragment's view. Once the last step is done,
        // completeNewUserGuide sets isNew to 1 and calls runGuideFlow again. onGuideEvent posts
        // the next position between steps.
        GuideMainUtils.showMainGuide(act, view ?: return, event.position) { completeNewUserGuide() }
    }

    /**
     * This sets verifyType 4 so that bind and verification results come back here. Only an
     * explicit isBind_zfb == false opens the pay-bind dialog, so missing user info goes on.
     * is_verify_phone goes to the permission check. Otherwise the withdraw is requested with the
     * current stage in cachedTaskId.
     */
    private fun startWithdraw() {
        if (signInWithdrawInfo == null) return
        verifyType = 4
        val user = getHomeMainUserInfo()
        val needBind = user?.data?.isBind_zfb == false
        if (needBind) {
            showPayBindDialog()
            return
        }
        val info = signInWithdrawInfo
        if (info?.is_verify_phone == true) {
            checkPhonePermission()
        } else {
            homePresenter?.requestWithdraw(
                signInWithdrawInfo?.money ?: "",
                signInWithdrawInfo?.type ?: "",
                signInWithdrawInfo?.withdraw_id.toString(),
                cachedTaskId.toString()
            )
        }
    }

    /**
     * This works only in new-user mode. The dialog is reused, today's date is stored under
     * KEY_STEP_TX_DIALOG each time it is shown, and its pick listener is set on every call. Index
     * 1 opens the withdraw dialog.
     */
    private fun showTxGuideDialog() {
        if (!AppUtils.isNewUserMode()) return

        if (txGuideDialog == null) {
            txGuideDialog = TxGuideDialogFragment.newInstance()
        }
        txGuideDialog?.let { dialog ->
            if (!dialog.isShowing()) {
                AppLog.i(
                    "NewUserToAds ",
                    "---提现引导弹窗---"
                )
                val currentDate = DateUtils.getCurrentDate()
                SpHelper.putString("KEY_STEP_TX_DIALOG", currentDate)
                dialog.show(childFragmentManager, "TxGuideDialog")
                StatisticsHelper.getInstance()
                    .onEvent(AppConfig2.instance, "count_show_tx_yd")
            }
            dialog.setOnPick { index ->
                if (index == 1) showWithdrawDialog(false)
            }
        }
    }

    /**
     * This needs both withdrawMoneyInfo and user info. If the money is null, the `?: return`
     * leaves before the cancel and confirm listeners are set. Cancel finishes the host activity,
     * and confirm calls openWeChat().
     */
    private fun showAtmWithdrawDialog(reason: String) {
        val userInfo = getHomeMainUserInfo()
        if (withdrawMoneyInfo == null || userInfo == null) return
        val dialog = AtmWithDrawAddKFDialogFragment.newInstance()
        if (!dialog.isShowing()) {
            val name = if (userInfo.data != null) {
                userInfo.data.nickname ?: ""
            } else {
                ""
            }
            dialog.showDialog(
                childFragmentManager, logTag,
                MoneyFormatUtil.format(
                    withdrawMoneyInfo?.money ?: return
                ),
                name, reason
            )
        }
        dialog.setOnCancel {
            this@NewHomeStepFragment.finishActivity()
        }
        dialog.setOnConfirm {
            openWeChat()
        }
    }

    private fun showHongBaoWithdraw() {
        if (hongBaoPresenter == null) {
            // The presenter and its stage callback are created once. Stage 0 refreshes when
            // READ_PHONE_STATE is held and otherwise launches permissionLauncher. That launcher's
            // result goes to onPermissionResult and then to verifyPhone.
            hongBaoPresenter = HongBaoTxPresenter(activity!!) { stage ->
                when (stage) {
                    0 -> {
                        val list = ArrayList<String>()
                        val granted = ContextCompat.checkSelfPermission(
                            activity!!,
                            Manifest.permission.READ_PHONE_STATE
                        ) == PackageManager.PERMISSION_GRANTED
                        if (!granted) list.add(Manifest.permission.READ_PHONE_STATE)
                        if (list.size == 0) {
                            hongBaoPresenter?.refresh()
                        } else {
                            permissionLauncher?.launch(list.toTypedArray())
                            StatisticsHelper.onEvent(
                                AppConfig2.instance,
                                "redpacket-click",
                                "redpacket-popup-show",
                                "去授权弹窗"
                            )
                        }
                    }

                    1 -> {
                        // Stage 1 shows the guide only while the guide switch is on and
                        // stepProgress is at least 0.01. It stops early if the fragment_root view
                        // is missing.
                        if (GuideMainUtils.isGuideEnabled() && stepProgress >= 0.01) {
                            val group: ViewGroup =
                                getView()?.findViewById<ViewGroup>(R.id.fragment_root) ?: return@HongBaoTxPresenter
                            GuideMainUtils.showGuide(group, getActivity())
                        }
                    }
                }
            }
        }
        hongBaoPresenter?.start()
    }

    /**
     * The key matches the one written in onSaveInstanceState. Without arguments, fromArgs is null
     * and cachedPosition ends up 1.
     */
    private fun readWithdrawWayArg(savedInstanceState: Bundle?) {
        val fromArgs = arguments?.getInt("newer_red_packet_withdraw_way", 1)
        cachedPosition = fromArgs

        if (savedInstanceState != null && fromArgs == null) {
            savedInstanceState.getInt("newer_red_packet_withdraw_way", 1)
        }

        if (cachedPosition == null) cachedPosition = 1
    }

    /**
     * Examples: with neither account bound and money 0.2, captchaHelper shows; with 0.5, the
     * WeChat tip shows. With only zfb unbound and 0.5 and wx bound, lastCaptchaResult becomes 1
     * and the flow goes on. A bound zfb sets 2. A task needing phone verification stops at the
     * permission check, and verification then calls this method again.
     */
    private fun handleTaskWithdraw(task: HomeTask.DataBean.ListBean?) {
        if (task == null) return

        lastCaptchaResult = -1
        val user = getHomeMainUserInfo()?.data
        val bindZfb = user?.isBind_zfb
        val bindWx = getHomeMainUserInfo()?.data?.isBind_wx

        // A null from missing user info is not false, so missing user info falls through to the
        // last branch and sets 2.
        if (bindZfb == false && bindWx == false) {
            // 两者都未绑定
            AppConfig2.instance.setNewUserFlag(true)
            if (task.getMoney() < 0.3) {
                captchaHelper?.show()
            } else {
                authPresenter?.showTip(AdPlacement.HOME_WITHDRAW.toString())
            }
            return
        } else if (bindZfb == false) {
            // 未绑定支付宝
            if (task.getMoney() < 0.3) {
                lastCaptchaResult = 2
                AppConfig2.instance.setNewUserFlag(true)
                captchaHelper?.show()
                return
            } else {
                lastCaptchaResult = 1
            }
            if (getHomeMainUserInfo()?.data?.isBind_wx == false) {
                AppConfig2.instance.setNewUserFlag(true)
                authPresenter?.showTip(AdPlacement.HOME_WITHDRAW.toString())
                return
            }
        } else {
            lastCaptchaResult = 2
        }

        if (task.is_verify_phone) {
            checkPhonePermission()
            return
        }

        goldCount = task.rule_id
        homePresenter?.requestTask(
            lastCaptchaResult.toString(),
            cachedTaskId.toString(),
            goldCount.toString(),
            task.money.toString(),
            task.getWithdraw_id().toString(),
            task.getType()
        )
    }

    /**
     * getLaunchIntentForPackage returns null when the package is not installed, and the thrown
     * ActivityNotFoundException turns that into a toast. The share count is logged whether or not
     * the launch worked.
     */
    private fun openWeChat() {
        if (activity == null) return
        try {
            AppConfig2.instance.setNewUserFlag(true)
            val packageManager = activity!!.packageManager
            val intent =
                packageManager.getLaunchIntentForPackage("com.tencent.mm")
                    ?: throw ActivityNotFoundException()
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ToastHelper.showToast("检查到您手机没有安装微信，请安装后使用该功能")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        StatisticsHelper.getInstance().onEvent(activity, "count_share")
    }

    /**
     * This shows only while red packets are enabled, with one fixed label allowed in any case. The
     * dialog's result is handed to handleLmkHongbaoClick, which treats its finalGold argument as
     * the index.
     */
    private fun showGoldResultDialog(goldBean: GoldBean, tag: String) {
        val host = activity ?: return
        if (host.isFinishing ||
            host.isDestroyed ||
            !isAdded ||
            isDetached
        ) return
        if (!(AppUtils.isRedPacketEnabled() || tag == "零门槛红包领取")) return

        val dialog = NewLmkGoldResultDialogFragment.newInstance()
        dialog.setData(goldBean, RefreshHomeEvent.POSITION_HOME_MAIN, tag)
        dialog.setResultListener { finalGold ->
            this@NewHomeStepFragment.handleLmkHongbaoClick(
                this,
                goldBean,
                finalGold
            )
        }
        addDialogToFifoShow(dialog)
    }

    /**
     * showInterstitialAd's close or error callback lands here. When DateUtils.isToday(47) holds,
     * it goes straight to the random withdraw check. Otherwise isFirst_tx_switch decides between
     * the withdraw guide dialog and that check.
     */
    private fun showWithdrawGuide() {
        if (activity == null ||
            activity!!.isFinishing ||
            activity!!.isDestroyed ||
            !isAdded
        ) return
        if (DateUtils.isToday(47)) {
            checkShowRandomTxDialog()
            return
        }
        val userInfo = getHomeMainUserInfo()
        if (userInfo?.data != null && userInfo.data.isFirst_tx_switch) {
            showTxGuideDialog()
        } else {
            AppLog.i("NewUserToAds ", "---提现引导弹窗，已引导---")
            checkShowRandomTxDialog()
        }
    }

    private fun onDialogConfirm(dialog: BaseTipDialog, fragment: NewHomeStepFragment, view: View) {
        // The dialog is dismissed before the app is left.
        dialog.dismiss()
        AppNavigator.getInstance().exitApp(fragment.activity!!)
    }

    /**
     * showAd is called before the listener is set. Only onAdClose runs cb, so a failed or skipped
     * ad leaves cb unrun.
     */
    private fun showInterstitialAd(cb: Runnable) {
        if (isFragmentInvalid()) {
            return
        }
        adPresenter?.let {
            it.showAd(activity, 1001)
            it.setAdListener(object : AdPresenter.AdInteractionListener {
                override fun onAdSkip() {}
                override fun onShowSuccess() {}
                override fun onVideoComplete() {}
                override fun onRewardEarned() {}
                override fun onAdClose() {
                    cb.run()
                }

                override fun onAdStartLoad() {}
                override fun onAdLoadSuccess() {}
                override fun onAdCacheSuccess() {}
                override fun onAdLoadFailed(str: String?, i: Int) {}
                override fun onAdShow() {}
                override fun onAdClick() {}
                override fun onAdFailed(errMsg: String?) {
                }
            })
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showEnergyOverDialog() {
        // The popup and its confirm action are built once and cached, and later calls only show it
        // again. On success, the EnergyModel callback requests home data with type 2, and a
        // failure is only logged.
        if (energyOverPopup == null) {
            val builder = DialogUtils.getBuilder(activity!!)
            builder.popupWidth(ScreenUtils.getScreenWidth(activity) - DensityUtils.dp(40))
            val dialog = EnergyOverDialog(activity!!) {
                EnergyModel().setCallback(RequestCallback({
                    homePresenter?.requestData(2)
                }, { errMsg ->
                    AppLog.i("---", "setCallback onFailure: $errMsg")
                }))
            }
            builder.asCustom(dialog)
            energyOverPopup = dialog
        }
        energyOverPopup?.show()
    }

    /**
     * This shows nothing unless the user is VIP and the host is alive. Result 2 starts the double
     * reward video (type 21000, POSITION_RED_TWICE). Results 0 and 1 post ResetRewardEvent.
     */
    private fun showYdGoldDialogWithRedirect(goldBean: GoldBean, taskId: String?) {
        if (activity == null || activity!!.isFinishing || activity!!.isDestroyed || !isAdded || isDetached || !AppUtils.isVip()) return
        val dialog = ShowYDGoldDialogFragment.newInstance()
        dialog.setData(goldBean, RefreshHomeEvent.POSITION_HOME_MAIN, taskId)
        dialog.setListener(object : ShowYDGoldDialogFragment.OnResultListener {
            override fun onResult(result: Int) {
                when (result) {
                    1 -> {
                        EventBus.getDefault().post(ResetRewardEvent())
                    }
                    2 -> {
                        AppLog.i("刷新首页444", needRefreshHome.toString())
                        val param = RewardVideoParam()
                        param.taskId = ""
                        param.did = ""
                        param.position = YunDongEvent.POSITION_RED_TWICE
                        param.type = 21000
                        showRewardVideo(param)
                    }
                    0 -> {
                        EventBus.getDefault().post(ResetRewardEvent())
                    }
                }
            }
        })
        addDialogToFifoShow(dialog)
    }

    // 提现方式选择回调
    private fun onWithdrawTypeSelected(type: Int) {
        if (type == 0) {
            showPayBindDialog()
        } else if (type == 1) {
            if (AppGlobals.appConfig.userData != null && AppGlobals.appConfig.userData.isBind_wx) {
                verifyType = 3
                onWechatLoginSuccess(null)
            } else {
                val presenter = authPresenter
                if (presenter != null) {
                    verifyType = 3
                    presenter.showTip("" + AdPlacement.HOME_BALANCE)
                }
            }
        }
    }

    /**
     * The dialog cannot be cancelled by back or by an outside touch. An empty message falls back
     * to the default text. The button dismisses and exits the app, and the close icon only
     * dismisses.
     */
    @SuppressLint("SetTextI18n")
    private fun showWithdrawErrorDialog(s: String?) {
        BaseTipDialog(activity!!, true).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            val inflate = View.inflate(activity, R.layout.dialog_withdraw, null)
            val mTitle = inflate.findViewById<TextView>(R.id.title)
            val mMsg = inflate.findViewById<TextView>(R.id.tv_msg)
            val ivType = inflate.findViewById<ImageView>(R.id.iv_type)
            val ivClose = inflate.findViewById<ImageView>(R.id.closeIv)
            val btn = inflate.findViewById<Button>(R.id.three_bei_btn)
            mTitle.visibility = View.VISIBLE
            mTitle.text = "温馨提示"
            btn.text = "退出App"
            mMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            if (TextUtils.isEmpty(s)) mMsg.text =
                "系统检测账号状态异常"
            else mMsg.text = s
            ivType.setBackgroundResource(R.mipmap.tx_icon_remind)
            btn.setBackgroundResource(R.drawable.bg_shape_896433_r30)
            btn.setOnClickListener {
                dismiss()
                AppNavigator.getInstance().exitApp(activity!!)
            }
            ivClose.setOnClickListener { dismiss() }
            setView(inflate)
            show()
        }
    }

    // 权限申请结果回调
    private fun onPermissionResult(result: Map<String, Boolean>) {
        // verifyPhone runs for every permission result, whatever the grants map holds.
        hongBaoPresenter?.verifyPhone()
    }

    private fun showYdGoldDialogWithCallback(goldBean: GoldBean, taskId: String?) {
        if (activity == null || activity!!.isFinishing || activity!!.isDestroyed || !isAdded || isDetached || !AppUtils.isVip()) return
        val dialog = ShowYDGoldDialogFragment.newInstance()
        dialog.setData(goldBean, RefreshHomeEvent.POSITION_HOME_MAIN, taskId)
        dialog.setListener(object : ShowYDGoldDialogFragment.OnResultListener {
            override fun onResult(result: Int) {
                when (result) {
                    1 -> {
                        EventBus.getDefault().post(ResetRewardEvent())
                    }
                    2 -> {
                        EventBus.getDefault().post(ResetRewardEvent())
                    }
                    0 -> {
                        EventBus.getDefault().post(ResetRewardEvent())
                    }
                }
            }
        })
        addDialogToFifoShow(dialog)
    }

    /**
     * This runs in order: account bind by txType (0 WeChat, 1 zfb), captcha, phone, then withdraw.
     * Each check returns, and its success handler clears the flag and calls this method again.
     * Example: txType 1, bound, captcha and phone both needed. The first call starts the captcha,
     * the captcha success re-enters and stops at phone, and the phone success re-enters and calls
     * withdraw(money, "2").
     */
    private fun handleWithdrawInfo(bean: HomeWithdrawMoneyInfo?) {
        if (bean == null) return
        when (bean.txType) {
            0 -> {//微信
                if (!bean.isBind_wx) {
                    AppConfig2.instance.needReload = true
                    authPresenter?.showTip("" + AdPlacement.HOME_BALANCE)
                    return
                }
            }
            1 -> {//支付宝
                if (!bean.isBind_ali) {
                    AppConfig2.instance.needReload = true
                    captchaHelper?.show()
                    return
                }
            }
        }
        if (bean.isIs_verify_captcha) {
            startYiDunVerify()
            return
        }
        if (bean.isIs_verify_phone) {
            checkPhonePermission()
            return
        }
        withdrawSelectDialog?.dismiss()
        // txType 0 is sent as "1", and any other txType as "2".
        homePresenter?.withdraw(
            bean.money.toString() + "",
            if (bean.txType == 0) "1" else "2"
        )
    }

    private fun runRefreshHomeData() {
        homePresenter?.requestData(2)
    }

    private fun finishActivity() {
        activity?.finish()
    }

    // 显示金币弹窗
    private fun showGoldDialog(
        gold: String?,
        task_name: String?,
        task_name_keli: String?
    ) {
        AppLog.d(logTag, "showGoldDialog isVisible = $isFragmentVisible")
        if (activity == null ||
            activity!!.isFinishing ||
            activity!!.isDestroyed ||
            !isAdded
        ) {
            AppLog.d(logTag, "showGoldDialog return ")
            return
        }
        if (AppUtils.isLogin()) {
            // Clearing currentDialog lets the queue poll at once, even while another queued dialog
            // is still on screen.
            currentDialog = null
            val fragment = GoldDialogFragment.newInstance()
            fragment.setParams(
                gold,
                cachedPhone,
                AdPlacement.HOME_BALANCE,
                task_name,
                task_name_keli,
                RefreshHomeEvent.POSITION_HOME_MAIN,
                "运动界面弹窗"
            )
            addDialogToFifoShow(fragment)
        }
    }

    private fun handleCurrentTask() {
        handleTaskClick(homeTaskItem)
    }

    /**
     * The callbacks ignore results that arrive after the view is destroyed. A received gold amount
     * becomes a queued gold dialog. ContinueEvent with FLOATING_HB triggers this.
     */
    private fun initFloatingHb() {
        if (homeModel == null) {
            homeModel = HomeModel(object :
                GoldCallback {
                override fun onGoldReceived(goldBean: GoldBean, msg: String) {
                    if (isViewDestroyed()) {
                        return
                    }
                    showGoldDialogWithMessage("" + goldBean.gold)
                }

                override fun onGoldError(errMsg: String) {
                    if (isViewDestroyed()) {
                        return
                    }
                    AppLog.d(logTag, "FloatingHbModel errMsg = $errMsg")
                }
            })
        }
        homeModel!!.load()
    }

    private fun showRandomTxGuide() {
        GuideHomeHelper.getInstance(activity).show { homePresenter?.requestData(2) }
    }

    // 显示中间弹窗
    private fun showGoldDialogWithMessage(gold: String, taskId: String? = null) {
        if (activity == null || activity!!.isFinishing || activity!!.isDestroyed || !isAdded || isDetached || !AppUtils.isVip()) return
        val fragment = ShowGoldDialogFragment.newInstance()
        fragment.setData(gold, RefreshHomeEvent.POSITION_HOME_MAIN, false, taskId)
        addDialogToFifoShow(fragment)
    }

    // 按位置显示红包弹窗
    private fun showRedDialog(gold: String, position: Int) {
        if (activity == null || activity!!.isFinishing || activity!!.isDestroyed || !isAdded || !AppUtils.isLogin()) return
        if (YunDongEvent.POSITION_MONEY_RED == position) {
            if (lmkHongbaoDialog == null) {
                lmkHongbaoDialog = NewLmkHongbaoDialogFragment.newInstance()
            }
            // lmkhb_zdlq_time is in seconds: 5 becomes 5000 ms, while 0, a negative value or
            // missing info becomes -1L.
            val autoReceiveTime = getHomeMainUserInfo()?.data?.lmkhb_zdlq_time ?: -1
            val dialog = lmkHongbaoDialog
            if (dialog != null && !dialog.isShowing()) {
                dialog.show(
                    childFragmentManager, "NewLmkHongbaoDialogFragment", gold, position,
                    if (autoReceiveTime <= 0) -1L else autoReceiveTime * 1000L
                )
            }
        } else if (YunDongEvent.POSITION_RED == position) {
            if (yunDongRedDialog == null) {
                yunDongRedDialog = NewYunDongRedDialogFragment.newInstance()
            }
            val dialog: BaseDialogFragment? = yunDongRedDialog
            if (dialog == null || !dialog.isShowing()) {
                val callback = NewYunDongRedDialogFragment.OnConfirmListener { dialogShown }
                yunDongRedDialog?.showWithTask(childFragmentManager, "YunDongRedDialogFragment", gold, position, callback)
            }
        } else {
            homePresenter?.requestRedPacket(gold)
        }
    }

    // 重置状态标记
    private fun resetFlags() {
        isDialogShowing = false
        isGoldAnimationShown = false
        isFirstLoad = false
        isSecondLoad = false
        isAutoWithdraw = false
        showRandomTx = true
        canShowGoldAd = true
        isVerifyPending = false
        isPendingVerify = false
        isCaptchaPending = false
        guideShown = false
    }

    /**
     * The popup is full-width. Go-play switches to the CCY page, and the rule link opens in
     * WebViewActivity, with a toast when the link is empty. The exposure report below runs each
     * time the popup is shown, and the SP keys limit it to once per user type.
     */
    private fun showLimitedActivityDialog() {
        if (activity == null) {
            return
        }
        val builder = DialogUtils.getBuilder(activity!!)
        builder.popupWidth(ScreenUtils.getScreenWidth(activity))
        val popupView: BasePopupView = LimitedActivityDialog(activity!!, object : LimitedActivityDialog.OnDialogClickListener {
            override fun onGoPlay() {
                EventBus.getDefault().post(HomeViewPageEvent(HomeViewPageEvent.HOME_CCY_PAGE))
                StatisticsHelper.onEvent(AppConfig2.instance, "cg-popup-show", "cg-popup-click", "\u70b9\u51fb\u53bb\u73a9\u73a9")
            }

            override fun onRuleClick() {
                val link = AppGlobals.appConfig?.ctivity_rules_link
                if (TextUtils.isEmpty(link)) {
                    ToastHelper.showToast("\u6682\u65e0\u94fe\u63a5")
                    return
                }
                val intent = Intent(activity, WebViewActivity::class.java)
                val bundle = Bundle()
                bundle.putString("Url", link)
                bundle.putString("Title", "\u95ef\u5173\u6d3b\u52a8\u89c4\u5219")
                intent.putExtras(bundle)
                startActivity(intent)
            }

            override fun onClose() {
                StatisticsHelper.onEvent(AppConfig2.instance, "cg-popup-show", "cg-popup-click", "\u70b9\u51fb\u5173\u95ed")
            }
        })
        builder.asCustom(popupView)
        popupView.show()
        val userData = AppGlobals.appConfig.userData
        //新老用户的弹窗曝光各只上报一次
        if (userData != null && !userData.isOld && !SpHelper.getBoolean("KEY_IS_REPORT_NEW_USER_SHOW_PASS_SIGN", false)) {
            StatisticsHelper.onEvent(AppConfig2.instance, "cg-popup-show", "cg-popup-usertype", "\u65b0\u7528\u6237")
            SpHelper.putBoolean("KEY_IS_REPORT_NEW_USER_SHOW_PASS_SIGN", true)
        } else if (userData != null && userData.isOld && !SpHelper.getBoolean("KEY_IS_REPORT_OLD_USER_SHOW_PASS_SIGN", false)) {
            StatisticsHelper.onEvent(AppConfig2.instance, "cg-popup-show", "cg-popup-usertype", "\u8001\u7528\u6237")
            SpHelper.putBoolean("KEY_IS_REPORT_OLD_USER_SHOW_PASS_SIGN", true)
        }
    }

    /**
     * Example: a count of 2 with DateUtils.isToday(51) false resets the count to 0 and stores
     * today's date. This path shows the dialog after 400 ms without raising the count. Only
     * runRandomTx increments it.
     */
    private fun checkShowRandomTxDialog() {
        //非当天则重置随机提现弹窗次数
        if (!DateUtils.isToday(51) && SpHelper.getInt("SHOW_RANDOM_TX_DIALOG_COUNT", 0) >= 2) {
            SpHelper.putInt("SHOW_RANDOM_TX_DIALOG_COUNT", 0)
            SpHelper.putString("KEY_SHOW_RANDOM_TX", DateUtils.getCurrentDate())
        }
        val data = getHomeMainUserInfo()?.data ?: return
        if (data.isSjtx_switch && SpHelper.getInt("SHOW_RANDOM_TX_DIALOG_COUNT", 0) < 2) {
            view?.postDelayed({ showRandomTxRewardDialog() }, 400L)
        }
    }

    /**
     * An unlocked sleep record opens directly, with no dialog queued. Otherwise the dialog is
     * queued: type 1 opens the record and any other type queues interstitial 1015.
     */
    private fun addSleepRecordDialog() {
        if (isPageInvalid()) {
            return
        }
        val dialog = SleepRecordDialogFragment.newInstance()
        if (dialog.isSleepRecordUnlocked()) {
            BaseReplaceFragmentActivity.replaceFragment(SleepRecordFragment(), requireActivity())
            isSleepRecordOpened = true
            return
        }
        dialog.configure("\u7761\u7720\u8bb0\u5f55\u5165\u53e3\u5f39\u7a97") { type: Int ->
            if (isPageInvalid()) {
                return@configure
            }
            if (type == 1) {
                BaseReplaceFragmentActivity.replaceFragment(SleepRecordFragment(), requireActivity())
                isSleepRecordOpened = true
            } else {
                showInterFullAdDialog(1015)
            }
        }
        addDialogToFifoShow(dialog)
    }

    /**
     * An empty full-screen host (style 1, STYLE_NO_TITLE) takes a turn in the queue, so the ad
     * never overlaps another queued dialog. The ad's callback or a tap on the empty view dismisses
     * the host, which frees the queue.
     */
    private fun showInterFullAdDialog(position: Int) {
        if (isPageInvalid()) {
            return
        }
        val gDialog = QueueDialogFragment.newInstance()
        gDialog.setStyle(1, R.style.DialogFullScreen)
        gDialog.setOnRefresh(object : QueueDialogFragment.OnDialogViewListener {
            override fun getLayout(): Int {
                return R.layout.dialog_empty_layout
            }

            override fun convertView(dialog: Dialog, view: View) {
                val presenter = InterFullSinglePresenter.getInstance(requireActivity())
                presenter.showAdWithCallback(position, { gDialog.dismissDialog(true) }, requireActivity())
                view.setOnClickListener {
                    runCatching {
                        gDialog.dismissDialog(true)
                    }
                }
            }
        }, 0)
        gDialog.isCancelable = true
        addDialogToFifoShow(gDialog)
    }

    /**
     * This reads the activity field, so it reports invalid until onCreateView has run.
     */
    private fun isPageInvalid(): Boolean {
        if (activity != null && !activity!!.isFinishing && !activity!!.isDestroyed && isAdded && !isDetached) {
            return false
        }
        return true
    }

    /**
     * signInData is cleared after the request, so repeat calls do nothing until new data arrives.
     * If the presenter is null, the data is kept.
     */
    private fun doSignIn(type: Int) {
        if (signInData != null) {
            if (homePresenter != null) {
                homePresenter?.requestSignIn(type)
                signInData = null
            }
        }
    }

    /**
     * This is null before onCreateView, and until the presenter's view holds user info.
     */
    private fun getHomeMainUserInfo(): HomeMainUserInfo? {
        return homePresenter?.homeStepView?.getUserInfo()
    }

    /**
     * Shows dialogs one at a time in arrival order. A non-null dialog is always queued first. A
     * null argument only tries to show the next one. Nothing is taken from the queue while a
     * dialog is current or isAdLoaded is true, so queued dialogs wait for a later call.
     */
    private fun addDialogToFifoShow(dialog: BaseDialogFragment?) {
        if (dialog != null) {
            dialogQueue.offer(dialog)
            AppLog.d(TAG, "\u52a0\u5165\u961f\u5217 size = " + dialogQueue.size)
        }
        AppLog.d(TAG, "addDialogToFifoShow  currentDialog = $currentDialog isAdLoaded = $isAdLoaded")
        if (currentDialog == null && !isAdLoaded) {
            currentDialog = dialogQueue.poll()
            AppLog.d(TAG, "\u8bfb\u53d6\u961f\u5217 size = " + dialogQueue.size)
            val showDialog = currentDialog
            if (showDialog != null) {
                // The callback is set on each dialog just before that dialog is shown, so every
                // queued dialog releases the queue when it is dismissed.
                showDialog.setDismissCallback {
                    //金币结果弹窗关闭后，移除队列中类型为 1 的弹窗
                    val removeQueueType = if (showDialog is ShowGoldDialogFragment) {
                        // A sign-position gold dialog refreshes home data when it closes and never
                        // purges the queue.
                        if (showDialog.getPosition() == RefreshHomeEvent.POSITION_HOME_SIGN) {
                            homePresenter?.requestData(2)
                        }
                        false
                    } else {
                        // The zero-threshold result, a step gold dialog not opened from a video,
                        // and a random gold dialog without double purge the queued type-1
                        // QueueDialogFragments.
                        showDialog is NewLmkGoldResultDialogFragment
                                || showDialog is ShowYDGoldDialogFragment && !showDialog.isFromVideo()
                                || showDialog is ShowRandomGoldDialogFragment && !showDialog.doubleAvailable
                    }
                    if (removeQueueType) {
                        // The cast depends on dialogQueue being created as a LinkedList. Removing
                        // through the iterator avoids ConcurrentModificationException.
                        val list = dialogQueue as LinkedList<BaseDialogFragment>
                        val ite = list.iterator()
                        while (ite.hasNext()) {
                            val item = ite.next()
                            if (item is QueueDialogFragment && item.getType() == 1) {
                                ite.remove()
                            }
                        }
                    }
                    AppLog.d(TAG, "$showDialog \u5173\u95ed\u5f39\u7a97\u76d1\u542c")
                    HomeActivity.dialogShowState = 0
                    // Clearing currentDialog before the recursive null call lets the next queued
                    // dialog show.
                    currentDialog = null
                    addDialogToFifoShow(null)
                    AppLog.d("GoldDialogFragment", "\u5173\u95ed\u5f39\u7a97\u76d1\u542c")
                }
                // Every branch sets HomeActivity.dialogShowState to 4 and shows the dialog with
                // childFragmentManager and TAG. The dismiss callback puts the state back to 0.
                when (currentDialog) {
                    is GoldDialogFragment -> {
                        AppLog.d(TAG, "\u663e\u793aGoldDialogFragment\u5f39\u7a97")
                        HomeActivity.dialogShowState = 4
                        (currentDialog as GoldDialogFragment).show(childFragmentManager, TAG)
                    }
                    is ShowGoldDialogFragment -> {
                        AppLog.d(TAG, "\u663e\u793aShowGoldDialogFragment\u5f39\u7a97")
                        HomeActivity.dialogShowState = 4
                        (currentDialog as ShowGoldDialogFragment).show(childFragmentManager, TAG)
                    }
                    else -> {
                        if (currentDialog != null) {
                            AppLog.d(TAG, "\u663e\u793a" + currentDialog!!.javaClass.simpleName + "\u5f39\u7a97")
                            HomeActivity.dialogShowState = 4
                            currentDialog!!.show(childFragmentManager, TAG)
                        }
                    }
                }
            }
        }
    }

    /**
     * This does nothing unless the nine-grid lottery is enabled. It is shown from home without
     * double gold.
     */
    private fun showNineLotteryGoldDialog() {
        if (AppUtils.isShowNineLottery()) {
            val fragment = NineLotteryGoldDialogFragment.newInstance()
            fragment.isFromHome = true
            fragment.isDoubleGold = false
            fragment.show(requireFragmentManager(), NineLotteryGoldDialogFragment::class.java.toString())
        }
    }

    /**
     * In tool mode nothing is queued. Otherwise an empty host takes a queue turn, and the reward
     * ad's callback or a tap on the host dismisses it.
     */
    private fun showRewardAdDialog(position: Int) {
        if (AppKT.isToolMode()) {
            return
        }
        val gDialog = QueueDialogFragment.newInstance()
        gDialog.setStyle(1, R.style.DialogFullScreen)
        gDialog.setOnRefresh(object : QueueDialogFragment.OnDialogViewListener {
            override fun getLayout(): Int {
                return R.layout.dialog_empty_layout
            }

            override fun convertView(dialog: Dialog, view: View) {
                view.setOnClickListener {
                    try {
                        gDialog.dismissDialog(true)
                    } catch (e: Exception) {
                    }
                }
                RewardAdPresenter.getInstance(activity)
                    .showRewardAd(activity, position) { gDialog.dismissDialog(true) }
            }
        }, 0)
        gDialog.isCancelable = true
        addDialogToFifoShow(gDialog)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("UseRequireInsteadOfGet")
    fun onBackHomeShowCpEvent(event: BackHomeShowCpEvent?) {
        if (!isFragmentVisible) {
            return
        }
        if (event != null && event.isShow() && activity != null) {
            val presenter = InterFullSinglePresenter.getInstance(activity!!)
            presenter.showAd(1017, activity!!)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBaiYuanTKEvent(event: BaiYuanTKEvent?) {
        if (event != null && event.data != null) {
            showHongBaoDialog(event.data!!)
            // The dialog shows on every event, while the timestamp toggles. Starting from 0, the
            // first event stores -1L, the next stores the current time, and the third stores -1L
            // again.
            if (mBaiYuanTime <= -1L) {
                mBaiYuanTime = System.currentTimeMillis()
            } else {
                mBaiYuanTime = -1L
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWXEvent(event: BindWXEvent?) {
        if (isFragmentInvalid()) return
        event?.let {
            when {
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
        if (isFragmentInvalid()) return

        val tag = event?.tag

        when(tag) {

            WithdrawFragment.getTag() -> {
                if (isCountDownPaused) {
                    AppLog.i("首页流程1818", "")
                    runGuideFlow()
                    isAwaitingResult = false
                }
            }
            NewBYHongBaoDialogFragment.TAG -> {
                AppLog.i("首页流程1919", "")
                isAwaitingResult = false
                if (!isPendingSignInCallback) return

                runGuideFlow()
            }

            NineLotteryFragment.fragmentTag() -> {
                if (event?.data != null && !isDailyGoldShown) {
                    runGuideFlow()
                }
                isDailyGoldShown = false
            }

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseMessageAuthEvent(event: CloseMessageAuthEvent?) {
        if (isFragmentInvalid()) return
        if (event != null && event.isClose && verifyType == 4) {
            AppLog.i("首页流程66", "")
            isAwaitingResult = false
            runGuideFlow()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent?) {
        if(event != null && signInData != null) {
            if( event.type == 1051) {
                doSignIn(1)
            }
        }
        if (event == null) return
        if (event.type == AdPlacement.SIGN_IN && signInData != null) {
            doSignIn(2)

            AppLog.i(logTag, "sign")

        } else if (event.type == AdPlacement.FLOATING_HB) {
            initFloatingHb()
        }else if (event.type == AdPlacement.REFRESH_HOME) {
            homePresenter?.requestData(2)
        }
    }

    /**
     * EventBus is registered here and unregistered in onDestroy, so events also arrive while the
     * view is gone or the page is hidden. This is why most handlers check isFragmentInvalid first.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        EventBus.getDefault().register(this)
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onGuideResult(this, result)
        }
        guideLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onGuideResult(this, result)
        }
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { map ->
            onPermissionResult(map)
        }
    }

    /**
     * The presenters get this fragment as their callbacks before createView runs. Their view is
     * added inside fragment_root. Without a host activity, no view is created and the presenters
     * stay null.
     */
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        val fragmentActivity = getActivity()
        activity = fragmentActivity
        var view: View? = null
        if (fragmentActivity != null) {
            val rootView = inflater.inflate(R.layout.home_main_fragment, group, false)
            val rootLayout = rootView.findViewById<FrameLayout>(R.id.fragment_root)
            homePresenter = HomePresenter(fragmentActivity, this)
            authPresenter = RewardTipView(fragmentActivity, this)
            captchaHelper = LowMoneyDialog(fragmentActivity, this)
            homePresenter?.setListener(this)
            // preLogin's callback sends the user to MessageAuthActivity through openMessageAuth.
            YiDunVerifier.getInstance().preLogin(activity!!) {
                openMessageAuth("", "")
            }
            view = homePresenter?.createView()
            if (view != null) {
                rootLayout.addView(view)
            }
            adPresenter = AdPresenter.getInstance(fragmentActivity)
            return rootView
        }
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
            GuideFingerHelper.isNotifyShowMoneyRecordHongBao =
                getHomeMainUserInfo()?.data?.isXjhb_record == true
        }

    }

    /**
     * Unregistering here pairs with the register call in onCreate. GuideHomeHelper is released for
     * the activity field.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        homePresenter?.onDestroy()
        GuideHomeHelper.getInstance(activity).release()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExtraDialogDismissEvent(event: WithdrawCloseEvent) {
        isStartShowExtraDialog = true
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
                EventBus.getDefault().post(LmkHongBaoDoubleEvent(it.did))
            }
            // The running red packet's video (NewYunDongRedDialogFragment) was watched: its reward.
            if (it.isSuccess && it.position == YunDongEvent.POSITION_RED) {
                EventBus.getDefault().post(YunDongEvent(it.taskId ?: "", true, it.position))
            }

            if (it.isSuccess && (it.position == AdPlacement.POSITION_SIGN_IN || it.position == AdPlacement.POSITION_GOLD_REWARD)) {
                if ("index_videoInstall" != cachedTitle) {
                    cachedTitle = it.type
                    cachedPhone = it.text
                }

                // With type "ad" and a non-empty goldText, the presenter shows the ad gold.
                // Otherwise a gold dialog is queued with the type, taskId and pkgName.
                val txt = goldText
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
                if (utils.guideTypes[event.position] == GuideMainUtils.GuideType.MONEY_FORCE_WITHDRAW_GUIDE) {
                    utils.isForceWithdrawGuideShown = true
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeRewardVideoTaskEvent(event: HomeRewardVideoTaskEvent?) {
        event?.let {
            if (it.position != HomeRewardVideoTaskEvent.POSITION_FLOW_REWARD_TASK) {
                return
            }

            if (TextUtils.isEmpty(event.task)) {
                AppLog.d(logTag, "Task rule id is null ")
                return
            }

            val rewardVideoModel = HomeRewardVideoModel(object : RewardCallback<RewardVideoBean> {
                override fun onLoadDataFail(errMsg: String, tag: Int) {
                    AppLog.d(logTag, "HomeRewardVideoModel onLoadDataFail ")
                }

                override fun onLoadDataSuccess(bean: RewardVideoBean?, tag: Int) {
                    AppLog.d(logTag, "HomeRewardVideoModel onLoadDataSuccess ")
                    refreshHomeStep(2)
                }
            })

            if (activity != null && event.type == 1) {
                rewardVideoModel.loadData(UserManager.getInstance().userId, event.task)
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
        if (!SpHelper.getBoolean("KEY_MUSIC_MUSE_UNLOCK", false) && !AppKT.isToolMode()) {
            MusicMuseUnLockDialog.show(activity!!)
        } else {
            BaseReplaceFragmentActivity.replaceFragment(MusicListFragment(), requireActivity())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNineLotteryContinueEvent(event: NineLotteryContinueEvent) {
        if (isFragmentInvalid()) return
        lotteryGoType = 2
        Log.e("devlog", "继续抽奖-go_type：$lotteryGoType")
        val fragment = NineLotteryFragment.newInstance(0, lotteryGoType, true)
        fragment.setOnLotteryListener(object : NineLotteryFragment.OnLotteryListener {
            override fun onResult(i: Int) {
                // A result of 0 plays no video. homePresenter?.requestData(2) runs for every result, after any
                // video request has been started.
                if (i != 0) {
                    // 按抽奖结果选择奖励位置
                    dispatchVerifyType(
                        when (i) {
                            0 -> 10140
                            1 -> 1008
                            else -> 1010
                        }
                    )
                }
                homePresenter?.requestData(2)
            }
        })
        fragment.show(getActivity()?.supportFragmentManager)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNineLotteryShow(event: NineLotteryShowEvent?) {
        showNineLottery()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotifyShowSignInEvent(event: NotifyShowSignInEvent?) {
        if (!isFragmentInvalid() && event != null && event.bean != null) {
            isAwaitingResult = true
            isDialogShown = true
            showNewerSignInDialog(event.bean, true)
        }
    }

    /**
     * isPaused is set and the homepage_view page time is ended. The presenter pauses first.
     */
    override fun onPause() {
        AppLog.d(logTag, "onPause")
        super.onPause()
        homePresenter?.onPause()
        isPaused = true
        StatisticsHelper.getInstance().onPageEnd(null, "homepage_view")
    }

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
        homeTaskItem = event?.task
        event?.let {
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
        if (requestCode == 1000) {
            YiDunVerifier.getInstance().setCallback { loginName, name ->
                if (loginName.isNotEmpty() && name.isNotEmpty()) {
                    sendWithdrawRequest(loginName, name)
                } else {
                    openMessageAuth("","")
                }
            }
        }
    }

    /**
     * The presenter resumes first. Then isAdLoaded is cleared and the queue is drained of dialogs
     * held since onSaveInstanceState.
     */
    override fun onResume() {
        super.onResume()
        homePresenter?.onResume()
        isAdLoaded = false
        addDialogToFifoShow(null)
        AppLog.d(logTag, "onResume")
        if (isCaptchaPending) {
            initStatusBar()
            isCaptchaPending = false
        }
        // pendingVideoType uses -1 for nothing pending. Only the DID, ANNOUNCE, SIGN and LOTTERY
        // placements restart the guide flow. Any other pending type is dropped unhandled.
        if (!taskWaitingPopup && pendingVideoType != -1) {
            if (pendingVideoType == AdPlacement.DID || pendingVideoType == AdPlacement.ANNOUNCE
                || pendingVideoType == AdPlacement.SIGN || pendingVideoType == AdPlacement.LOTTERY
            ) {
                AppLog.i("首页流程11", "${pendingVideoType}")
                processProcess = false
                runGuideFlow()
            }
            pendingVideoType = -1
        }
        // This clears isInvisible without the homepg_ready report that onVisible makes.
        if (isInvisible && isPageReady) {
            isInvisible = false
        }
        StatisticsHelper.getInstance().onEvent(null, "homepage_view")
        AppLog.i("刷新首页222", "${isResumed}")
        // This consumes a refresh that onRefreshHomeEvent deferred while the page was hidden.
        if (isResumed) {
            isResumed = false;
            refreshHomeStep(2)
        }
        NewHomeStepView.canShowGoldAnimation = true
        // A paused countdown is answered with interstitial 1016 through the queue.
        if (isCountDownPaused) {
            isCountDownPaused = false
            showInterFullAdDialog(1016)
        }
    }

    /**
     * DialogFragment.show commits a fragment transaction, which throws IllegalStateException once
     * state is saved. isAdLoaded therefore holds the queue until state is restored or the fragment
     * resumes.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("newer_red_packet_withdraw_way", cachedPosition ?: 1)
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
        addSleepRecordDialog()
    }

    /**
     * 额外奖励
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowExtraResultEvent(event: ShowExtraResultEvent) {
        HandlerUtils.postDelayed({
            if (isFragmentInvalid()) return@postDelayed
            handleTaskClick(homeTaskItem)
        }, 100)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignIn(event: SignInEvent?) {
        event?.let {
            if (event.isSuccess) {
                view?.postDelayed({
                    runRefreshHome(this)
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
        if (isFragmentInvalid()) return
        if (event != null) {
            if (TextUtils.equals(
                    "HongBaoTxPresenter",
                    event.position
                )
            ) {
                hongBaoPresenter?.onUserVerified()
            } else if (TextUtils.equals("NewHomeStepFragment", event.position)) {
                when (verifyType) {
                    1 -> {
                        withdrawMoneyInfo?.setIs_verify_phone(false)
                        view?.postDelayed({
                            handleWithdrawInfo(withdrawMoneyInfo)
                        }, 300)
                    }

                    4 -> {
                        signInWithdrawInfo?.is_verify_phone = false
                        view?.postDelayed({
                            handleTaskWithdraw(homeTaskItem)
                        }, 300)
                    }

                    2 -> {
                        homeTaskItem?.is_verify_phone = false
                        view?.postDelayed({
                            startWithdraw()
                        }, 300)
                    }
                }
            }
        }
    }

    /**
     * Flags are reset before the withdraw way is read, on every view creation.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        resetFlags()
        readWithdrawWayArg(bundle)
    }

    /**
     * Releases the queue hold that onSaveInstanceState set.
     */
    override fun onViewStateRestored(bundle: Bundle?) {
        super.onViewStateRestored(bundle)
        isAdLoaded = false
    }

    /**
     * isFirstLoad marks the page as visible. If the app is not active, the method returns before
     * the status bar, readiness report, deferred refresh and FragmentVisibleEvent. The delayed
     * refresh after 800 ms also needs HomeActivity on top.
     */
    override fun onVisible() {
        isFirstLoad = true
        SoundManager.pauseQuizMusic()
        homePresenter?.onVisibleToUser()
        StatusBarUtil.updateMode(getActivity())
        AppLog.d(logTag, "onVisible")
        if (!AppUtils.isAppActive()) return
        HandlerUtils.postDelayed({
            if (isFragmentInvalid()) return@postDelayed
            if (AppNavigator.getInstance().getTopActivity() is HomeActivity) {
                Log.e("devlog", "onVisible-onRefresh---:" + isUserInfoLoaded())
                refreshHomeStep(2)
            }

        }, 800)
        initStatusBar()
        if (isInvisible && isPageReady) {
            isInvisible = false;
            StatisticsHelper.getInstance().onEvent(AppConfig2.instance, "homepg_ready");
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
    fun onWatchVideoEvent(event: WatchVideoEvent?) {
        if (isFragmentInvalid()) return
        when (event?.eventType) {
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
                    f.setOnLotteryListener {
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
    fun onWithdrawResultEvent(event: WithdrawResultEvent?) {
        if (isFragmentInvalid()) return
        if (event == null) return
        if (withdrawMoneyInfo == null) return
        var isPopupShown = false
        if (event.result != null && event.isSuccess) {
            if (event.result?.risk == 2) {
                showWithdrawErrorDialog(event.result?.riskTips)
                isPopupShown = true
            } else {
                if (event.result?.risk == 1 && !TextUtils.isEmpty(event.result?.riskTips)) {
                    ToastHelper.showToast(event.result?.riskTips ?: "")
                    isPopupShown = true
                } else {
                    if (event.result?.contact_tips == 1) {
                        event.result?.let { showWithdrawSuccessDialog(it) }
                        isPopupShown = true
                    } else {
                        showAtmWithdrawDialog(event.result?.wechat_account ?: "")
                    }
                }
                EventBus.getDefault().post(withDrawSuccessEvent())
                refreshHomeStep(0)
            }
        } else {
            ToastHelper.showToast("提现失败，请联系客服")
            isPopupShown = true
        }
        EventBus.getDefault().post(RefreshHomeEvent(true, RefreshHomeEvent.POSITION_HOME_MAIN))
        // 弹框显示后才发送引导事件
        if (isPopupShown) {
            HandlerUtils.postDelayed({
                if (isFragmentInvalid()) return@postDelayed
                EventBus.getDefault().post(MainGuideEvent(0, "提现结果展示"))
            }, 3000)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onYiDunPhoneVerifyEvent(event: YiDunPhoneVerifyEvent?) {
        if (event == null) return
        if (isSignInPending()) return
        if (event.isSuccess) {
            when (verifyType) {
                1 -> {
                    val withdrawInfo = withdrawMoneyInfo
                    if (withdrawInfo == null) return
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
            // authentication with empty arguments. This throws if activity is null.
            val message = if (event.code == 657226) {
                event.message
            } else {
                "一键验证失败！"
            }
            ToastHelper.showToast(message)
            YiDunVerifier.getInstance().verify(activity!!) {
                openMessageAuth("", "")
            }
            if (verifyType == 4) {
                AppLog.d("首页流程44", "")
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
            if (verifyType == 4) {
                AppLog.d("首页流程55", "")
                hasPermission = false
                runGuideFlow()
            }
            ToastHelper.showToast("验证失败，请重新验证!")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onYunDongEvent(event: YunDongEvent?) {
        if (event == null) return
        if (event.position == YunDongEvent.POSITION_RANDOM_COIN) {
            val param = RewardVideoParam()
            param.taskId = ""
            param.did = ""
            param.position = AdPlacement.RANDOM_COIN
            param.type = 20090
            showRewardVideo(param)
            return
        }
        if (!event.isShowVideo) {
            showRedDialog(event.taskId, event.position)
        } else {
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
        AppLog.d(logTag, "可见了11" + isVisibleToUser)

    }

    /**
     * Only the sign-in withdraw (verifyType 4) offers the bind dialog again.
     */
    override fun onAlipayLoginFail(reason: String?) {
        if (isFragmentInvalid()) return
        StatisticsHelper.onEvent(AppConfig2.instance, "Alipay-cashout", "0", null)
        ToastHelper.showToast("绑定支付宝失败，请稍后再试！")
        if (verifyType == 4) {
            showPayBindDialog()
        }
    }

    /**
     * The splash opens with EXTRA_POSITION_KEY 5.
     */
    override fun openSplash() {
        val intent = Intent(activity, InnerSplashActivityNew::class.java)
        intent.putExtra(InnerSplashActivityNew.EXTRA_POSITION_KEY, 5)
        startActivity(intent)
    }

    /**
     * This always calls requestData(2), so refreshHomeStep(0) in onWithdrawResultEvent makes the
     * same request as refreshHomeStep(2).
     */
    fun refreshHomeStep(type: Int) {
        homePresenter?.requestData(2)
    }

    /**
     * rule_id 1 opens the CCY page when bmCgStatus is 1, the energy dialog when lives are 0 or
     * fewer and the status is not 2, the idiom fragment otherwise, or AnswerQYActivity for status
     * 2. Ids 2 to 5 open the video tab, HbyActivity, the HBQ tab or red envelopes, or a 1018
     * reward video. A null bean or any other id does nothing.
     */
    fun handleTaskClick(bean: HomeTask.DataBean.ListBean?) {
        when (bean?.rule_id) {
            1 -> {
                if (bean.bmCgStatus == 1) {
                    EventBus.getDefault().post(HomeViewPageEvent(HomeViewPageEvent.HOME_CCY_PAGE))
                } else {
                    if (bean.bmCgStatus != 2 && bean.lives <= 0 && !isFragmentInvalid()) {
                        showEnergyOverDialog()
                        return
                    }
                    if (bean.bmCgStatus != 2) {
                        BaseReplaceFragmentActivity.replaceFragment(AnswerIdiomNewFragment(), requireActivity())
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
                configTablist?.forEach {
                    // Tab id 21 in the config decides between switching the home pager and opening
                    // RedEnvelopesActivity.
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
                showRewardVideo(param)
            }
        }

    }

    /**
     * Only the first load does anything, and the flag is cleared even when RTA is still pending
     * and nothing else runs. Otherwise the presenter is marked busy. Then either the RTA countdown
     * starts, when isRta_is_tx is false and the zfb RTA switch is on, or the guide flow runs.
     */
    override fun onLoadFinished() {
        if (isFirstLoad2) {
            AppLog.d("结束加载", "")
            AppLog.d("首页流程1111", "")
            hasPermission = false
            if (homePresenter?.isRtaPending() == false){
                homePresenter?.setBusy(true)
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

    /**
     * Nothing happens while isSigning or without user info. The switch being off, no daily gold, a
     * finished sign-in, or today's first entry already signed all go to showHomeGuide. Otherwise
     * the sign-in guide shows, and its callback either clears pendingFlag (1) or, like
     * checkShowRandomTxDialog, chooses between the random withdraw reward and showHomeGuide.
     */
    fun showSignInPopup() {
        if (isSignInPending()) return
        val userData = getHomeMainUserInfo()?.data ?: return
        if (!userData.isSign_pop_switch){
            AppLog.d("NewUserToAds ","---已显示签到弹窗---")
            showHomeGuide()
            return
        }
        signInData = getHomeMainUserInfo()?.data?.sign_data
        if (signInData?.daily_gold.isNullOrEmpty() || signInData!!.signed_finish) {
            showHomeGuide()
            return
        }
        val firstGoldList: ArrayList<SignInDataHomeBean.DailyGold>? =
            signInData?.daily_gold?.filter {
                it.is_today
            } as ArrayList<SignInDataHomeBean.DailyGold>?
        if (!firstGoldList.isNullOrEmpty() && firstGoldList[0].is_sign) {
            showHomeGuide()
            return
        }
        activity?.let { act ->
            GuideHomeHelper.getInstance(act).showSignInGuide(signInData) { showBdApp ->
                if (showBdApp == 1) {
                    pendingFlag = false
                } else {

                    if (!DateUtils.isToday(51) && SpHelper.getInt("SHOW_RANDOM_TX_DIALOG_COUNT", 0) >= 2) {
                        SpHelper.putInt("SHOW_RANDOM_TX_DIALOG_COUNT", 0)
                        SpHelper.putString("KEY_SHOW_RANDOM_TX", DateUtils.getCurrentDate())
                    }
                    val userInfo = getHomeMainUserInfo()
                    val showRandomTx = userInfo?.data != null && userInfo?.data?.isSjtx_switch == true
                    // Example: with the switch on and a count of 1, runRandomTx raises the count
                    // to 2 and shows the reward. The next time the count is 2, so showHomeGuide
                    // runs instead.
                    if (showRandomTx && SpHelper.getInt("SHOW_RANDOM_TX_DIALOG_COUNT", 0) < 2) {
                        runRandomTx()
                    } else {
                        runInit()
                    }
                }
            }
        }
    }

    /**
     * Results map like the other lottery listeners: 1 → 1008 and any other non-zero value → 1010.
     * Dismissing refreshes home data.
     */
    fun showNineLottery() {
        Log.e("walkdev", "展示九宫格---")
        var lotteryFragment =
            NineLotteryFragment.newInstance(0, 1)
        lotteryFragment.setOnLotteryListener(object : NineLotteryFragment.OnLotteryListener {
            override fun onResult(position: Int) {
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
                super.onDismiss()
                homePresenter?.requestData(2)
            }

        })
        lotteryFragment.show(activity?.supportFragmentManager)
    }

    /**
     * jlsp_num 1 turns on the video option. A returned amount shows the success dialog (type 4),
     * which refreshes when closed. An empty amount refreshes at once.
     */
    override fun showRtaDialog(bean: MainHeaderTaskBean?) {
        val activity = activity ?: return
        HomeRtaWithdrawDialog.show(activity, 1 == bean?.jlsp_num, { mMoney ->
            if (!TextUtils.isEmpty(mMoney)) {
                NewWithdrawSuccessDialog.show(
                    activity!!,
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

    /**
     * A step status of 1 runs the guide flow and then resets the RTA status to -1.
     */
    fun refreshStepCount() {
        if (homePresenter?.getStepStatus() == 1){
            runGuideFlow()
            homePresenter?.setRtaStatus(-1)
        }
    }

    /**
     * The countdown pauses, and the page counts as hidden, so refreshes arriving now are deferred
     * through isResumed.
     */
    override fun onInvisible() {
        AppLog.i(logTag, "onInvisible")
        homePresenter?.pauseCountDown()
        isInvisible = true
        isFirstLoad = false
    }

    /**
     * Type 1 marks bind_wx and re-enters handleWithdrawInfo, or opens the withdraw dialog when
     * there is no info. Type 2 marks the user as bound and re-enters handleTaskWithdraw. Type 3
     * resets verifyType to -1 and opens the withdraw dialog. Other types are ignored.
     */
    override fun onWechatLoginSuccess(bean: WechatBean?) {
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
                val taskInfo = homeTaskItem ?: return
                getHomeMainUserInfo()?.data?.bind_wx = true
                AppLog.d(logTag, "day withdraw bindSuccess 222")
                handleTaskWithdraw(taskInfo)
            }

            3 -> {
                verifyType = -1
                getHomeMainUserInfo()?.data?.bind_wx = true
                showWithdrawDialog(false)
            }
        }
    }

    /**
     * The info is stored even when the dialog is already showing. The listeners are attached only
     * when the dialog is first created, and they read withdrawMoneyInfo when clicked. Choosing a
     * type sets txType and verifyType 1, starts the verifier with an empty callback, and then runs
     * handleWithdrawInfo at once.
     */
    override fun showWithdrawMoneyDialog(info: HomeWithdrawMoneyInfo?) {
        if (info == null) return
        withdrawMoneyInfo = info
        if (moneyWithdrawDialog == null) {
            moneyWithdrawDialog = MoneyWithdrawDialogFragment.newInstance()
            moneyWithdrawDialog?.setOnWithdrawListener(object : MoneyWithdrawDialogFragment.OnWithdrawListener {
                override fun onWithdrawMoney() {
                    StatisticsHelper.getInstance()
                        .onEvent(AppConfig2.instance, "hbtx_qbtx_click")
                    if (withdrawSelectDialog == null) {
                        withdrawSelectDialog = WithdrawSelectDialogFragment.newInstance()
                    }
                    if (withdrawSelectDialog?.isShowing() == true) {
                        return
                    }
                    withdrawSelectDialog?.setOnSelectListener { type ->
                        if (withdrawMoneyInfo != null) {
                            withdrawMoneyInfo?.setTxType(type)
                            verifyType = 1
                            val verifier = YiDunVerifier.getInstance()
                            // Requires activity to be set; the !! throws when it is null.
                            verifier.verify(activity!!) { }
                            handleWithdrawInfo(withdrawMoneyInfo)
                        }
                    }
                    withdrawSelectDialog?.showDialog(
                        childFragmentManager,
                        withdrawMoneyInfo
                    )
                }

                override fun onWithdrawDataClick() {
                    if (activity != null) {
                        val intent =
                            Intent(activity, NewWithDrawDataActivity::class.java)
                        startActivity(intent)
                    }
                }
            })
        }
        if (moneyWithdrawDialog?.isShowing() == true) {
            return
        }
        moneyWithdrawDialog?.showDialog(childFragmentManager, withdrawMoneyInfo)
    }

    fun setVerifyType(type: Int) {
        verifyType = type
    }

    /**
     * With is_rta_target and task state 1, the target dialog shows. A confirmed amount shows the
     * success dialog, whose close continues the flow, and cancel continues the flow directly. The
     * state is set to -1 right after showing and again after the success dialog. Without the
     * target, state 1 only continues the flow and resets.
     */
    fun getRtaIsTargetSuccess() {
        if (activity == null) return
        if (AppGlobals.appConfig.isIs_rta_target) {
            val task = homePresenter?.rtaTaskState()

            if (task != null &&
                task == 1
            ) {

                TargetWithdrawDialog.showDialog(
                    activity!!,
                    { amountStr ->
                        NewWithdrawSuccessDialog.show(
                            activity!!,
                            amountStr,
                            4,
                            0
                        ) {
                            AppLog.d("首页流程1695", "")
                            runGuideFlow()

                            homePresenter?.updateRtaTaskState(-1)
                        }
                    },
                    {
                        runGuideFlow()
                    }
                )
                homePresenter?.updateRtaTaskState(-1)
            }

        } else {
            val task = homePresenter?.rtaTaskState()
            if (task != null &&
                task == 1
            ) {
                runGuideFlow()

                homePresenter?.updateRtaTaskState(-1)
            }
        }
    }

    fun onSignInWithdrawResult(guide: Boolean?, data: NewerSignInWithdrawResultBean?) {
        if (isFragmentInvalid()) return
        // && binds tighter than ||, so this reads flagAdded && ((stage 1 && guide == false) ||
        // stage 2).
        if (flagAdded && (cachedTaskId == 1 && guide == false || cachedTaskId == 2)) {
            flagAdded = false
            EventBus.getDefault().post(SignInWithdrawEvent(true))
        }
        if (guide == true) {
            when (cachedTaskId) {
                1 -> {
                    // Stage 1 moves to 2 before the request, so the next result takes the stage 2
                    // branch.
                    cachedTaskId = 2

                    // 今日签到且金额为 0.01 时不做验证，直接提现
                    val skipVerify = dailyGold?.today == 1 && !isAwaitingResult &&
                            signInWithdrawInfo?.money?.toFloat() == 0.01f
                    // Example: today == 1, no awaited result and money "0.01" skip the captcha and
                    // withdraw at once. Any other case with is_verify_captcha starts the captcha,
                    // whose success comes back through onYiDunVerifyEvent.
                    if (!skipVerify) {
                        if (signInWithdrawInfo?.is_verify_captcha == true) {
                            startYiDunVerify()
                            return
                        }
                    }
                    // 提现
                    homePresenter?.signInWithdraw(
                        signInWithdrawInfo?.money ?: "",
                        signInWithdrawInfo?.type ?: "",
                        signInWithdrawInfo?.withdraw_id.toString(),
                        cachedTaskId.toString()
                    )
                }

                2 -> { // 现金余额大于0则提现剩余金额，否则显示全部提现成功弹窗
                    if (isFragmentInvalid()) return
                    homePresenter?.finishSignInWithdraw()
                    StatisticsHelper.getInstance().onEvent(AppConfig2.instance, "Dailysign-dztc")
                    val shengyuMoney: String = signInWithdrawInfo?.shengyu_money ?: "0"
                    // Example: shengyu_money "0.5" shows the part-paid dialog with the paid
                    // amount. "0" or a missing value shows the all-withdrawn dialog.
                    if (shengyuMoney.toFloat() > 0) {
                        currentStep = -1
                        isDialogShowing = true
                        showPartWithdrawDialog(data?.money.toString())
                    } else {
                        showSignInAllWithdrawDialog(signInWithdrawInfo?.money)
                    }
                }
            }
        } else {
            AppLog.d("首页流程1717", "")
            // A failed or unknown result continues the guide flow and clears hasPermission.
            runGuideFlow()
            hasPermission = false
        }
    }

    /**
     * This is full-screen. Its custom click continues the guide flow.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    fun showSignInAllWithdrawDialog(money: String?) {
        if (activity != null && !isFragmentInvalid()) {
            val builder = DialogUtils.getBuilder(activity!!)
            builder.popupWidth(ScreenUtils.getScreenWidth(activity))
            builder.popupHeight(ScreenUtils.getScreenHeight(activity))
            val paymentDialog = MakePaymentDialog(
                activity!!,
                money ?: "0.00",
                title = "签到余额全部提现",
                cancelable = true,
                type = 2,
                onCustomClicked = {
                    AppLog.d("首页流程1414", "")
                    runGuideFlow()
                    hasPermission = false
                }
            )
            builder.asCustom(paymentDialog)
            paymentDialog.show()
        }
    }

    /**
     * The bean is stored before any return, so runGuideFlow can read it even when the popup is
     * skipped. When the sign-in is finished, a remainder of zero or less only shows a toast, and
     * otherwise the balance dialog opens at stage 1. An unfinished sign-in shows only when today's
     * entry is still unsigned, and it replaces any open popup.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    override fun showNewerSignInDialog(signInBean: NewerSevenSignInBean?, show: Boolean) {
        sevenSignInBean = signInBean
        if (skipNewerSignInDialog) {
            return
        }
        if (activity == null || isFragmentInvalid()) return
        if (!show) return
        signInWithdrawInfo = signInBean?.tx_daata
        txgzUrl = signInBean?.txgz_url
        if (sevenSignInBean?.signed_finish == true) {
            val shengyuMoney = signInWithdrawInfo?.shengyu_money ?: "0.00"
            if (shengyuMoney.toFloat() <= 0.0f) {
                ToastHelper.showToast("签到余额已全部提现")
                return
            }
            isSignInFinished = true
            cachedTaskId = 1
            showUserSignInBalanceDialog(
                1,
                shengyuMoney,
                signInWithdrawInfo?.jlsp_num == 1,
                txgzUrl
            )
            return
        }
        isSignInFinished = false

        val goldList = signInBean?.daily_gold?.filter {
            it.is_today == true && it.is_signed == 0
        }
        if (goldList.isNullOrEmpty()) return
        if (newerSignInPopup?.isShow() == true) {
            newerSignInPopup?.dismiss()
        }
        val builder = DialogUtils.getBuilder(activity!!)
        builder.popupWidth(ScreenUtils.getScreenWidth(activity))
        val signInDialog = NewerSignInDialog(
            activity!!,
            signInBean,
            onGold@{ data: NewerSevenSignInBean.DailyGold ->
                dailyGold = data
                dayIndex = 1
                isDailyGoldShown = false
                // For a video day (jlsp_num 1), the transition dialog opens with sevenSignInBean's
                // title, or a default built from the day's money. It opens when the zfbqdmrscksp
                // record is missing, expired or valid. Otherwise the handler falls through.
                if (dailyGold?.jlsp_num == 1) {
                    var title = sevenSignInBean?.gdydz_qiandao_text1
                    if (TextUtils.isEmpty(title)) {
                        title = "${dailyGold?.money}元现金马上到账"
                    }
                    if (!RecordUtils.contains("zfbqdmrscksp") || RecordUtils.isExpired("zfbqdmrscksp")) {
                        ADTransitionDialog.showDialog(activity, title) {
                            isFragmentInvalid()
                        }
                        return@onGold
                    }
                    if (RecordUtils.isValid("zfbqdmrscksp")) {
                        ADTransitionDialog.showDialog(activity, title) {
                            isFragmentInvalid()
                        }
                        return@onGold
                    }
                }
                isFragmentInvalid()
            },
            {
                AppLog.d("首页流程1212", "")
                // Closing the sign-in popup continues the guide flow.
                runGuideFlow()
                hasPermission = false
            }
        )
        builder.asCustom(signInDialog)
        newerSignInPopup = signInDialog
        signInDialog.show()
        StatisticsHelper.onEvent(
            AppConfig2.instance,
            "id_dailysign-show",
            "dailysign-show",
            "点我提现弹窗"
        )
    }

    /**
     * The finished 7-day sign-in's balance popup takes its turn in the dialog queue, once: its empty
     * host holds the queue while the popup is up.
     */
    override fun queueNewerSignInDialog(signInBean: NewerSevenSignInBean?) {
        if (isNewerSignInQueued) return
        isNewerSignInQueued = true
        val host = QueueDialogFragment.newInstance()
        host.setOnRefresh(object : QueueDialogFragment.OnDialogViewListener {
            override fun getLayout(): Int = R.layout.dialog_empty_layout

            override fun convertView(dialog: Dialog, view: View) {
                // The host sets setDismissEnabled(false) on itself as soon as its view is built.
                host.setDismissEnabled(false)
                // Shown over the host once the host is up; without a popup (no money left) the host goes at once.
                view.post {
                    showNewerSignInDialog(signInBean, true)
                    val popup = allWithdrawPopup?.takeIf { it.isShow() } ?: return@post host.dismissDialog(true)
                    // The host stays queued until the popup's lifecycle reaches ON_PAUSE.
                    // Dismissing it then lets the next queued dialog show.
                    popup.lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_PAUSE) host.dismissDialog(true) })
                }
            }
        }, 0)
        addDialogToFifoShow(host)
    }

    /**
     * The position extra is the string that onUserVerityEvent matches when verification reports
     * back.
     */
    fun openMessageAuth(packName: String?, packUrl: String?) {
        if (isFragmentInvalid()) return

        val intent = Intent(getActivity(), MessageAuthActivity::class.java)
        intent.putExtra("position", "NewHomeStepFragment")
        getActivity()?.startActivity(intent)
    }

    /**
     * The second sign-in's withdraw info replaces the current one and starts the withdraw.
     */
    fun onSecondSignInWithdrawInfo(bean: NewerSecondSignInWithdrawInfoBean?) {
        if (isFragmentInvalid()) return
        bean?.let {
            signInWithdrawInfo = it.tx_daata
            startWithdraw()
        }
    }

    override fun onAutoRequestResult(result: Long?, requestType: Int) {
        // Only requestType 2 with a positive result has an effect, and that effect is a log line.
        if (requestType == 2 && (result ?: 0L) > 0L) {
            AppLog.i(logTag, "requestType REQUEST_AUTO")
            return
        }

        if (!HomeActivity.isForeground) {
        }
    }

    /**
     * A new dialog is made only when none exists or the last one is closed. Data arriving while
     * one is showing is dropped. onCloseDialogFragmentEvent matches this TAG.
     */
    fun showHongBaoDialog(data: BaiYuanListBean) {
        if (randomGoldDialogFragment == null || randomGoldDialogFragment?.isShowing() == false
        ) {
            randomGoldDialogFragment = NewBYHongBaoDialogFragment.newInstance()
            randomGoldDialogFragment?.setData("", 0, data)
            randomGoldDialogFragment?.show(
                childFragmentManager,
                NewBYHongBaoDialogFragment.TAG
            )
        }

    }

    /**
     * The label takes the first flag that matches in the order zero-threshold, step, random, new
     * random, but dispatch checks new random before step and random. For a zero-threshold packet,
     * the withdraw needs 0.01 with zfb bound or 0.3 with WeChat bound. Example: 0.2 with only
     * WeChat bound shows the result dialog.
     */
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
                val userInfoData = getHomeMainUserInfo()?.data
                val canPutRed =
                    (redmoney >= 0.01 && userInfoData?.isBind_zfb == true) ||
                            (redmoney >= 0.3 && userInfoData?.isBind_wx == true)
                if (!bean.isLastOne && canPutRed) {
                    showHongBaoWithdraw()
                } else {
                    showGoldResultDialog(bean, dialogType)
                }

                AppLog.d(
                    logTag,
                    "msg = $msg money = ${bean.money} | did = ${bean.did}"
                )
            } else if (bean.isNewRandomGold) {
                val gold = bean.gold
                showRandomGoldDialog(it, dialogType)
                AppLog.d(
                    logTag,
                    "msg = $msg gold = $gold"
                )

            } else if (bean.isHomeStep) {
                val gold = bean.gold
                showYdGoldDialogWithRedirect(bean, dialogType)
                AppLog.d(
                    logTag,
                    "msg = $msg gold = $gold"
                )
            } else if (bean.isRandomGold) {
                val gold = bean.gold
                showYdGoldDialogWithCallback(bean, dialogType)
                AppLog.d(
                    logTag,
                    "msg = $msg gold = $gold"
                )
            } else {
                val gold = bean.gold
                showGoldDialogWithMessage(gold.toString(), dialogType)
                AppLog.d(
                    logTag,
                    "msg = $msg gold = $gold"
                )
            }


            percentText = ""
        }
    }

    override fun jumpToCcyPage() {
        EventBus.getDefault().post(HomeViewPageEvent(HomeViewPageEvent.HOME_CCY_PAGE))
    }

    /**
     * Each step returns after it shows something, and that step's close handler calls this method
     * again. Flags make each step one-shot. Order: new-user packet, interstitial 1060, newer
     * sign-in popup, pending reward, limited activity, then the extra reward dialog. The last line
     * marks the flow as done.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    fun runGuideFlow() {
        AppLog.d("首页流程11111", "$isGuideBlocked  ${AppConfig2.shouldSkipGuide()}")
        if (isFragmentInvalid() || isGuideBlocked || AppConfig2.shouldSkipGuide()) return

        if (!isStartYdTabGiveNewGuide &&  tryShowNewUserGuide()) {
            NewHomeStepView.canShowGoldAnimation = false
            Log.e("gaohua", "666666666-canShowGoldAnimation-false")
            isStartYdTabGiveNewGuide = true
            return
        } else if (isStartYdTabGiveNewGuide&&!hasShownNewUserPacket) {
            Log.e("gaohua", "展示过新人红包了...刷新数据")
            NewHomeStepView.needRefresh = false
            homePresenter?.requestData(2)
        }

        AppLog.d(
            "首页流程222",
            "${isDialogStatus}  ${sevenSignInBean?.signed_finish}  ${sevenSignInBean?.sign_pop_switch}"
        )
        // Example: at start isCountdownFinish is true, so with scjrsycp on the interstitial shows
        // and both flags are cleared. Later calls skip it until showWithdrawPage sets
        // isCountdownFinish again, or isNew is 0 while hasCountDownFinished is set.
        val shouldPop =
            isCountdownFinish
                    || ((AppGlobals.appConfig?.userData?.isNew ?: 0) == 0
                    && hasCountDownFinished)
        AppLog.d(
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
            AppLog.d("首页流程444", "")
            Log.e("gaohua", "flow-展示插屏")
            // The ad's close and its error both clear hasCountDownFinished and call this method
            // again, so the flow continues either way.
            InterFullSinglePresenter.getInstance(getActivity()!!)
                .showAd(1060, object : AdCloseListener {
                    override fun onAdShow() {
                    }

                    override fun onAdClose() {
                        AppLog.d("首页流程77", "")
                        hasCountDownFinished = false
                        runGuideFlow()
                    }

                    override fun onAdError() {
                        AppLog.d("首页流程88", "")
                        hasCountDownFinished = false
                        runGuideFlow()
                    }

                }, getActivity()!!)
            isCountdownFinish = false
            hasCountDownFinished = false
            return

        } else if (!isDialogStatus && sevenSignInBean?.signed_finish == false) {
            if (sevenSignInBean?.sign_pop_switch == true) {
                isDialogStatus = true
                Log.e("gaohua", "flow-展示签到")
                showNewerSignInDialog(sevenSignInBean, true)
                return
            }
        }
        Log.e("gaohua", "isStartShowExtraDialog:" + isStartShowExtraDialog)
        AppLog.d(
            "首页流程111",
            "${hasPendingReward}  ${getHomeMainUserInfo()?.data?.isIs_join_hby}  ${AppGlobals.appConfig?.first_hby_yl}"
        )
        if (!hasPendingReward
            && getHomeMainUserInfo()?.data?.isIs_join_hby==false
            && AppGlobals.appConfig?.first_hby_yl==1
        ) {
            hasPendingReward =true
            homePresenter?.showPendingReward()
            return
        }
        val userData = AppGlobals.appConfig?.userData ?: return
        if (!isStartCashGuide
            && userData.bmCgStatus==1
            && isCashGuideEnabled
            && AppGlobals.appConfig?.first_cg_yl==1
        ) {
            hasShownNewUserPacket = true
            isStartCashGuide = true
            showLimitedActivityDialog()
            return
        }
        if (!isStartShowExtraDialog) {
            Log.e("gaohua", "flow-展示额外奖励")
            // With sytxcs at 0 the flow stops here without marking hasShownNewUserPacket.
            if (AppGlobals.appConfig!!.sytxcs == 0) return
            //提现额外奖励弹窗
            WithdrawExtraDialogFragment.obtainInstance()
                .showInManager(activity?.supportFragmentManager)
        }
        hasShownNewUserPacket = true
        Log.e("gaohua", "完成引导流程---")
    }

    /**
     * Setting isNew to 1 makes tryShowNewUserGuide return true on the rerun, but
     * isStartYdTabGiveNewGuide is already set, so the packet step is skipped.
     */
    fun completeNewUserGuide() {
        AppGlobals.appConfig?.userData?.isNew = 1
        AppLog.d("首页流程99","")
        runGuideFlow()
    }

    /**
     * The status and navigation bars become white with dark status icons.
     */
    override fun initStatusBar() {
        ImmersionBar.with(this).apply {
            fullScreen(false)
            keyboardEnable(false)
            supportActionBar(false)
            statusBarDarkFont(true)
            statusBarColor("#ffffff")
            navigationBarColor("#ffffff")
            init()
        }
    }

    override fun onGoldRewardError(errMsg: String) {
        AppLog.d(logTag, "errMsg = $errMsg")
    }

    /**
     * Example: money "1.5" queues the animation dialog with 3.0 and 1.5. isCountdownFinish is set,
     * so the next runGuideFlow shows its interstitial again. The withdraw page opens with an empty
     * dismiss listener in the host's manager.
     */
    fun showWithdrawPage(isShowWithdrawAnimation: Boolean) {
        if (isShowWithdrawAnimation) {
            showQueueDialog(
                1,
                homePresenter?.homeStepView?.userInfo?.data?.money?.toDoubleOrNull()!! * 2,
                homePresenter?.homeStepView?.userInfo?.data?.money?.toDoubleOrNull()!!
            )
            hasAnimatedGold = true
            NewHomeStepView.canShowGoldAnimation = true
        }

        isCountdownFinish = true
        val withdrawFragment = WithdrawFragment.getInstance()
        withdrawFragment.setDismissListener { }
        withdrawFragment.showWithdrawExtraDialogInner(
            (activity as FragmentActivity).supportFragmentManager
        )
    }

    /**
     * The type picks the variant and its report: 2 reminds, 3 and 4 are for tomorrow, and anything
     * else is the remaining balance. Any open balance popup is replaced. Money is formatted to two
     * decimals, for example "1.5" becomes "1.50".
     */
    @SuppressLint("UseRequireInsteadOfGet")
    fun showUserSignInBalanceDialog(
        type: Int?,
        balance: String?,
        isVideoButtonReady: Boolean?,
        ruleLinkUrl: String?
    ) {
        if (activity == null) return
        if (!isFragmentInvalid()) {
            if (allWithdrawPopup != null && allWithdrawPopup!!.isShow()) {
                allWithdrawPopup?.dismiss()
            }
            var money = String.format("%.2f", balance?.toFloat())
            val builder = DialogUtils.getBuilder(activity!!)
            builder.popupWidth(ScreenUtils.getScreenWidth(activity) - DensityUtils.dp2px(50))
            builder.popupHeight(ScreenUtils.getScreenHeight(activity))
            val dialog = UserSignInBalanceDialog(
                activity!!,
                type,
                money,
                isVideoButtonReady,
                ruleLinkUrl,
                sevenSignInBean?.yue_text,
                { clickType: Int ->
                    if (dailyGold != null || isAdLoaded) {
                        AppLog.d("首页流程564565", clickType.toString())
                        when (clickType) {
                            1 -> {
                                StatisticsHelper.onEvent(
                                    AppConfig2.instance,
                                    "id_dailysign-show",
                                    "dailysign-click",
                                    "剩余可提现金额弹窗-继续提现"
                                )
                                setUserVisibleHint(true)
                                if (isVideoButtonReady == true) {
                                    ADTransitionDialog.showDialog(
                                        activity
                                    ) {
                                        homePresenter?.requestSignInWithdraw(dailyGold?.day.toString())
                                    }
                                } else {
                                      // Continue without a ready video refreshes while isAdLoaded,
                                      // and otherwise asks to withdraw dailyGold's day.
                                      if(isAdLoaded){
                                          homePresenter?.requestData(2)
                                      }else{
                                          homePresenter?.requestSignInWithdraw(dailyGold?.day.toString())
                                      }
                                }
                            }

                            3 -> {
                                StatisticsHelper.onEvent(
                                    AppConfig2.instance,
                                    "id_dailysign-show",
                                    "dailysign-click",
                                    "明日可提现弹窗-明日再来"
                                )
                                AppLog.d("首页流程1515", "")
                                runGuideFlow()
                                hasPermission = false
                            }

                            4 -> {
                                ADTransitionDialog.showDialog(
                                    activity
                                ) {
                                    homePresenter?.requestData(2)
                                }
                            }

                            else -> {
                            }
                        }
                    }
                },
                { clickType: Int ->
                    when (clickType) {
                        // For an unfinished sign-in, this reopens the dialog as type 2 when
                        // notifications are off and type 3 when they are on, with the remainder
                        // and no video.
                        1 -> {
                            if (sevenSignInBean?.signed_finish == false) {
                                showUserSignInBalanceDialog(
                                    if (!WalkUtils.isNotificationEnabled(activity!!)) 2 else 3,
                                    signInWithdrawInfo?.shengyu_money
                                        ?: "0.00",
                                    false,
                                    ruleLinkUrl
                                )
                            }
                        }
                        2, 3 -> {
                            AppLog.d("首页流程1616", "")
                            runGuideFlow()
                            hasPermission = false
                        }

                        4 ->{
                            dispatchVerifyType(10025)
                        }
                        else -> {
                        }
                    }
                })
            builder.asCustom(dialog)
            allWithdrawPopup = dialog
            dialog.show()
            when (type) {
                2 -> {
                    StatisticsHelper.onEvent(
                        AppConfig2.instance,
                        "id_dailysign-show",
                        "dailysign-show",
                        "提醒我弹窗"
                    )
                }
                3,4->{
                    StatisticsHelper.getInstance().onEvent(AppConfig2.instance, "Dailysign-mrktx")
                }
                else -> {

                    StatisticsHelper.onEvent(
                        AppConfig2.instance,
                        "id_dailysign-show",
                        "dailysign-show",
                        "剩余可提现金额弹窗"
                    )
                }
            }
        }
    }

    /**
     * This goes on only when AppUtils.isFastClick() returns true. The dialog is created once and
     * reused.
     */
    override fun showHelpDialog() {
        if (!AppUtils.isFastClick()) return
        if (helpDialog == null) {
            helpDialog = HelpDialogFragment.newInstance()
        }
        if (!helpDialog!!.isShowing()) {
            helpDialog!!.show(childFragmentManager, logTag)
        }
    }

    /**
     * Type 1 falls back to the random withdraw check. Type 2 calls reserved(), which has an empty
     * body.
     */
    override fun onWechatLoginFail(errMsg: String?) {
        if (isFragmentInvalid()) return
        ToastHelper.showToast("绑定微信失败，请稍后再试！")
        when (verifyType) {
            1 -> checkShowRandomTxDialog()
            2 -> reserved()
            else -> {}
        }
    }

    /**
     * The first call per instance shows interstitial 1001 and leads to showWithdrawGuide on close
     * or error. isCountDownShown is not cleared in this class, so later calls go straight to the
     * guide.
     */
    fun showInterstitialAd() {
        if (isFragmentInvalid() || adPresenter == null) return
        if (isCountDownShown) {
            showWithdrawGuide()
            return
        }
        isCountDownShown = true
        AppLog.d("NewUserToAds ", "---显示插屏广告---")
        adPresenter!!.showAd(activity, 1001)
        adPresenter!!.setAdListener(object : AdCloseListener {
            override fun onAdShow() {
            }

            override fun onAdClose() {
                StatisticsHelper.getInstance().onEvent(AppConfig2.instance, "count_show_cp")
                showWithdrawGuide()
            }

            override fun onAdError() {
                showWithdrawGuide()
            }
        })
    }

    /**
     * With notifications on, no sign tip and an ad required, the sign-position
     * ShowGoldDialogFragment is queued, and its dismissal refreshes home data. In every other case
     * the sign gold dialog is queued, at the sign position when an ad is needed and the main
     * position otherwise.
     */
    override fun onSignGoldResult(goldAmount: String, needAdToGetGoldAmount: Boolean) {
        homePresenter?.let { presenter ->
            val currentActivity = activity
            if (currentActivity == null || !ActivityHelper.isActive(currentActivity) || !isAdded || isDetached) return
            if (!AppUtils.isGoldEnabled()) return
            if (WalkUtils.isNotificationEnabled(activity!!)) {
                val signedToday = presenter.homeStepView?.userInfo?.data?.isSign_tips == true
                if (!signedToday && needAdToGetGoldAmount) {
                    val dialog = ShowGoldDialogFragment.newInstance().apply {
                        setData(goldAmount, RefreshHomeEvent.POSITION_HOME_SIGN, false, "签到结果界面")
                    }
                    addDialogToFifoShow(dialog)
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
            addDialogToFifoShow(dialog)
        }
    }

    override fun onAlipayLoginSuccess() {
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
                    getHomeMainUserInfo()?.data?.setBind_zfb(true)
                    handleTaskWithdraw(this)
                }
            }
            // Example: a bind click at 1000 ms and success at 4000 ms report 3000. An elapsed
            // value of zero or less reports "1".
            4 -> {
                startTime = System.currentTimeMillis()-startTime
                StatisticsHelper.onEvent(AppConfig2.instance, "Alipay-cashout", "1", if (startTime <= 0L) "1" else startTime.toString())
                signInWithdrawInfo?:return
                getHomeMainUserInfo()?.data?.setBind_zfb(true)
                startWithdraw()
            }
            else -> return
        }
    }

    override fun onGoldReward(goldAmount: String) {
        showGoldDialogWithMessage("" + goldAmount)
    }

    /**
     * dayIndex, 1 after a sign-in pick and 0 otherwise, is passed to the lottery and reset to 0
     * after a result. Results map to 1008 or 1010.
     */
    override fun onRaffleClick() {
        StatisticsHelper.getInstance().onEvent(AppConfig2.instance, "FLYicon-click")
        val lotteryFragment = NineLotteryFragment.newInstance(0, dayIndex)
        lotteryFragment.setOnLotteryListener(object : NineLotteryFragment.OnLotteryListener {
            override fun onResult(clickType: Int) {
                Log.e("jdoe", "onClose---type-home666:${clickType}")
                if (clickType != 0) {
                    dispatchVerifyType(when (clickType) {
                            0 -> 10140
                            1 -> 1008
                            else -> 1010
                        }
                    )
                }
                dayIndex = 0
            }
        })
        lotteryFragment.show(activity?.supportFragmentManager)
        StatisticsHelper.getInstance().onEvent(AppConfig2.instance, "Cash-raffle-show")
    }

    /**
     * This is full-screen and shows the paid amount and jrqdsy_money. Its confirm opens the
     * balance dialog as type 4, with the remainder and the video ready.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    fun showPartWithdrawDialog(monthlyGold: String?) {
        if (activity == null) return
        if (isFragmentInvalid()) return
        val builder = DialogUtils.getBuilder(activity!!)
        builder.popupWidth(ScreenUtils.getScreenWidth(activity))
        builder.popupHeight(ScreenUtils.getScreenHeight(activity))
        val dialog = PartWithdrawDialog(activity!!, monthlyGold, signInWithdrawInfo?.jrqdsy_money) {
            StatisticsHelper.getInstance().onEvent(AppConfig2.instance, "Dailysign-dztc")
            showUserSignInBalanceDialog(4,signInWithdrawInfo?.shengyu_money?: "0.00", true, logTag)
        }
        builder.asCustom(dialog)
        dialog.show()
        StatisticsHelper.onEvent(
            AppConfig2.instance,
            "id_dailysign-show",
            "dailysign-show",
            "部分现金已打款弹窗"
        )
    }

    /**
     * Receives the phone and token from the YiDunVerifier callbacks.
     */
    fun sendWithdrawRequest(source: String?, token: String?) {
        homePresenter?.requestWithdraw(source,token)
    }

    /**
     * A null result calls reserved(), which has an empty body, and returns. A false state does
     * nothing. Stage 1 moves to 2, then either starts the captcha or submits the task withdraw.
     * Stage 2 refreshes and shows the paid dialog.
     */
    fun handleWithdrawResult(state:Boolean,result: WithdrawResult?) {
        if (isFragmentInvalid()) {
            return
        }
        if(result==null){
            reserved()
            return
        }

        if (state) {
            when (cachedTaskId) {
                1->{
                    cachedTaskId =2

                    if(homeTaskItem?.is_verify_captcha == true){
                        startYiDunVerify()
                    }else{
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

                    homePresenter?.requestData(2)
                    showWithdrawSuccessDialog(result)

                }
                else -> return
            }
        }
    }

    override fun onGoldReceived(
        type: Int,
        gold: String
    ) {
    }

    /**
     * 随机提现奖励弹窗
     */
    override fun showRandomTxRewardDialog() {
        // The popup is built only once and then reused. Later calls just show the same instance
        // again. This throws if activity is null.
        if (moneyPopup == null) {
            val builder = XPopup.Builder(activity)
            val dialog = RandomTxGoldDialog(activity = activity!!
                ,confirmCallback = {
                    val intent = Intent(activity, InnerSplashActivityNew::class.java)
                    intent.putExtra(InnerSplashActivityNew.EXTRA_POSITION_KEY, 10)
                    activity!!.startActivity(intent)
                }

            )
            builder.asCustom(dialog)
            moneyPopup = dialog
        }
        if (!moneyPopup!!.isShow()){
            moneyPopup!!.show()
        }
    }

    /**
     * 打款失败绑定弹窗
     */
    @SuppressLint("UseRequireInsteadOfGet")
    fun showPayBindDialog() {
        if (getActivity() == null) {
            return
        }
        if (isFragmentInvalid()) return
        if (popupView?.isShow() == true) {
            popupView?.dismiss()
        }
        val builder = DialogUtils.getBuilder(getActivity()!!)
        builder.popupWidth(ScreenUtils.getScreenWidth(getActivity()) - DensityUtils.dp2px(80))
        val dialog = PayBindDialog(getActivity()!!, payType = 2, callback = {
                    startTime = System.currentTimeMillis()
                    popupView?.dismiss()
                    captchaHelper?.alipayLogin()
                    StatisticsHelper.onEvent(AppConfig2.instance, "id_dailysign-show", "dailysign-click", "打款失败-立即绑定")
                },
                    onClose = {
                        AppLog.d("首页流程1313","")
                        dispatchVerifyType(10024)
                        StatisticsHelper.onEvent(AppConfig2.instance, "id_dailysign-show", "dailysign-click", "打款失败-关闭")

                    })
        builder.asCustom(dialog)
        popupView = dialog

        dialog.show()

        StatisticsHelper.onEvent(AppConfig2.instance, "id_dailysign-show", "dailysign-show", "打款失败弹窗")

    }

    @SuppressLint("UseRequireInsteadOfGet")
    fun showNewerWithdrawNoticeDialog(bean: TakeRedPacketBean?) {
        if (getActivity() == null) {
            return
        }
        if (isFragmentInvalid()) return
        val isNuserRedDoubleSwitch = AppGlobals.appConfig.userData?.nuser_red_double_switch ?: 1
        if (isNuserRedDoubleSwitch == 0) {  //0 隐藏 1 弹窗
            runGuideFlow()
        } else {

            cachedDid = bean?.did ?: ""
            AppGlobals.appConfig.userData.isNew = 0

            newerWithdrawDialog?.dismiss()
            val builder = DialogUtils.getBuilder(getActivity()!!)
            builder.isDestroyOnDismiss(true)
            builder.popupWidth(ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(80))
            val dialog = NewerWithdrawNoticeDialog(getActivity()!!, cachedPosition, {
                        ADTransitionDialog.showDialog(
                            activity,
                            callback = {
                                dispatchVerifyType(10023)
                            }
                        )

                    }, {
                        AppLog.d("首页流程1010","")
                        Log.e("devuser", "刷新数据新人弹窗")
                        NewHomeStepView.newwithdraw = true
                        NewHomeStepView.newWithdrawFirst = true
                        homePresenter?.requestData(2) // 刷新数据
                        view?.postDelayed({
                            dispatchVerifyType(10023)
                        }, 400)
                    })
            builder.asCustom(dialog)
            dialog.show()
            newerWithdrawDialog = dialog
            SoundManager.playEffect(SoundManager.getCoinType())
        }

    }

    private fun handleActivityResult(result: ActivityResult) {
    }

    private fun reserved() {}

    /**
     * This gates onMoneyChangeEvent's queue dialog and the BY red packet close path.
     */
    private var isPendingSignInCallback = false
    private var isPageReady = false
    /**
     * This must be true for runGuideFlow's limited-activity step.
     */
    private var isCashGuideEnabled = false
    private var pendingFlag = false
    /**
     * Stage 1 of HongBaoTxPresenter shows its guide only at 0.01 or more.
     */
    private var stepProgress = 0.0

    /**
     * Set when the new-user withdraw notice's ad failed, so verification results wait.
     */
    var isSigning = false

    /**
     * Shows the full-screen ad of [code] in the dialog queue; its close routes the home's flow on.
     */
    fun dispatchVerifyType(code: Int) {
        // Codes used in this class: 10023, 10024, 10025, 10029, 1008 and 1010. The host lets the
        // ad take a queue turn.
        if (isFragmentInvalid()) return
        val gDialog = QueueDialogFragment.newInstance()
        gDialog.setOnRefresh(object : QueueDialogFragment.OnDialogViewListener {
            override fun getLayout(): Int = R.layout.dialog_empty_layout

            override fun convertView(dialog: Dialog, view: View) {
                gDialog.setDismissEnabled(false)
                // AdCloseRouteListener receives the code, this fragment and the host dialog.
                InterFullSinglePresenter.getInstance(requireActivity())
                    .showAd(code, AdCloseRouteListener(code, this@NewHomeStepFragment, gDialog), requireActivity())
            }
        }, 0)
        addDialogToFifoShow(gDialog)
    }

    /**
     * Clearing isSigning lets verification events through again, and then refreshes.
     */
    fun refreshNewUserWithDefault() {
        isSigning = false
        homePresenter?.requestData(2)
    }

    /**
     * A reward video of [position] failed to pay: the page runs its flow for it when it resumes.
     */
    fun setPendingVideoType(position: Int) {
        pendingVideoType = position
    }

    /**
     * The two YiDun handlers and showSignInPopup return early while this is true.
     */
    private fun isSignInPending(): Boolean = isSigning

    private fun isUserInfoLoaded(): Boolean = getHomeMainUserInfo() != null

    /**
     * Example: a count of 0 becomes 1 before the dialog shows. Two shows reach the limit of 2 that
     * the random withdraw checks read.
     */
    private fun runRandomTx() {
        SpHelper.putInt("SHOW_RANDOM_TX_DIALOG_COUNT", SpHelper.getInt("SHOW_RANDOM_TX_DIALOG_COUNT", 0) + 1)
        showRandomTxRewardDialog()
    }

    private fun runInit() {
        showHomeGuide()
    }

    /**
     * The music unlock dialog closed: 1 when the music was unlocked, which opens the music list.
     */
    private fun handleMusicMuseClose(type: Int) {
        if (type == 1) BaseReplaceFragmentActivity.replaceFragment(MusicListFragment(), requireActivity())
    }

    /**
     * This has the same effect as RandomCoinEvent.
     */
    override fun onAdClosed() {
        homePresenter?.onRandomCoin()
    }

    override fun onHeaderClicked() {
        showWithdrawDialog(false)
    }

    override fun onTaskListTapped() {
        refreshHomeStep(2)
    }

    /**
     * A sign-in gold goes to onSignGoldResult with no ad needed. Any other gold goes to the queued
     * gold dialog.
     */
    override fun showGoldReward(gold: Int, isSignIn: Boolean) {
        if (isSignIn) onSignGoldResult(gold.toString(), false) else showGoldDialogWithMessage(gold.toString())
    }

    override fun onGoldUpdated(gold: String) {
        showGoldDialogWithMessage(gold)
    }

    override fun openRedEnvelope() {
        startActivity(Intent(requireContext(), CashRedEnvelopeActivity::class.java))
    }
}
