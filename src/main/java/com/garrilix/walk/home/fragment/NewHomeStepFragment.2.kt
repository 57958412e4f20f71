package com.garrilix.walk.home.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.answer.mvvm.ui.dialog.MakePaymentDialog
import com.garrilix.common.app.AppConfig2
import com.garrilix.common.app.AppNavigator
import com.garrilix.common.base.BaseFragment
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.bean.xyjb.NewerSignInWithdrawInfoBean
import com.garrilix.common.dialog.BaseTipDialog
import com.garrilix.common.event.AdPlacement
import com.garrilix.common.helper.CacheHomeDataUtil
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.AppUtils
import com.garrilix.common.utils.DateUtils
import com.garrilix.common.utils.MoneyFormatUtil
import com.garrilix.walk.R
import com.garrilix.walk.dialog.AtmWithDrawAddKFDialogFragment
import com.garrilix.walk.dialog.CountDownDialogFragment
import com.garrilix.walk.dialog.NewLmkGoldResultDialogFragment
import com.garrilix.walk.dialog.NewYunDongRedDialogFragment
import com.garrilix.walk.dialog.QueueDialogFragment
import com.garrilix.walk.dialog.TxGuideDialogFragment
import com.garrilix.walk.guide.GuideMainUtils
import com.garrilix.walk.home.presenter.HongBaoTxPresenter
import com.garrilix.walk.home.presenter.WithdrawPresenter
import com.lxj.xpopup.XPopup
import com.netease.nis.captcha.CaptchaListener
import org.greenrobot.eventbus.EventBus
import unnamed.AppLog
import unnamed.AppGlobals
import unnamed.DialogListener
import unnamed.GoldCallback
import unnamed.LowMoneyDialog
import unnamed.PermissionListener
import unnamed.RewardTipView
import unnamed.SpHelper
import unnamed.StatisticsHelper
import unnamed.ValueListener
import unnamed.ViewClickListener
import unnamed.WithdrawListener

