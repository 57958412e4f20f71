package com.garrilix.walk.home.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.ad.msdk.presenter.MsdkAdPresenter
import com.garrilix.answer.mvvm.ui.dialog.MakePaymentDialog
import com.garrilix.common.app.ApplicationHolder
import com.garrilix.common.auth.yidun.YiDunVerifier
import com.garrilix.common.base.BaseFragment
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.bean.xyjb.NewerSevenSignInBean
import com.garrilix.common.bean.xyjb.NewerSignInWithdrawInfoBean
import com.garrilix.common.bean.xyjb.NewerSignInWithdrawResultBean
import com.garrilix.common.dialog.ADTransitionDialog
import com.garrilix.common.event.SignInWithdrawEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.DialogUtils
import com.garrilix.common.utils.RecordUtils
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.jxjb.ui.dialog.NewerSignInDialog
import com.garrilix.walk.dialog.BaseDialogFragment
import com.garrilix.walk.dialog.CountDownDialogFragment
import com.garrilix.walk.dialog.MoneyWithdrawDialogFragment
import com.garrilix.walk.dialog.NewBYHongBaoDialogFragment
import com.garrilix.walk.dialog.NewWithdrawSuccessDialog
import com.garrilix.walk.dialog.TargetWithdrawDialog
import com.garrilix.walk.dialog.WithdrawSelectDialogFragment
import com.garrilix.walk.home.activity.NewWithDrawDataActivity
import com.garrilix.walk.home.presenter.HomeStepPresenter
import com.garrilix.walk.home.presenter.HongBaoTxPresenter
import com.lxj.xpopup.core.BasePopupView
import java.util.LinkedList
import java.util.Queue
import org.greenrobot.eventbus.EventBus
import unnamed.AppConfigHolder
import unnamed.AppLog
import unnamed.DataCallback
import unnamed.HomeStepHelper
import unnamed.HomeStepView
import unnamed.HongBaoView
import unnamed.RewardAdView
import unnamed.SignInView
import unnamed.StatisticsHelper
import unnamed.WithdrawView

class NewHomeStepFragment : BaseFragment(), DataCallback<Long>, HomeStepView, SignInView, WithdrawView, HongBaoView, RewardAdView {

    private var hasPermission = false
    private var isDailyGoldShown = false

    private var countDownDialog: CountDownDialogFragment? = null
    private var moneyWithdrawDialog: MoneyWithdrawDialogFragment? = null
    private var hongBaoDialog: NewBYHongBaoDialogFragment? = null

    private var lastRequestTime = 0L
    private var fullRewardAdPresenter: BestInterFullRewardAdPresenter? = null

    private var cachedTaskId: Int? = null
    private var isDialogShowing = false

    private val dialogQueue: Queue<BaseDialogFragment> = LinkedList()
    private var currentStep = -1

    private var verifyType = 1
    private var cachedTitle: String? = null
    private var cachedPhone: String? = null
    private var cachedContent: String? = null
    private var isAutoWithdraw = false
    private var isAwaitingResult = false

    private var dayIndex = 0
    private var sevenSignInBean: NewerSevenSignInBean? = null
    private var signInWithdrawInfo: NewerSignInWithdrawInfoBean? = null
    private var txgzUrl: String? = null
    private var withdrawMoneyInfo: HomeWithdrawMoneyInfo? = null
    private var dailyGold: NewerSevenSignInBean.DailyGold? = null
    private var signInData: SignInDataHomeBean? = null
    private var isInvisible = false

    private var homePresenter: HomeStepPresenter? = null
    private var hongBaoPresenter: HongBaoTxPresenter? = null

    private var isFirstLoad = true

    private var hostActivity: Activity? = null

    private var adPresenter: MsdkAdPresenter? = null
    private var isFirstLoad2 = true

    private var isSignInFinished = false
    private var skipNewerSignInDialog = false

    private var newerSignInPopup: BasePopupView? = null
    private var popupView: BasePopupView? = null
    private var secondaryPopupView: BasePopupView? = null

    private var stepHelper: HomeStepHelper? = null


    companion object{
        @JvmStatic
        fun newInstance(): NewHomeStepFragment {
            return NewHomeStepFragment()
        }

        /**
         * These companion flags are shared by every instance of the fragment and keep their values
         * across instances.
         */
        private var hasShownNewUserPacket = false

        private var isDialogShown = false

        @JvmStatic
        fun setDebugEnabled(enabled: Boolean) {
            // The value passed to setDebugEnabled is what getSpecialFlag returns.
            isDialogShown = enabled
        }

        @JvmStatic
        fun isNewUserPacketShown(): Boolean {
            return hasShownNewUserPacket
        }

        @JvmStatic
        fun getSpecialFlag(): Boolean {
            return isDialogShown
        }
    }

