package com.garrilix.walk.home.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.answer.mvvm.ui.dialog.EnergyOverDialog
import com.garrilix.common.app.AppConfig2
import com.garrilix.common.app.AppNavigator
import com.garrilix.common.base.BaseFragment
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.bean.walk.YunDongEvent
import com.garrilix.common.bean.xyjb.NewerSevenSignInBean
import com.garrilix.common.bean.xyjb.NewerSignInWithdrawInfoBean
import com.garrilix.common.dialog.BaseTipDialog
import com.garrilix.common.event.AdPlacement
import com.garrilix.common.event.ResetRewardEvent
import com.garrilix.common.utils.AppUtils
import com.garrilix.common.utils.DialogUtils
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.walk.R
import com.garrilix.walk.dialog.BaseDialogFragment
import com.garrilix.walk.dialog.CountDownDialogFragment
import com.garrilix.walk.dialog.GoldDialogFragment
import com.garrilix.walk.dialog.NewLmkHongbaoDialogFragment
import com.garrilix.walk.dialog.NewYunDongRedDialogFragment
import com.garrilix.walk.dialog.ShowGoldDialogFragment
import com.garrilix.walk.dialog.ShowYDGoldDialogFragment
import com.garrilix.walk.dialog.WithdrawSelectDialogFragment
import com.garrilix.walk.guide.GuideHomeHelper
import com.garrilix.walk.home.model.HomeModel
import com.garrilix.walk.home.presenter.HongBaoTxPresenter
import com.garrilix.walk.home.presenter.WithdrawPresenter
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.CaptchaListener
import org.greenrobot.eventbus.EventBus
import unnamed.AppGlobals
import unnamed.AppLog
import unnamed.DensityUtils
import unnamed.EnergyModel
import unnamed.GoldCallback
import unnamed.LowMoneyDialog
import unnamed.OnCaptchaListener
import unnamed.OnDialogDismissListener
import unnamed.OnPermissionListener
import unnamed.OnYunDongListener
import unnamed.RequestCallback
import unnamed.RewardTipView
import unnamed.ValueCallback

/**
 * 首页Fragment
 */
