package com.garrilix.walk.home.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.ad.msdk.presenter.RewardAdPresenter
import com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog
import com.garrilix.answer.yudong.NineLotteryGoldDialogFragment
import com.garrilix.common.app.BaseApplication
import com.garrilix.common.base.BaseFragment
import com.garrilix.common.bean.walk.BaiYuanTKEvent
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeViewPageEvent
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.bean.xyjb.NewerSevenSignInBean
import com.garrilix.common.bean.xyjb.NewerSignInWithdrawInfoBean
import com.garrilix.common.event.BackHomeShowCpEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.AppUtils
import com.garrilix.common.utils.DateUtils
import com.garrilix.common.utils.DialogUtils
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.common.webview.WebActivity
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.R
import com.garrilix.walk.dialog.BaseDialogFragment
import com.garrilix.walk.dialog.CountDownDialogFragment
import com.garrilix.walk.dialog.GoldDialogFragment
import com.garrilix.walk.dialog.MoneyWithdrawDialogFragment
import com.garrilix.walk.dialog.NewLmkGoldResultDialogFragment
import com.garrilix.walk.dialog.QueueDialogFragment
import com.garrilix.walk.dialog.ShowGoldDialogFragment
import com.garrilix.walk.dialog.ShowRandomGoldDialogFragment
import com.garrilix.walk.dialog.ShowYDGoldDialogFragment
import com.garrilix.walk.dialog.WithdrawSelectDialogFragment
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.model.HomeStepModel
import com.garrilix.walk.home.presenter.HomeStepPresenter
import com.garrilix.walk.sleep.ui.dialog.SleepRecordDialogFragment
import com.garrilix.walk.sleep.ui.fragment.SleepRecordFragment
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.CaptchaListener
import java.util.LinkedList
import java.util.Queue
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppConfigCache
import unnamed.EventReporter
import unnamed.GoldResultListener
import unnamed.HeaderTaskListener
import unnamed.HomeDialogCallback
import unnamed.HomeStepListener
import unnamed.LogUtil
import unnamed.SignInListener
import unnamed.SpUtils
import unnamed.ValueCallback
import unnamed.WithdrawListener