class NewHomeStepFragment : BaseFragment(), ValueListener<Long>,
    ViewClickListener, PermissionListener, GoldCallback, DialogListener,
    WithdrawListener {

    private var isResumed = false
    private var currentStep = 0
    private var isFirstLoad = false
    private var isFirstLoad3 = false
    private var lastCaptchaResult = 0

    private var dayIndex = 0

    private var signInData: SignInDataHomeBean? = null

    private var signInWithdrawInfo: NewerSignInWithdrawInfoBean? = null

    private var hongBaoPresenter: HongBaoTxPresenter? = null

    private var flagAdded = false

    private var pageTag: String? = null

    private var isDailyGoldShown = false

    private var activity: Activity? = null

    private var withdrawMoneyInfo: HomeWithdrawMoneyInfo? = null

    private var isAwaitingResult = false

    private val logTag = NewHomeStepFragment::class.java.simpleName

    private var cachedTitle: String? = null

    private var goldText: String? = null

    private var isCaptchaPending = false

    private var isExtraDialogShown = false

    private var authPresenter: RewardTipView? = null

    private var yunDongRedDialog: NewYunDongRedDialogFragment? = null

    private var dailyGoldPending = false

    private var verifyType = 0

    private var cachedTaskId: Int? = null

    private var goldCount = 0

    private var adPresenter: AdPresenter? = null
    private var cachedPhone: String? = null
    private var txGuideDialog: TxGuideDialogFragment? = null

    private var homePresenter: WithdrawPresenter? = null

    private var countDownDialog: CountDownDialogFragment? = null

    private var cachedPosition: Int? = null

    private var hasPendingReward = false

    private var captchaHelper: LowMoneyDialog? = null

    private var fullRewardAdPresenter : BestInterFullRewardAdPresenter? = null

    private var captchaListener: CaptchaListener? = null

    private var hasPermission = false

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showWithdrawSuccessDialog(result: WithdrawResult) {
        getActivity()?.let { host ->
            val builder = XPopup.Builder(host)
            builder.ត(Color.parseColor("#cc000000"))
            val build = MakePaymentDialog.Build()
            build.setTitleTip(true, "任务奖励打款界面")
            // The risk tip is filled only when risk is nonzero, and a null riskTips becomes an
            // empty string.
            build.setRiskTip(if (result.risk != 0) result.riskTips ?: "" else "")
            // A payType of 2 maps to 0; every other value maps to 1.
            build.setPayType(if (result.payType == 2) 0 else 1)
            // On success this dispatches verify type 10029 and posts a refresh so the main home
            // position reloads.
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

    private fun showQueueDialog(remainNum: Int, totalTime: Double, waitTime: Double) {
        // Nothing is shown once the host is finishing or destroyed, or the fragment is no longer
        // attached. The dialog goes through the queue rather than being shown directly.
        val host = activity ?: return
        if (host.isFinishing ||
            host.isDestroyed ||
            !isAdded ||
            isDetached
        ) return
        val dialog = QueueDialogFragment.newInstance()
        val refreshListener = QueueRefreshListener(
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
        enqueueDialog(dialog)
    }

    /**
     * This returns true only for a valid fragment whose user is flagged new; a missing config
     * counts as 0, which means not new.
     */
    private fun tryShowNewUserGuide(): Boolean {
        if (!isFragmentInvalid()) {
            val user = AppGlobals.appConfig?.userData?.isNew ?: 0
            return if (user != 0) {
                homePresenter?.clearState()
                true
            } else {
                false
            }
        }
        return false
    }

    private fun startWithdraw() {
        if (signInWithdrawInfo == null) return
        // verifyType is set to 4 before any branch, so every later callback from this flow sees
        // it.
        verifyType = 4
        val user = getMainUserInfo()
        // Missing user info or data does not count as unbound, so the withdraw continues.
        val needBind = user != null && user.data != null && !user.data.isBind_zfb
        if (needBind) {
            showPayBindDialog()
            return
        }
        val info = signInWithdrawInfo
        if (info?.is_verify_phone == true) {
            checkPhonePermission()
        } else {
            // Null money or type are sent as empty strings. A null withdraw_id or cachedTaskId
            // becomes the text "null", because toString on a null value gives that string.
            homePresenter?.requestWithdraw(
                signInWithdrawInfo?.money ?: "",
                signInWithdrawInfo?.type ?: "",
                signInWithdrawInfo?.withdraw_id.toString(),
                cachedTaskId.toString()
            )
        }
    }

    private fun showTxGuideDialog() {
        if (!AppUtils.isNewUserMode()) return

        // A single guide dialog instance is reused across calls.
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
                // The date of showing is stored under KEY_STEP_TX_DIALOG.
                SpHelper.putString("KEY_STEP_TX_DIALOG", currentDate)
                dialog.show(childFragmentManager, "TxGuideDialog")
                StatisticsHelper.getInstance()
                    .onEvent(AppConfig2.current, "count_show_tx_yd")
            }
            // The pick listener is attached on every call, even when the dialog is already
            // showing.
            dialog.setOnPick { index ->
                onBindWxResult(
                    this,
                    index
                )
            }
        }
    }

    private fun showAtmWithdrawDialog(reason: String) {
        val userInfo = CacheHomeDataUtil.cachedUserInfo
        // Both the money info and the cached user info are required; the nickname falls back to an
        // empty string.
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
            this@NewHomeStepFragment.finishActivity(this)
        }
        dialog.setOnConfirm {
            openWeChat()
        }
    }

    private fun showHongBaoWithdraw() {
        // The presenter and its stage callback are created once and reused; start runs on every
        // call.
        if (hongBaoPresenter == null) {
            hongBaoPresenter = HongBaoTxPresenter(activity!!) { stage ->
                when (stage) {
                    0 -> {
                        // Stage 0 asks for READ_PHONE_STATE only when it is not yet granted. Once
                        // it is granted, it refreshes the presenter directly.
                        val list = ArrayList<String>()
                        val granted = ContextCompat.checkSelfPermission(
                            activity!!,
                            Manifest.permission.READ_PHONE_STATE
                        ) == PackageManager.PERMISSION_GRANTED
                        if (!granted) list.add(Manifest.permission.READ_PHONE_STATE)
                        if (list.size == 0) {
                            hongBaoPresenter?.refresh()
                        } else {
                            loginLauncher?.launch(list.toTypedArray())
                            StatisticsHelper.onEventWithLabel(
                                AppConfig2.current,
                                "redpacket-click",
                                "redpacket-popup-show",
                                "去授权弹窗"
                            )
                        }
                    }

                    1 -> {
                        // The guide appears only when it is enabled, step progress is at least
                        // 0.01 and the root view exists; otherwise this stage does nothing.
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
     * The default way is 1, and it also applies when there are no arguments.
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
     * lastCaptchaResult records the binding path: -1 on entry, 2 when Alipay is bound or the
     * small-amount captcha path is taken, 1 when Alipay is unbound but the amount is 0.3 or more.
     * If user info is missing, both bindings are null, no `== false` test matches, and the else
     * branch sets 2.
     */
    private fun handleTaskWithdraw(task: HomeTask.DataBean.ListBean?) {
        if (task == null) return

        lastCaptchaResult = -1
        val user = getMainUserInfo()?.data
        val bindZfb = user?.isBind_zfb
        val bindWx = getMainUserInfo()?.data?.isBind_wx

        if (bindZfb == false && bindWx == false) {
            // 两者都未绑定
            AppConfig2.current.setNewUserFlag(true)
            // The 0.3 threshold splits the flow. A task worth 0.29 shows the captcha helper, while
            // one worth 0.3 shows the authorization tip instead.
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
                AppConfig2.current.setNewUserFlag(true)
                captchaHelper?.show()
                return
            } else {
                lastCaptchaResult = 1
            }
            // This check reads the binding again from getMainUserInfo instead of using bindWx.
            if (getMainUserInfo()?.data?.isBind_wx == false) {
                AppConfig2.current.setNewUserFlag(true)
                authPresenter?.showTip(AdPlacement.HOME_WITHDRAW.toString())
                return
            }
        } else {
            lastCaptchaResult = 2
        }

        // Phone verification takes priority: it returns before goldCount is updated or the task
        // request is sent.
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

    private fun openWeChat() {
        if (activity == null) return
        try {
            AppConfig2.current.setNewUserFlag(true)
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
        // The share event is logged whether or not the launch succeeded.
        StatisticsHelper.getInstance().onEvent(activity, "count_share")
    }

    private fun showGoldResultDialog(goldBean: GoldBean, tag: String) {
        val host = activity ?: return
        if (host.isFinishing ||
            host.isDestroyed ||
            !isAdded ||
            isDetached
        ) return
        // The tag "零门槛红包领取" bypasses the red-packet switch, so that result dialog shows even when
        // red packets are disabled.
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
        enqueueDialog(dialog)
    }

    private fun showWithdrawGuide() {
        if (activity == null ||
            activity!!.isFinishing ||
            activity!!.isDestroyed ||
            !isAdded
        ) return
        // When flag 47 is set, the withdraw guide is skipped and the flow goes straight to the
        // random withdraw dialog.
        if (DateUtils.checkFlag(47)) {
            checkRandomTxDialog()
            return
        }
        val userInfo = getMainUserInfo()
        if (userInfo?.data != null && userInfo.data.isFirst_tx_switch) {
            showTxGuideDialog()
        } else {
            AppLog.i("NewUserToAds ", "---提现引导弹窗，已引导---")
            checkRandomTxDialog()
        }
    }

    companion object {
        /**
         * This is companion state, shared by every instance of the fragment; setDebugEnabled
         * writes it and getSpecialFlag reads it.
         */
        private var hasAnimatedGold: Boolean = false

        fun getSpecialFlag(): Boolean = hasAnimatedGold

        fun newInstance(): NewHomeStepFragment = NewHomeStepFragment()

        fun setDebugEnabled(enabled: Boolean) {
            hasAnimatedGold = enabled
        }

        fun getHomeFlag(): Boolean = homeFlag
    }

    private fun onDialogConfirm(dialog: BaseTipDialog, fragment: NewHomeStepFragment, view: View) {
        // The dialog is dismissed before the navigation is opened.
        dialog.dismiss()
        AppNavigator.getInstance().openActivity(fragment.activity)
    }
}