class NewHomeStepFragment : BaseFragment(), ValueCallback<Long>,
    OnDialogDismissListener, OnPermissionListener, GoldCallback, OnYunDongListener,
    OnCaptchaListener {

    /**
     * These flags live in the companion object, so they are shared by every instance and survive
     * recreation of the fragment.
     */
    companion object {
        private var dialogShown = false
        private var guideShown = false

        fun isDialogShown(): Boolean {
            return dialogShown
        }

        fun newInstance(): NewHomeStepFragment {
            return NewHomeStepFragment()
        }

        fun setDialogShown(isShowing: Boolean) {
            dialogShown = isShowing
        }

        fun isGuideShown(): Boolean {
            return guideShown
        }
    }

    private var hongBaoPresenter: HongBaoTxPresenter? = null
    private var mActivity: Activity? = null
    private var needRefreshHome = false
    private var taskId: String? = null
    private var lmkHongbaoDialog: NewLmkHongbaoDialogFragment? = null
    private var homeModel: HomeModel? = null
    private var energyOverPopup: BasePopupView? = null
    private var adPresenter: AdPresenter? = null
    private var popupView: BasePopupView? = null
    private var signInWithdrawInfo: NewerSignInWithdrawInfoBean? = null
    private var countDownDialog: CountDownDialogFragment? = null
    private var isCaptchaPending = false
    private var captchaListener: CaptchaListener? = null
    private var homePresenter: WithdrawPresenter? = null
    private var isPendingVerify = false
    private var captchaHelper: LowMoneyDialog? = null
    private var isWithdrawing = false
    private var allWithdrawPopup: BasePopupView? = null
    private var isTaskLoaded = false
    private var isFirstResume = false
    private var cachedPhone: String? = null
    private var sevenSignInBean: NewerSevenSignInBean? = null
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private var currentStep = 0
    private var cachedAmount = 0.0
    private var currentTask: HomeTask.DataBean.ListBean? = null
    private var signInData: SignInDataHomeBean? = null
    private var hasShownAd = false
    private var isFirstLoad = false
    private var yunDongRedDialog: NewYunDongRedDialogFragment? = null
    private var isDialogShowing = false
    private var lastShowTime = 0L
    private var isAutoWithdraw = false
    private var isSecondLoad = false
    private var isVerifyPending = false
    private var dailyGold: NewerSevenSignInBean.DailyGold? = null
    private var authPresenter: RewardTipView? = null
    private var withdrawSelectDialog: WithdrawSelectDialogFragment? = null
    private var interFullAdPresenter: BestInterFullRewardAdPresenter? = null
    private var currentDialog: BaseDialogFragment? = null
    private var isGoldAnimationShown = false
    private val logTag = ""
    private var isPendingHttpVerify = false
    private var taskType = 0
    private var verifyType = 1
    private var showRandomTx: Boolean = true
    private var canShowGoldAd: Boolean = true
    private var withdrawType = 0

    private fun showInterstitialAd(cb: Runnable) {
        if (isFragmentInvalid()) {
            return
        }
        // cb runs only from onAdClose. If adPresenter is null, or the ad fails to load or show, cb
        // is never run.
        adPresenter?.let {
            it.showAd(mActivity, 1001)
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
        // The popup is built once and reused. Later calls only show the existing instance.
        if (energyOverPopup == null) {
            val builder = DialogUtils.getBuilder(activity!!)
            // The width passed is the screen width minus dp(40).
            builder.ᗰ(ScreenUtils.getScreenWidth(activity) - DensityUtils.dp(40))
            val dialog = EnergyOverDialog(activity!!) {
                // A successful EnergyModel request refreshes the home data. A failure is only
                // logged.
                EnergyModel().setCallback(RequestCallback({
                    refreshHomeData()
                }, { errMsg ->
                    AppLog.info("---", "setCallback onFailure: $errMsg")
                }))
            }
            builder.asCustom(dialog)
            energyOverPopup = dialog
        }
        energyOverPopup?.ᴮ()
    }

    private fun showYdGoldDialogWithRedirect(goldBean: GoldBean, taskId: String?) {
        // The dialog is dropped silently unless the activity is alive, the fragment is attached
        // and the user is VIP.
        if (mActivity == null || mActivity!!.isFinishing || mActivity!!.isDestroyed || !isAdded || isDetached || !AppUtils.isVip()) return
        val dialog = ShowYDGoldDialogFragment.newInstance()
        dialog.setData(goldBean, RefreshHomeEvent.POSITION_HOME_MAIN, taskId)
        dialog.setListener(object : ShowYDGoldDialogFragment.OnResultListener {
            override fun onResult(result: Int) {
                // Results 0 and 1 post ResetRewardEvent. Result 2 starts a reward video with an
                // empty task id and did, type 21000 and position POSITION_RED_TWICE.
                when (result) {
                    1 -> {
                        EventBus.getDefault().Ⴇ(ResetRewardEvent())
                    }
                    2 -> {
                        AppLog.info("刷新首页444", needRefreshHome.toString())
                        val param = RewardVideoParam()
                        param.setTaskId("")
                        param.setDid("")
                        param.setPosition(YunDongEvent.POSITION_RED_TWICE)
                        param.setType(21000)
                        handleRewardVideo(param)
                    }
                    0 -> {
                        EventBus.getDefault().Ⴇ(ResetRewardEvent())
                    }
                }
            }
        })
        enqueueDialog(dialog)
    }

    // 提现方式选择回调
    private fun onWithdrawTypeSelected(type: Int) {
        // Type 0 goes to Alipay and 1 to WeChat. Any other value does nothing.
        if (type == 0) {
            handleAlipayWithdraw()
        } else if (type == 1) {
            // verifyType is set to 3 before either WeChat path. If authPresenter is null,
            // verifyType stays unchanged and no tip is shown.
            if (AppGlobals.instance.userData != null && AppGlobals.instance.userData.isBind_wx) {
                verifyType = 3
                onBindWxSuccess(null)
            } else {
                val presenter = authPresenter
                if (presenter != null) {
                    verifyType = 3
                    presenter.showTip("" + AdPlacement.instance)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showWithdrawErrorDialog(s: String?) {
        // The dialog cannot be cancelled by back or an outside touch. Only the close icon or the
        // button dismisses it, and the button also opens login.
        BaseTipDialog(mActivity, true).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            val inflate = View.inflate(mActivity, R.layout.dialog_withdraw, null)
            val mTitle = inflate.findViewById<TextView>(R.id.title)
            val mMsg = inflate.findViewById<TextView>(R.id.tv_msg)
            val ivType = inflate.findViewById<ImageView>(R.id.iv_type)
            val ivClose = inflate.findViewById<ImageView>(R.id.closeIv)
            val btn = inflate.findViewById<Button>(R.id.three_bei_btn)
            mTitle.visibility = View.VISIBLE
            mTitle.text = "温馨提示"
            btn.text = "退出App"
            mMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            // A null or empty message falls back to the default text.
            if (TextUtils.isEmpty(s)) mMsg.text =
                "系统检测账号状态异常"
            else mMsg.text = s
            ivType.setBackgroundResource(R.mipmap.tx_icon_remind)
            btn.setBackgroundResource(R.drawable.bg_shape_896433_r30)
            btn.setOnClickListener {
                dismiss()
                AppNavigator.getInstance().gotoLogin(mActivity)
            }
            ivClose.setOnClickListener { dismiss() }
            setView(inflate)
            show()
        }
    }

    // 权限申请结果回调
    private fun onPermissionResult(result: Map<String, Boolean>) {
        // The permission results are ignored, so phone verification runs whether or not anything
        // was granted.
        hongBaoPresenter?.verifyPhone()
    }

    private fun showYdGoldDialogWithCallback(goldBean: GoldBean, taskId: String?) {
        if (mActivity == null || mActivity!!.isFinishing || mActivity!!.isDestroyed || !isAdded || isDetached || !AppUtils.isVip()) return
        val dialog = ShowYDGoldDialogFragment.newInstance()
        dialog.setData(goldBean, RefreshHomeEvent.POSITION_HOME_MAIN, taskId)
        dialog.setListener(object : ShowYDGoldDialogFragment.OnResultListener {
            override fun onResult(result: Int) {
                // Unlike showYdGoldDialogWithRedirect, every result here only posts
                // ResetRewardEvent.
                when (result) {
                    1 -> {
                        EventBus.getDefault().Ⴇ(ResetRewardEvent())
                    }
                    2 -> {
                        EventBus.getDefault().Ⴇ(ResetRewardEvent())
                    }
                    0 -> {
                        EventBus.getDefault().Ⴇ(ResetRewardEvent())
                    }
                }
            }
        })
        enqueueDialog(dialog)
    }

    private fun handleWithdrawInfo(bean: HomeWithdrawMoneyInfo?) {
        if (bean == null) return
        // txType 0 is WeChat and 1 is Alipay here, the reverse of the type codes in
        // onWithdrawTypeSelected. An unbound account sets needReload and stops the withdrawal. Any
        // other txType skips the binding check.
        when (bean.txType) {
            0 -> {//微信
                if (!bean.isBind_wx) {
                    AppConfig2.instance.needReload = true
                    authPresenter?.showTip("" + AdPlacement.instance)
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
        // Only one gate runs per call, in this order: binding, then captcha, then phone
        // verification. Each gate returns early, so the withdrawal happens only on a later call
        // once no flag is set.
        if (bean.isIs_verify_captcha) {
            startYiDunVerify()
            return
        }
        if (bean.isIs_verify_phone) {
            checkPhonePermission()
            return
        }
        withdrawSelectDialog?.dismiss()
        // The server channel is "1" only for txType 0. Alipay and any other type send "2".
        homePresenter?.withdraw(
            bean.money.toString() + "",
            if (bean.txType == 0) "1" else "2"
        )
    }

    private fun runRefreshHomeData() {
        refreshHomeData()
    }

    private fun finishActivity() {
        mActivity?.finish()
    }

    // 显示金币弹窗
    private fun showGoldDialog(
        gold: String?,
        task_name: String?,
        task_name_keli: String?
    ) {
        AppLog.debug(logTag, "showGoldDialog isVisible = $isFragmentVisible")
        if (mActivity == null ||
            mActivity!!.isFinishing ||
            mActivity!!.isDestroyed ||
            !isAdded
        ) {
            AppLog.debug(logTag, "showGoldDialog return ")
            return
        }
        // Only logged-in users get the dialog. currentDialog is cleared before the new fragment is
        // queued.
        if (AppUtils.isLogin()) {
            currentDialog = null
            val fragment = GoldDialogFragment.newInstance()
            fragment.setParams(
                gold,
                cachedPhone,
                AdPlacement.instance,
                task_name,
                task_name_keli,
                RefreshHomeEvent.POSITION_HOME_MAIN,
                "运动界面弹窗"
            )
            enqueueDialog(fragment)
        }
    }

    private fun handleCurrentTask() {
        handleTaskItem(currentTask)
    }

    private fun initFloatingHb() {
        // HomeModel is created once, but load() runs on every call. Results that arrive after the
        // view is destroyed are dropped.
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
                    AppLog.debug(logTag, "FloatingHbModel errMsg = $errMsg")
                }
            })
        }
        // The !! cannot fail here because homeModel is assigned just above when null.
        homeModel!!.load()
    }

    private fun showRandomTxGuide() {
        GuideHomeHelper.getInstance(mActivity).show { refreshHomeData() }
    }

    // 显示中间弹窗
    private fun showGoldDialogWithMessage(gold: String, taskId: String? = null) {
        if (mActivity == null || mActivity!!.isFinishing || mActivity!!.isDestroyed || !isAdded || isDetached || !AppUtils.isVip()) return
        val fragment = ShowGoldDialogFragment.newInstance()
        fragment.setArgs(gold, RefreshHomeEvent.POSITION_HOME_MAIN, false, taskId)
        enqueueDialog(fragment)
    }

    // 按位置显示红包弹窗
    private fun showRedDialog(gold: String, position: Int) {
        // The position decides the handling. POSITION_MONEY_RED and POSITION_RED show local
        // dialogs, and any other position asks homePresenter for the red packet.
        if (mActivity == null || mActivity!!.isFinishing || mActivity!!.isDestroyed || !isAdded || !AppUtils.isLogin()) return
        if (YunDongEvent.POSITION_MONEY_RED == position) {
            if (lmkHongbaoDialog == null) {
                lmkHongbaoDialog = NewLmkHongbaoDialogFragment.newInstance()
            }
            // A missing or non-positive value becomes -1 and is passed as -1L. A positive value is
            // multiplied by 1000, e.g. 5 becomes 5000L.
            val autoReceiveTime = getMainUserInfo()?.data?.lmkhb_zdlq_time ?: -1
            val dialog = lmkHongbaoDialog
            // The cached dialog is reused and not shown again while it is already showing.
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
                // The callback reads the shared dialogShown flag each time it is invoked, not its
                // value when the dialog is built.
                val callback = NewYunDongRedDialogFragment.CanShowCallback { dialogShown }
                yunDongRedDialog?.show(childFragmentManager, "YunDongRedDialogFragment", gold, position, callback)
            }
        } else {
            homePresenter?.requestRedPacket(gold)
        }
    }

    // 重置状态标记
    private fun resetFlags() {
        // guideShown is shared across instances, so this resets it for all of them. The shared
        // dialogShown flag is left as is.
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
}