class NewHomeStepFragment : BaseFragment(), ValueCallback<Long>, HeaderTaskListener,
    GoldResultListener, HomeStepListener, WithdrawListener, SignInListener {

    companion object {
        /**
         * Shared across all instances through the companion object.
         */
        var isHomeVisible: Boolean = false

        /**
         * Writable only inside this class.
         */
        var isFirstEnter: Boolean = false
            private set

        fun newInstance(): NewHomeStepFragment {
            return NewHomeStepFragment()
        }
    }

    private var mActivity: Activity? = null
    private var mWithdrawId: String? = null
    private var mHomeModel: HomeStepModel? = null
    private var isFirstVisible: Boolean = false
    private var mRewardAdPresenter: RewardAdPresenter? = null
    private var mNewerSignInWithdrawInfo: NewerSignInWithdrawInfoBean? = null
    private var mCountDownDialog: CountDownDialogFragment? = null
    private var mCaptchaListener: CaptchaListener? = null
    private var mPresenter: HomeStepPresenter? = null
    private var isRequesting: Boolean = false
    private var mHomeCallback: HomeDialogCallback? = null
    private var isSleepRecordOpened: Boolean = false
    private var isNeedRefresh: Boolean = false
    private var mTaskId: String? = null
    private var mPermissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private var mAdPosition: Int = 0
    private var mTaskBean: HomeTask.DataBean.ListBean? = null
    private var isOnSaveStatus: Boolean = false
    private var mSignInData: SignInDataHomeBean? = null
    private var mMoneyWithdrawDialog: MoneyWithdrawDialogFragment? = null
    private var isFirstLoad: Boolean = false
    private var mLastClickTime: Long = 0L
    private var isShowingWithdraw: Boolean = false
    private var mWithdrawMoneyInfo: HomeWithdrawMoneyInfo? = null
    private var isSignInClicked: Boolean = false
    private var mDailyGold: NewerSevenSignInBean.DailyGold? = null
    private var mGoldNum: String? = null
    private var mWithdrawSelectDialog: WithdrawSelectDialogFragment? = null
    private var mBestInterFullRewardAdPresenter: BestInterFullRewardAdPresenter? = null
    //当前正在显示的弹窗
    private var currentDialog: BaseDialogFragment? = null
    private val TAG = "NewHomeStepFragment"
    //弹窗队列，先进先出依次显示
    private val dialogQueue: Queue<BaseDialogFragment> = LinkedList()
    //白元弹窗的时间标记，-1 表示已重置
    private var mBaiYuanTime: Long = 0L
    private var mPendingPosition: Int? = null

    private fun showLimitedActivityDialog() {
        if (mActivity == null) {
            return
        }
        val builder = DialogUtils.getPopupBuilder(mActivity!!)
        builder.ᗰ(ScreenUtils.getScreenWidth(mActivity))
        val popupView: BasePopupView = LimitedActivityDialog(mActivity!!, object : LimitedActivityDialog.OnDialogClickListener {
            override fun onGoPlay() {
                EventBus.getDefault().post(HomeViewPageEvent(HomeViewPageEvent.HOME_CCY_PAGE))
                EventReporter.report(BaseApplication.instance, "cg-popup-show", "cg-popup-click", "\u70b9\u51fb\u53bb\u73a9\u73a9")
            }

            override fun onRuleClick() {
                val link = AppConfigCache.appConfigBean?.ctivity_rules_link
                // A null or empty rules link shows a toast and opens no page.
                if (TextUtils.isEmpty(link)) {
                    ToastHelper.show("\u6682\u65e0\u94fe\u63a5")
                    return
                }
                val intent = Intent(mActivity, WebActivity::class.java)
                val bundle = Bundle()
                bundle.putString("web_url", link)
                bundle.putString("web_title", "\u95ef\u5173\u6d3b\u52a8\u89c4\u5219")
                intent.putExtras(bundle)
                startActivity(intent)
            }

            override fun onClose() {
                EventReporter.report(BaseApplication.instance, "cg-popup-show", "cg-popup-click", "\u70b9\u51fb\u5173\u95ed")
            }
        })
        builder.asCustom(popupView)
        popupView.show()
        val userData = AppConfigCache.appConfigBean.userData
        //新老用户的弹窗曝光各只上报一次
        if (userData != null && !userData.isOld && !SpUtils.getBoolean("KEY_IS_REPORT_NEW_USER_SHOW_PASS_SIGN", false)) {
            EventReporter.report(BaseApplication.instance, "cg-popup-show", "cg-popup-usertype", "\u65b0\u7528\u6237")
            SpUtils.putBoolean("KEY_IS_REPORT_NEW_USER_SHOW_PASS_SIGN", true)
        } else if (userData != null && userData.isOld && !SpUtils.getBoolean("KEY_IS_REPORT_OLD_USER_SHOW_PASS_SIGN", false)) {
            EventReporter.report(BaseApplication.instance, "cg-popup-show", "cg-popup-usertype", "\u8001\u7528\u6237")
            SpUtils.putBoolean("KEY_IS_REPORT_OLD_USER_SHOW_PASS_SIGN", true)
        }
    }

    private fun checkShowRandomTxDialog() {
        //非当天则重置随机提现弹窗次数
        if (!DateUtils.isToday(51) && SpUtils.getInt("SHOW_RANDOM_TX_DIALOG_COUNT", 0) >= 2) {
            SpUtils.putInt("SHOW_RANDOM_TX_DIALOG_COUNT", 0)
            SpUtils.putString("KEY_SHOW_RANDOM_TX", DateUtils.getCurrentDate())
        }
        val data = getHomeMainUserInfo()?.data ?: return
        if (data.isSjtx_switch && SpUtils.getInt("SHOW_RANDOM_TX_DIALOG_COUNT", 0) < 2) {
            // If the view is already gone, nothing is posted and the dialog is skipped.
            view?.postDelayed({ showRandomTxDialog() }, 400L)
        }
    }

    private fun addSleepRecordDialog() {
        if (isPageInvalid()) {
            return
        }
        val dialog = SleepRecordDialogFragment.newInstance()
        // If the entry dialog has already been shown once, the sleep record page opens directly
        // and nothing is queued.
        if (dialog.hasShown()) {
            BaseReplaceFragmentActivity.startFragment(SleepRecordFragment(), requireActivity())
            isSleepRecordOpened = true
            return
        }
        dialog.setClickCallback("\u7761\u7720\u8bb0\u5f55\u5165\u53e3\u5f39\u7a97") { type: Int ->
            if (isPageInvalid()) {
                return@setClickCallback
            }
            // Type 1 opens the sleep record page. Any other type queues an interstitial ad at
            // position 1015 instead.
            if (type == 1) {
                BaseReplaceFragmentActivity.startFragment(SleepRecordFragment(), requireActivity())
                isSleepRecordOpened = true
            } else {
                showInterFullAdDialog(1015)
            }
        }
        addDialogToFifoShow(dialog)
    }

    private fun showInterFullAdDialog(position: Int) {
        if (isPageInvalid()) {
            return
        }
        val gDialog = QueueDialogFragment.newInstance()
        gDialog.setStyle(1, R.style.DialogFullScreen)
        gDialog.setViewListener(object : QueueDialogFragment.OnViewListener {
            override fun getLayout(): Int {
                return R.layout.dialog_empty_layout
            }

            override fun initView(dialog: Dialog, view: View) {
                val presenter = InterFullSinglePresenter.getInstance(requireActivity())
                // The ad callback dismisses the empty host dialog, which lets the queue move on.
                presenter.showAdWithCallback(position, { gDialog.dismissDialog(true) }, requireActivity())
                // A tap anywhere also dismisses the host dialog. Any failure while dismissing is
                // ignored.
                view.setOnClickListener {
                    runCatching {
                        gDialog.dismissDialog(true)
                    }
                }
            }
        })
        gDialog.isCancelable = true
        addDialogToFifoShow(gDialog)
    }

    /**
     * True when the activity is missing, finishing or destroyed, or the fragment is not attached.
     * Callers then skip showing anything.
     */
    private fun isPageInvalid(): Boolean {
        if (mActivity != null && !mActivity!!.isFinishing && !mActivity!!.isDestroyed && isAdded && !isDetached) {
            return false
        }
        return true
    }

    /**
     * mSignInData is cleared after the request, so repeat calls do nothing until new data arrives.
     * If the presenter is null, the data is kept.
     */
    private fun doSignIn(type: Int) {
        if (mSignInData != null) {
            if (mPresenter != null) {
                mPresenter?.requestSignIn(type)
                mSignInData = null
            }
        }
    }

    private fun getHomeMainUserInfo(): NewHomeMainUserInfo? {
        return mPresenter?.getHomeStepView()?.getMainUserInfo()
    }

    /**
     * Shows dialogs one at a time in arrival order. A non-null dialog is always queued first. A
     * null argument only tries to show the next one. Nothing is taken from the queue while a
     * dialog is current or isOnSaveStatus is true, so queued dialogs wait for a later call.
     */
    private fun addDialogToFifoShow(dialog: BaseDialogFragment?) {
        if (dialog != null) {
            dialogQueue.offer(dialog)
            LogUtil.d(TAG, "\u52a0\u5165\u961f\u5217 size = " + dialogQueue.size)
        }
        LogUtil.d(TAG, "addDialogToFifoShow  currentDialog = $currentDialog isOnSaveStatus = $isOnSaveStatus")
        if (currentDialog == null && !isOnSaveStatus) {
            currentDialog = dialogQueue.poll()
            LogUtil.d(TAG, "\u8bfb\u53d6\u961f\u5217 size = " + dialogQueue.size)
            val showDialog = currentDialog
            if (showDialog != null) {
                // On dismiss, currentDialog is cleared before the recursive
                // addDialogToFifoShow(null). Without that, the next queued dialog would never be
                // polled.
                showDialog.setDismissCallback {
                    //金币结果弹窗关闭后，移除队列中类型为 1 的弹窗
                    val removeQueueType = if (showDialog is ShowGoldDialogFragment) {
                        if (showDialog.getPosition() == RefreshHomeEvent.POSITION_HOME_SIGN) {
                            refreshSignInData()
                        }
                        false
                    } else {
                        showDialog is NewLmkGoldResultDialogFragment
                                || showDialog is ShowYDGoldDialogFragment && !showDialog.isFromVideo()
                                || showDialog is ShowRandomGoldDialogFragment && !showDialog.isFromVideo
                    }
                    // After the other gold result dialogs close (the YD and random ones only when
                    // not from video), every queued QueueDialogFragment of type 1 is dropped.
                    if (removeQueueType) {
                        // The cast holds because dialogQueue is created as a LinkedList. Removing
                        // through the iterator avoids a ConcurrentModificationException during the
                        // loop.
                        val list = dialogQueue as LinkedList<BaseDialogFragment>
                        val ite = list.iterator()
                        while (ite.hasNext()) {
                            val item = ite.next()
                            if (item is QueueDialogFragment && item.getType() == 1) {
                                ite.remove()
                            }
                        }
                    }
                    LogUtil.d(TAG, "$showDialog \u5173\u95ed\u5f39\u7a97\u76d1\u542c")
                    // State 0 marks that no queued dialog is on screen. Every show branch below
                    // sets it to 4.
                    HomeActivity.dialogShowState = 0
                    currentDialog = null
                    addDialogToFifoShow(null)
                    LogUtil.d("GoldDialogFragment", "\u5173\u95ed\u5f39\u7a97\u76d1\u542c")
                }
                when (currentDialog) {
                    is GoldDialogFragment -> {
                        LogUtil.d(TAG, "\u663e\u793aGoldDialogFragment\u5f39\u7a97")
                        HomeActivity.dialogShowState = 4
                        (currentDialog as GoldDialogFragment).show(childFragmentManager, TAG)
                    }
                    is ShowGoldDialogFragment -> {
                        LogUtil.d(TAG, "\u663e\u793aShowGoldDialogFragment\u5f39\u7a97")
                        HomeActivity.dialogShowState = 4
                        (currentDialog as ShowGoldDialogFragment).show(childFragmentManager, TAG)
                    }
                    else -> {
                        if (currentDialog != null) {
                            LogUtil.d(TAG, "\u663e\u793a" + currentDialog!!.javaClass.simpleName + "\u5f39\u7a97")
                            HomeActivity.dialogShowState = 4
                            currentDialog!!.show(childFragmentManager, TAG)
                        }
                    }
                }
            }
        }
    }

    private fun showNineLotteryGoldDialog() {
        if (AppUtils.isShowNineLottery()) {
            val fragment = NineLotteryGoldDialogFragment.newInstance()
            fragment.isFromHome = true
            fragment.isDoubleGold = false
            fragment.show(requireFragmentManager(), NineLotteryGoldDialogFragment::class.java.toString())
        }
    }

    private fun showRewardAdDialog(position: Int) {
        // In audit mode no reward ad dialog is queued at all.
        if (BaseApplication.instance.isAuditMode()) {
            return
        }
        val gDialog = QueueDialogFragment.newInstance()
        gDialog.setStyle(1, R.style.DialogFullScreen)
        gDialog.setViewListener(object : QueueDialogFragment.OnViewListener {
            override fun getLayout(): Int {
                return R.layout.dialog_empty_layout
            }

            override fun initView(dialog: Dialog, view: View) {
                view.setOnClickListener {
                    try {
                        gDialog.dismissDialog(true)
                    } catch (e: Exception) {
                    }
                }
                // The ad's completion callback dismisses the host dialog and frees the queue.
                RewardAdPresenter.getInstance(mActivity)
                    .showRewardAd(mActivity, position) { gDialog.dismissDialog(true) }
            }
        })
        gDialog.isCancelable = true
        addDialogToFifoShow(gDialog)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("UseRequireInsteadOfGet")
    fun onBackHomeShowCpEvent(event: BackHomeShowCpEvent?) {
        // No interstitial is shown while the page is hidden.
        if (isPageHidden()) {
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
            showBaiYuanDialog(event.data!!)
            // Each event flips the marker. For example, 0 becomes -1, then the current time, then
            // -1 again.
            if (mBaiYuanTime <= -1L) {
                mBaiYuanTime = System.currentTimeMillis()
            } else {
                mBaiYuanTime = -1L
            }
        }
    }
}