    override fun showWithdrawMoneyDialog(info: HomeWithdrawMoneyInfo?) {
        if (info == null) return
        withdrawMoneyInfo = info
        // The dialog and its listener are built once and reused. The listener reads
        // withdrawMoneyInfo when clicked, so it always uses the info from the latest call.
        if (moneyWithdrawDialog == null) {
            moneyWithdrawDialog = MoneyWithdrawDialogFragment.newInstance()
            moneyWithdrawDialog?.setOnWithdrawListener(object : MoneyWithdrawDialogFragment.OnWithdrawListener {
                override fun onWithdrawMoney() {
                    StatisticsHelper.getInstance()
                        .onEvent(ApplicationHolder.context, "hbtx_qbtx_click")
                    if (withdrawSelectDialog == null) {
                        withdrawSelectDialog = WithdrawSelectDialogFragment.newInstance()
                    }
                    // Returns if the select dialog is already showing, so a second copy is never
                    // stacked.
                    if (withdrawSelectDialog?.isShowing() == true) {
                        return
                    }
                    withdrawSelectDialog?.setOnSelectListener { type ->
                        if (withdrawMoneyInfo != null) {
                            withdrawMoneyInfo?.setTxType(type)
                            verifyType = 1
                            val verifier = YiDunVerifier.instance
                            // Requires hostActivity to be set; the !! throws when it is null.
                            verifier.verify(hostActivity!!) { }
                            setWithdrawInfo(withdrawMoneyInfo)
                        }
                    }
                    withdrawSelectDialog?.showDialog(
                        childFragmentManager,
                        withdrawMoneyInfo
                    )
                }

                override fun onWithdrawDataClick() {
                    if (hostActivity != null) {
                        val intent =
                            Intent(hostActivity, NewWithDrawDataActivity::class.java)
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

    private var flagAdded = false

    fun getRtaIsTargetSuccess() {
        if (hostActivity == null) return
        if (AppConfigHolder.config.isIs_rta_target) {
            val task = homePresenter?.rtaTaskState()

            if (task != null &&
                task == 1
            ) {

                TargetWithdrawDialog.showDialog(
                    hostActivity!!,
                    { amountStr ->
                        NewWithdrawSuccessDialog.showDialog(
                            hostActivity!!,
                            amountStr,
                            4,
                            0
                        ) {
                            AppLog.log("首页流程1695", "")
                            runGuideFlow()

                            homePresenter?.updateRtaTaskState(-1)
                        }
                    },
                    {
                        runGuideFlow()
                    }
                )
                // The state is set to -1 as soon as the dialog opens, so a repeated call does not
                // show it again before the user responds.
                homePresenter?.updateRtaTaskState(-1)
            }

        } else {
            // Without RTA targeting, a pending state of 1 skips the dialog and goes straight to
            // the guide flow.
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
        // Posts the sign-in withdraw event when task 1 ends without the guide, or when task 2
        // ends. Clearing flagAdded means one event is posted each time the flag is set.
        if (flagAdded && (cachedTaskId == 1 && guide == false || cachedTaskId == 2)) {
            flagAdded = false
            EventBus.getDefault().post(SignInWithdrawEvent(true))
        }
        if (guide == true) {
            when (cachedTaskId) {
                1 -> {
                    // Advanced before the request, so the task id sent below is "2". The next
                    // result with guide true then goes to the remaining-balance branch.
                    cachedTaskId = 2

                    // 今日签到且金额为 0.01 时不做验证，直接提现
                    val skipVerify = dailyGold?.today == 1 && !isAwaitingResult &&
                            signInWithdrawInfo?.money?.toFloat() == 0.01f
                    if (!skipVerify) {
                        if (signInWithdrawInfo?.is_verify_captcha == true) {
                            // Returns without requesting the withdrawal here when the captcha is
                            // required.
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
                    StatisticsHelper.getInstance().onEvent(ApplicationHolder.context, "Dailysign-dztc")
                    // A missing remaining amount counts as "0". A non-numeric string makes toFloat
                    // throw NumberFormatException.
                    val shengyuMoney: String = signInWithdrawInfo?.shengyu_money ?: "0"
                    if (shengyuMoney.toFloat() > 0) {
                        // The step is reset and isDialogShowing is set before the
                        // remaining-balance dialog opens.
                        currentStep = -1
                        isDialogShowing = true
                        showSignInRemainWithdrawDialog(data?.money.toString())
                    } else {
                        showSignInAllWithdrawDialog(signInWithdrawInfo?.money)
                    }
                }
            }
        } else {
            // Any guide value other than true, including null, resumes the guide flow and clears
            // hasPermission.
            AppLog.log("首页流程1717", "")
            runGuideFlow()
            hasPermission = false
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    fun showSignInAllWithdrawDialog(money: String?) {
        // The activity null check guards each activity!! used below.
        if (activity != null && !isActivityInvalid()) {
            val decorView = DialogUtils.createPopupBuilder(activity!!)
            decorView.ᗰ(ScreenUtils.getScreenWidth(activity))
            decorView.ᯖ(ScreenUtils.getScreenHeight(activity))
            val paymentDialog = MakePaymentDialog(
                activity!!,
                money ?: "0.00",
                headName = "签到余额全部提现",
                showOnlyClose = true,
                dialogType = 2,
                onAsButtonClick = {
                    AppLog.log("首页流程1414", "")
                    runGuideFlow()
                    hasPermission = false
                }
            )
            decorView.ဉ(paymentDialog)
            paymentDialog.ᴮ()
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun showNewerSignInDialog(signInBean: NewerSevenSignInBean?, show: Boolean) {
        sevenSignInBean = signInBean
        // sevenSignInBean is stored even when the dialog is skipped, so later handlers still see
        // the latest data.
        if (skipNewerSignInDialog) {
            return
        }
        if (activity == null || isActivityInvalid()) return
        if (!show) return
        signInWithdrawInfo = signInBean?.tx_daata
        txgzUrl = signInBean?.txgz_url
        // When sign-in is already finished, a remaining balance of zero or less only shows a
        // toast. A positive balance sets task 1 and offers it for withdrawal.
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

        // Only today's entry that is still unsigned counts. A null daily_gold list or no match
        // shows no dialog.
        val goldList = signInBean?.daily_gold?.filter {
            it.is_today == true && it.is_signed == 0
        }
        if (goldList.isNullOrEmpty()) return
        // Any previous newer sign-in popup is dismissed first, so at most one is on screen.
        if (newerSignInPopup?.ᯅ() == true) {
            newerSignInPopup?.ጿ()
        }
        val builder = DialogUtils.createPopupBuilder(activity!!)
        builder.ᗰ(ScreenUtils.getScreenWidth(activity))
        val signInDialog = NewerSignInDialog(
            activity!!,
            signInBean,
            onGold@{ data: NewerSevenSignInBean.DailyGold ->
                dailyGold = data
                dayIndex = 1
                isDailyGoldShown = false
                if (dailyGold?.jlsp_num == 1) {
                    var title = sevenSignInBean?.gdydz_qiandao_text1
                    if (TextUtils.isEmpty(title)) {
                        // This is the fallback title when the configured text is empty, e.g. money
                        // "0.3" gives "0.3元现金马上到账".
                        title = "${dailyGold?.money}元现金马上到账"
                    }
                    // A missing, expired or valid record all show the transition dialog before
                    // checkFragmentInvalid runs. Only otherwise does checkFragmentInvalid run at
                    // once.
                    if (!RecordUtils.contains("zfbqdmrscksp") || RecordUtils.isExpired("zfbqdmrscksp")) {
                        ADTransitionDialog.showDialog(hostActivity, title) {
                            checkFragmentInvalid()
                        }
                        return@onGold
                    }
                    if (RecordUtils.isValid("zfbqdmrscksp")) {
                        ADTransitionDialog.showDialog(hostActivity, title) {
                            checkFragmentInvalid()
                        }
                        return@onGold
                    }
                }
                checkFragmentInvalid()
            },
            {
                AppLog.log("首页流程1212", "")
                runGuideFlow()
                hasPermission = false
            }
        )
        builder.ဉ(signInDialog)
        newerSignInPopup = signInDialog
        signInDialog.ᴮ()
        StatisticsHelper.reportEvent(
            ApplicationHolder.context,
            "id_dailysign-show",
            "dailysign-show",
            "点我提现弹窗"
        )
    }


}
