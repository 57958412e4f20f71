/*
 * Runs a cash-out dialog pinned to the bottom of the screen. It shows the user's balance and a
 * three-column grid of withdrawal rules, then takes the chosen rule through video-task, unlock,
 * account-binding and verification steps before sending a withdrawal request. Data arrives through
 * view-model LiveData: onUserInfoChanged stores withdrawUserInfo, picks selectedRule and redraws
 * the submit button, and a tap enters decideWithdrawFlow. Many observers clear the flag that
 * blocked a step and then call decideWithdrawFlow or submitWithdrawFlow again, so the same gate
 * sequence reruns until a request goes out. payType, selectedRule and withdrawUserInfo are mutable
 * state shared by most methods, and a companion keeps one cached instance.
 */
package com.garrilix.jxjb.withdraw.fragment

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.garrilix.answer.mvvm.ui.dialog.MakePaymentDialog
import com.common.withdraw.dialog.PayBindDialog
import com.garrilix.answer.mvvm.ui.dialog.WithdrawExtraDialog
import com.garrilix.answer.mvvm.ui.dialog.WithdrawExtraDialogFragment
import com.garrilix.answer.mvvm.ui.dialog.WithdrawSelectPayTypeDialog
import com.garrilix.answer.yudong.NineLotteryGoldDialogFragment
import com.garrilix.common.app.AppConfig2
import com.garrilix.common.auth.yidun.YiDunVerifier
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.BottomADParam
import com.garrilix.common.bean.qcjb.YIDunAuthBean
import com.garrilix.common.bean.tx.EwjlBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.tx.WithdrawNoteRuleBean
import com.garrilix.common.bean.tx.WithdrawUserInfo
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.dialog.ADTransitionDialog
import com.garrilix.common.dialog.BaseTipDialog
import com.garrilix.common.event.AdPlacement
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.HttpClient
import com.garrilix.common.utils.AppUtils
import com.garrilix.common.utils.GsonUtils
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.common.utils.TimeUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.common.widget.GridSpacingItemDecoration
import com.garrilix.jxjb.ui.dialog.WithdrawBigVerifyDialog
import com.garrilix.jxjb.ui.dialog.WithdrawCloseExtraDialog
import com.garrilix.jxjb.ui.dialog.WithdrawGoldDialogFragment
import com.garrilix.jxjb.ui.dialog.WithdrawTaskDialog
import com.garrilix.jxjb.ui.dialog.WithdrawTipDialog
import com.garrilix.jxjb.withdraw.activity.WithdrawActivity
import com.garrilix.jxjb.withdraw.adapter.WithdrawItemAdapter
import com.garrilix.jxjb.withdraw.viewmodel.WithdrawViewModel
import com.garrilix.mvvm.base.BaseVmDbDialogFragment
import com.garrilix.mvvm.ext.setup
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.R
import com.garrilix.walk.databinding.FragmentWithdrawBinding
import com.garrilix.walk.dialog.RandomTxGoldDialog
import com.garrilix.walk.home.activity.NewWithDrawDataActivity
import com.garrilix.walk.home.view.NewHomeStepView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import me.hgj.jetpackmvvm.ext.view.gone
import org.greenrobot.eventbus.EventBus
import unnamed.AdBannerHelper
import unnamed.AppGlobals
import unnamed.ExtraDialogListener
import unnamed.MusicImageLoader
import unnamed.StatisticsHelper
import unnamed.StatusBarUtil
import unnamed.TrackEvent
import unnamed.UserManager

/**
 * mViewModel and mDatabind are not declared here, so they come from BaseVmDbDialogFragment. All
 * view-model results reach this class through the LiveData observers registered in createObserver,
 * not through return values.
 */
class WithdrawFragment : BaseVmDbDialogFragment<WithdrawViewModel, FragmentWithdrawBinding>() {
    private val withdrawAdapter by lazy { WithdrawItemAdapter() }
    /**
     * Grid position of the chosen rule. onUserInfoChanged reuses it across reloads and resets it
     * to 0 when it falls outside the new list, so index 4 with a three-item list becomes 0.
     */
    private var selectedIndex = 0
    /**
     * Holds a timestamp taken when the bind dialog is confirmed. onAlipayBindResult then
     * overwrites it with the elapsed time for its statistics event, so it is a point in time
     * before a bind and a duration after one.
     */
    private var startTime = 0L
    private var selectedRule: WithdrawNoteRuleBean? = null
    private var onFinishListener: OnFinishListener? = null
    private var networkHelper: HttpClient? = null
    /**
     * When non-empty, onUserInfoChanged selects the rule whose withdrawId string equals this value
     * instead of using selectedIndex. After use it is set back to null or the empty string.
     */
    private var targetWithdrawId: String? = null
    private var withdrawUserInfo: WithdrawUserInfo? = null
    /**
     * Payment channel sent with each request, 2 by default. The selection callback checks bindZfb
     * for 2 and bindWx for 1. The result handlers also branch on it: 1 reruns only
     * submitWithdrawFlow, and any other value reruns the full decideWithdrawFlow.
     */
    private var payType = 2
    private var popupView: BasePopupView? = null

    override fun layoutId() = R.layout.fragment_withdraw

    /**
     * Each observer uses this fragment as lifecycle owner. withdrawResultLive carries mixed values
     * (WithdrawResult, verification beans, the strings "random" and "sign", RequestFailModel), so
     * onWithdrawResult dispatches on the runtime type.
     */
    override fun createObserver() {
        mViewModel.userInfoLive.observe(this, ::onUserInfoChanged)
        mViewModel.ewjlListLive.observe(this, ::updateBottomTask)
        mViewModel.errorStringLive.observe(this, ::onErrorString)
        mViewModel.dismissLive.observe(this, ::onExtraDialogResult)
        mViewModel.cashoutLive.observe(this, ::onWechatBindResult)
        mViewModel.bindLive.observe(this, ::onAlipayBindResult)
        mViewModel.withdrawResultLive.observe(this, ::onWithdrawResult)
        mViewModel.authListLive.observe(this, ::handleAuthMessage)
        mViewModel.ruleUpdateLive.observe(this, ::onRuleUpdated)
        mViewModel.taskTextLive.observe(this, ::onTaskRefresh)
        mViewModel.flowLive.observe(this, ::refreshFlowOnObserve)
        mViewModel.verifyFlagLive.observe(this, ::consumeBoolean)
        mViewModel.noopLive.observe(this, ::onNoopObserved)
        mViewModel.refreshLive.observe(this, ::onRefreshObserved)
        mViewModel.submitLive.observe(this, ::submitCashoutFromFlag)
    }

    /**
     * The dimmed container background is applied only when hosted by WithdrawActivity. ProxyClick
     * is bound as the layout's click target, so the binding's click expressions call its methods.
     */
    override fun initView(savedInstanceState: Bundle?) {
        if (activity is WithdrawActivity) {
            mDatabind.flContainer.setBackgroundResource(R.color.color_99000000)
        }
        mDatabind.click = ProxyClick()
        activity?.let { StatusBarUtil.setTransparent(it) }
        initRecycler()
        mViewModel.initPopup(requireActivity())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The dialog is pinned to the bottom of the screen.
        setGravity(Gravity.BOTTOM)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private var savedStepState = false

    /**
     * The home step view's gold animation is turned off while this page is showing. The previous
     * value is saved here and written back in onPause and onDestroy.
     */
    override fun onResume() {
        super.onResume()
        savedStepState = NewHomeStepView.canShowGoldAnimation
        NewHomeStepView.canShowGoldAnimation = false
        StatisticsHelper.getInstance().onEvent(AppConfig2.instance, "cashoutpage_view")
    }

    override fun onPause() {
        super.onPause()
        NewHomeStepView.canShowGoldAnimation = savedStepState
    }

    override fun onDestroy() {
        super.onDestroy()
        NewHomeStepView.canShowGoldAnimation = savedStepState
        StatisticsHelper.getInstance().onEvent(AppConfig2.instance, "cashoutpage_view")
    }

    /**
     * Results arrive later through userInfoLive and authListLive. A later call passes "random" as
     * the third argument instead of "userInfo", and onUserInfoChanged handles an info whose
     * refreshType is "random" specially.
     */
    override fun initData() {
        super.initData()
        mViewModel.initContext(requireContext())
        mViewModel.reqWithdrawData(UserManager.getInstance().userId, "1", "userInfo")
        mViewModel.getAuth("1")
    }

    override fun isFullScreen() = true

    /**
     * Shown only to VIP users. Its callback posts the WITHDRAW_POST event through the view model,
     * and refreshLive is what triggers it.
     */
    private fun showGoldDialog() {
        if (AppUtils.isVip()) {
            val goldDialog = WithdrawGoldDialogFragment.getInstance()
            goldDialog.setCallback {
                mViewModel.postWithdrawEvent(requireActivity(), AdPlacement.WITHDRAW_POST)
            }
            goldDialog.show(requireFragmentManager(), { }.toString())
        }
    }

    @TrackEvent(desc = "提现任务弹窗-去完成", key = "cashout-popup-click", name = "cashout")
    private fun go2FinishTask() {
        // Reached from the task dialog's callback. It posts the RANDOM_UNLOCK event through the
        // view model.
        mViewModel.postWithdrawEvent(requireActivity(), AdPlacement.RANDOM_UNLOCK)
    }

    /**
     * Shown only to VIP users. Action 1 dismisses this page through dismissDialog. Action 2
     * dismisses it and then posts the EXTRA_GOLD event. onExtraDialogResult calls it with the
     * default flag of false.
     */
    private fun showExtraGoldDialog(flag: Boolean = false) {
        if (!AppUtils.isVip()) return
        val dialog = NineLotteryGoldDialogFragment.newInstance()
        dialog.isFromWithdraw = true
        dialog.setListener(
            object : NineLotteryGoldDialogFragment.CallbackSimple {
                override fun onAction1() {
                    this@WithdrawFragment.dismissDialog(Any())
                }

                override fun onAction2() {
                    this@WithdrawFragment.dialog?.dismiss()
                    mViewModel.postWithdrawEvent(requireActivity(), AdPlacement.EXTRA_GOLD)
                }
            }
        )
        dialog.flag = flag
        dialog.show(requireFragmentManager(), { }.toString())
    }

    /**
     * amount must be non-null. A callback id of 0 is ignored. Traced cases: id 2 with bindZfb
     * false opens the bind dialog; id 2 otherwise submits; id 1 with bindWx true or null submits;
     * id 1 with bindWx false opens the bind dialog. Any other non-zero id takes the payType != 1
     * branch and submits.
     */
    private fun showPayTypeSelectDialog(amount: Double?) {
        val activity = activity ?: return

        XPopup.Builder(activity).asCustom(WithdrawSelectPayTypeDialog(activity, amount!!
            , { payId ->
                if (payId != 0) {
                    payType = payId
                    Log.e("xiaoming", "payType:" + payType)
                    Log.e("xiaoming", "withdrawUserInfo?.bindZfb:" + withdrawUserInfo?.bindZfb)
                    if (payType == 2) {
                        if (withdrawUserInfo?.bindZfb == false) {
                            showPayBindDialog()
                            return@WithdrawSelectPayTypeDialog
                        }
                    }

                    if (payType != 1) {
                        submitWithdrawFlow()
                        return@WithdrawSelectPayTypeDialog
                    }

                    // A null bindWx counts as bound here, because only an explicit false leads to
                    // the bind dialog.
                    if (withdrawUserInfo?.bindWx != false) {
                        submitWithdrawFlow()
                        return@WithdrawSelectPayTypeDialog
                    }

                    showPayBindDialog()
                }

            })).show()
    }

    @TrackEvent(desc = "提现到账弹窗", key = "cashout-popup-show", name = "cashout")
    private fun showWithdrawSuccessDialog(money: Double?) {
        var model: WithdrawResult? = null
        if (mViewModel.withdrawResultLive.value is WithdrawResult) {
            model = mViewModel.withdrawResultLive.value as WithdrawResult
        }
        val isBig = model?.isIs_big ?: false
        val jumpType = if (isBig) -1 else 2
        val cxy = activity ?: return
        XPopup.Builder(cxy).let { builder ->
            builder.shadowBgColor(Color.parseColor("#cc000000"))
            builder.asCustom(
                MakePaymentDialog(
                    cxy, money.toString(), if (payType == 2) 0 else 1, model?.withdraw_tips2 ?: "",
                    "提现成功弹窗底部", true, jumpType, model?.detx_btn_text ?: "", isBig, {})
            )
        }.show()
    }

    private fun showWithdrawExtraDialog() {
        // Does nothing when sytxcs is 0. Its action repeats the two loading calls of initData, so
        // user info and auth state are fetched again.
        if (AppGlobals.appConfig.sytxcs == 0) return
        val instance = WithdrawExtraDialogFragment.obtainInstance()
        instance.setCallback(object : ExtraDialogListener {
            override fun onAction() {
                mViewModel.reqWithdrawData(UserManager.getInstance().userId, "1", "userInfo")
                mViewModel.getAuth("1")
            }
        })
        instance.showInManager(activity?.supportFragmentManager)
    }

    /**
     * Two codes are passed in this class: 2 with a message when data is missing, and 5 with an
     * empty message when the user status is "2".
     */
    fun showErrorTipDialog(code: Int, msg: String) {
        activity?.let { act ->
            XPopup.Builder(act).asCustom(WithdrawTipDialog(act, code, msg) {}).show()
        }
    }

    @TrackEvent(desc = "提现任务弹窗", key = "cashout-popup-show", name = "cashout")
    private fun showTaskVideoDialog() {
        val builder = WithdrawTaskDialog.Build()
        // The dialog type is 0 only for payType 2 and 1 otherwise. selectedRule must be set, with
        // non-null dayVideo and needVideo, because of the !! calls below.
        val limitType = if (payType != 2) 1 else 0
        builder.setType(limitType)
        builder.setCallback { go2FinishTask() }
        // Receives the watched and required video counts, for example dayVideo 1 and needVideo 3.
        // Its callback runs go2FinishTask.
        val dialog =
            builder.create(
                requireActivity(),
                selectedRule?.money.toString(),
                selectedRule?.dayVideo!!,
                selectedRule?.needVideo!!
            )
        val xBuilder = XPopup.Builder(requireContext())
        xBuilder.dismissOnTouchOutside(true)
        xBuilder.dismissOnBackPressed(true)
        xBuilder.asCustom(dialog)
        dialog.show()
    }

    fun showWithTargetId(manager: FragmentManager?, code: Int) {
        // showWithdrawExtraDialogInner sets targetWithdrawId to null, so the id is stored only
        // after that call. Otherwise it would be wiped before the next onUserInfoChanged could use
        // it to pick the matching rule.
        showWithdrawExtraDialogInner(manager)
        targetWithdrawId = code.toString()
    }

    private fun submitWithdrawFlow() {
        // handleVerification returns true when it has started a verification step or blocked the
        // attempt. The request is sent only when it returns false.
        if (!handleVerification()) {
            requestWithdrawFromRule()
        }
    }

    /**
     * payTypeLive must hold a value because of the !! call. refreshSubmitButton sets it to "1" and
     * a prepay result sets it to "2". A null rule field becomes the text "null" through toString.
     */
    private fun requestWithdrawFromRule() {
        val rule = selectedRule
        mViewModel.requestWithdraw(
            rule?.money.toString(),
            rule?.withdrawId.toString(),
            rule?.type.toString(),
            mViewModel.payTypeLive.value!!,
            payType.toString()
        )
    }

    /** 初始化 RecyclerView */
    private fun initRecycler() {
        // Three columns with 8 dp spacing in both directions, matching the span count passed to
        // the decoration below.
        mDatabind.recycler.setup(GridLayoutManager(context, 3), withdrawAdapter, false)
        mDatabind.recycler.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                ScreenUtils.dp(activity, 8f),
                ScreenUtils.dp(activity, 8f),
                false
            )
        )
        // Only the tapped item is marked selected, so every cell may change and the whole adapter
        // is redrawn. verifyFlagLive is reset to false, so the next success dialog takes its
        // amount from the new rule rather than the extra-task list.
        withdrawAdapter.setOnItemClickListener { _, _, position ->
            selectedIndex = position
            for (i in withdrawAdapter.data.indices) {
                val model = withdrawAdapter.data[i]
                model.isSelect = position == i
            }
            withdrawAdapter.notifyDataSetChanged()
            mViewModel.verifyFlagLive.value = false
            selectedRule = withdrawAdapter.data[position]
            refreshSubmitButton()
        }
    }

    override fun onRequestPermissionsResult(
        code: Int,
        permissions: Array<out String>,
        results: IntArray
    ) {
        // Only request code 1001 is handled. The verifier callback runs later, when the verifier
        // answers, and it posts to authListLive. If token or access code is empty, the list stays
        // empty and handleAuthMessage starts authorisation again.
        if (code == 1001) {
            YiDunVerifier.getInstance().setCallback { token, accessCode ->
                val values = mutableListOf<String>()
                Log.e("xiaoming", "授权成功s")
                Log.e("xiaoming", "授权成功s2")
                if (token.isNotEmpty() && accessCode.isNotEmpty()) {
                    values.add(token)
                    values.add(accessCode)
                }
                mViewModel.authListLive.value = values
            }
        }
    }

    /**
     * The list holds either nothing or exactly two values, because the permission callback only
     * adds the token and access code together. So when it is not empty, index 1 exists. An empty
     * list starts authorisation again.
     */
    private fun handleAuthMessage(result: List<String>) {
        Log.e("xiaoming", "收到消息--")
        if (result.isNotEmpty()) mViewModel.handleAuth(result[0], result[1])
        else mViewModel.startAuth(requireActivity())
    }

    /**
     * Gates run in this order, and each return leaves later gates for a rerun: missing info or
     * rules, unfinished video task, user status "2", a random rule with jhjiesuo, a random rule
     * with qdjiesuo but not jhjiesuo, and finally the amount and account checks. Handlers that
     * clear a flag call this method again, so a gate already passed is skipped.
     */
    private fun decideWithdrawFlow() {
        val info = withdrawUserInfo
        if (info == null || info.withdrawNoteRules == null) {
            showErrorTipDialog(2, "数据异常")
            return
        }
        val rule = selectedRule
        if (rule != null) {
            // For example needVideo 3 and dayVideo 1 opens the task dialog. When neither account
            // is bound, payType comes from the rule. Otherwise it is 2 when bindZfb is true and 1
            // when it is not.
            if (rule.needVideo!! > 0 && selectedRule?.dayVideo!! < selectedRule?.needVideo!!) {
                if (withdrawUserInfo?.bindZfb == false && withdrawUserInfo?.bindWx == false) {
                    payType = selectedRule?.payType!!
                    showTaskVideoDialog()
                    return
                } else {
                    payType = if (withdrawUserInfo?.bindZfb == true) 2 else 1
                    showTaskVideoDialog()
                    return
                }
            }
            if (withdrawUserInfo?.status == "2") {
                showErrorTipDialog(5, "")
                return
            }
            if ("random" == selectedRule?.type && selectedRule?.jhjiesuo == true) {
                showAdTransitionDialog("random")
                return
            }
            if ("random" == selectedRule?.type && selectedRule?.jhjiesuo == false && selectedRule?.qdjiesuo == true) {
                showAdTransitionDialog("sign")
                return
            }
            // money must be non-null. Traced cases: 0.2 with bindZfb false sets payType to 2 and
            // opens the bind dialog; 0.2 otherwise verifies and then requests with payType 2; 1.0
            // with bindZfb true keeps whatever payType an earlier step left.
            val amount = selectedRule?.money!!
            if (amount < 0.3 && withdrawUserInfo?.bindZfb == false) {
                payType = 2
                showPayBindDialog()
                return
            }
            if (amount < 0.3) {
                if (!handleVerification()) {
                    payType = 2
                    requestWithdrawFromRule()
                }
            } else if (withdrawUserInfo?.bindZfb == true) {
                if (!handleVerification()) requestWithdrawFromRule()
            } else {
                payType = 2
                // For amounts of 0.3 or more without a bound bindZfb account, the user picks a
                // channel. payType is preset to 2 because a callback id of 0 leaves it unchanged.
                showPayTypeSelectDialog(selectedRule?.money)
            }
        } else {
            showErrorTipDialog(2, "数据异常")
        }
    }

    /**
     * Checks run in a fixed order. captchaVerifyOut shows its text as a toast and blocks the
     * attempt. isVerifyCaptcha opens the dialog with type 2 for big rules, or requests captcha
     * verification directly. A non-zero isVerifyPhone opens type 1 or the fallback. A null
     * selectedRule also takes the phone branch, since null != 0. Result handlers clear these flags
     * before calling again.
     */
    private fun handleVerification(): Boolean {
        val info = withdrawUserInfo
        if (info?.captchaVerifyOut == true) {
            val msg = withdrawUserInfo?.captchaVerifyOutText!!
            ToastHelper.showToast(msg)
            return true
        }
        if (selectedRule?.isVerifyCaptcha == true) {
            if (selectedRule?.isBig == true) showVerifyDialog(2)
            else mViewModel.handleVerifyRequest(requireActivity(), selectedRule)
            return true
        }
        if (selectedRule?.isVerifyPhone != 0) {
            if (selectedRule?.isBig == true) showVerifyDialog(1)
            else mViewModel.handleVerifyFallback(requireActivity())
            return true
        }
        return false
    }

    private fun showVerifyDialog(type: Int) {
        // Nothing is shown once the fragment is destroyed or detached. Type 2 leads to the captcha
        // request and any other type to the fallback verification.
        val act = activity
        if (!isDestroyed() && act != null) {
            val dialog = BaseTipDialog(act, true)
            dialog.setCanceledOnTouchOutside(true)
            val view = View.inflate(act, R.layout.dialog_new_withdraw_verify, null)
            val tvMsg = view.findViewById<TextView>(R.id.tv_msg)
            val verifyBtn = view.findViewById<Button>(R.id.verify_btn)
            val closeIv = view.findViewById<ImageView>(R.id.closeIv)
            val flAdContainer = view.findViewById<FrameLayout>(R.id.fl_ad_container)
            // The bottom ad is loaded only when the dialog ad switch is on. Otherwise its
            // container is hidden so it takes no space.
            if (AppGlobals.appConfig.isDialog_bottom_ad_switch) {
                AdBannerHelper.loadBottomAd(act, flAdContainer, BottomADParam(true, "安全验证弹窗底部", ""))
            } else {
                flAdContainer.gone()
            }
            tvMsg.movementMethod = ScrollingMovementMethod.getInstance()
            // The text can scroll because the verification note may be long.
            tvMsg.text = Html.fromHtml(withdrawUserInfo?.yzsm, Html.FROM_HTML_MODE_COMPACT)
            verifyBtn.setOnClickListener(WithdrawBigVerifyDialog.VerifyClickListener {
                dialog.dismiss()
                if (type == 2) mViewModel.handleVerifyRequest(requireActivity(), selectedRule)
                else mViewModel.handleVerifyFallback(requireActivity())
            })
            closeIv.setOnClickListener(WithdrawBigVerifyDialog.CloseClickListener { dialog.dismiss() })
            dialog.setView(view)
            if (!dialog.isShowing) {
                dialog.show()
            }
        }
    }

    /**
     * Compares withdrawId as a string, so a target of "12" matches withdrawId 12. When nothing
     * matches, every rule is deselected but selectedRule keeps its previous value. The button is
     * refreshed either way.
     */
    private fun restoreSelectedRule() {
        val list = withdrawUserInfo?.withdrawNoteRules
        if (list == null || list.isEmpty()) return
        for (model in list) {
            if (model.withdrawId.toString() == targetWithdrawId) {
                model.isSelect = true
                selectedRule = model
            } else {
                model.isSelect = false
            }
        }
        refreshSubmitButton()
    }

    /** 刷新提交按钮交互/文案 */
    private fun refreshSubmitButton() {
        // payTypeLive and selectedRuleLive are updated before the null check on info, so they
        // change even when no user info has loaded yet.
        mViewModel.payTypeLive.value = "1"
        mViewModel.selectedRuleLive.value = selectedRule
        val info = withdrawUserInfo ?: return
        mDatabind.bottomLayout.llCashoutFree.visibility = View.VISIBLE
        val scaleAnim = AnimationUtils.loadAnimation(activity, R.anim.btn_scale_anim)

        val isRandom = "random" == selectedRule?.type
        // Random rules are settled first and end early. jhjiesuo true gives the enabled
        // locked-video image. qdjiesuo true with jhjiesuo false gives the enabled video image. Any
        // other random case disables the button and hides the free-cash-out row.
        if (isRandom && selectedRule?.jhjiesuo == true) {
            mDatabind.ibCashoutWithdraw.isEnabled = true
            mDatabind.ibCashoutWithdraw.setImageResource(R.mipmap.withdraw_locked_submit_video)
            mDatabind.tvExtraGoldMaxCount.visibility = View.GONE
            mDatabind.ibCashoutWithdraw.animation = scaleAnim
            return
        }
        if ("random" == selectedRule?.type &&
            selectedRule?.qdjiesuo == true && selectedRule?.jhjiesuo == false
        ) {
            mDatabind.ibCashoutWithdraw.isEnabled = true
            mDatabind.ibCashoutWithdraw.setImageResource(R.mipmap.withdraw_submit_video)
            mDatabind.tvExtraGoldMaxCount.visibility = View.GONE
            mDatabind.ibCashoutWithdraw.animation = scaleAnim
            return
        }
        if ("random" == selectedRule?.type && selectedRule?.jhjiesuo == false) {
            mDatabind.ibCashoutWithdraw.isEnabled = false
            mDatabind.ibCashoutWithdraw.setImageResource(R.mipmap.withdraw_daily_submit)
            mDatabind.tvExtraGoldMaxCount.visibility = View.GONE
            mDatabind.bottomLayout.llCashoutFree.visibility = View.GONE
            mDatabind.ibCashoutWithdraw.animation = null
            return
        }
        // A missing amount is treated as 0.0, so a non-negative balance always takes the plain
        // submit branch below.
        if (selectedRule?.money == null) selectedRule?.money = 0.0

        // A balance of 0.5 against 1.0 takes the short-balance branch: disabled when
        // yundong_red_remain is 0, otherwise the video image with the max-count label. A balance
        // of 2 against 1.0 shows the plain submit image.
        if (info.money!!.toDouble() < selectedRule?.money!!) {
            mDatabind.ibCashoutWithdraw.isEnabled = true
            val remain = withdrawUserInfo?.yundong_red_remain
            val isZero = withdrawUserInfo != null && remain != null && remain == 0
            if (isZero) {
                mDatabind.tvExtraGoldMaxCount.visibility = View.GONE
                mDatabind.ibCashoutWithdraw.isEnabled = false
                mDatabind.ibCashoutWithdraw.setImageResource(R.mipmap.withdraw_money_submit_unable)
                mDatabind.ibCashoutWithdraw.animation = null
                mDatabind.bottomLayout.llCashoutFree.visibility = View.GONE
            } else {
                mDatabind.ibCashoutWithdraw.setImageResource(R.mipmap.withdraw_money_submit_video)
                // This label being visible is the signal onWithdrawClick checks to open the coin
                // ad flow instead of withdrawing.
                mDatabind.tvExtraGoldMaxCount.visibility = View.VISIBLE
                mDatabind.ibCashoutWithdraw.animation = scaleAnim
            }
        } else {
            mDatabind.ibCashoutWithdraw.isEnabled = true
            mDatabind.ibCashoutWithdraw.setImageResource(R.mipmap.withdraw_submit)
            mDatabind.tvExtraGoldMaxCount.visibility = View.GONE
            mDatabind.ibCashoutWithdraw.animation = scaleAnim
        }
    }

    private fun initNetworkListener() {
        // The client is created once and reused by later binds.
        if (networkHelper == null) {
            networkHelper = HttpClient()
        }
        networkHelper?.setListener(object : HttpClient.Listener {})
    }

    /**
     * A null manager does nothing. Otherwise the current page is closed through dismissSelf, the
     * cached companion instance is shown under TAG, and any pending target id is cleared.
     */
    fun showWithdrawExtraDialogInner(manager: FragmentManager?) {
        if (manager == null) return
        dismissSelf()
        instance?.show(manager, TAG)
        targetWithdrawId = null
    }

    /**
     * Its methods are called from the layout's data binding as click handlers. They read the
     * fragment's shared state directly.
     */
    inner class ProxyClick {
        fun showGetCoinDialog() {
            showAdTransitionDialog("coin")
        }

        @TrackEvent(desc = "提现页-立即提现按钮", key = "cashout-popup-click", name = "cashout")
        fun clickWithdrawBtn() {
            // A tap does nothing until both a rule and user info exist.
            if (selectedRule != null && withdrawUserInfo != null) {
                StatisticsHelper.getInstance().onEvent(activity, "cashoutpg-click")
                decideWithdrawFlow()
            }
        }

        fun startExtraAdVideo() {
            // Needs a logged-in user and a non-empty extra-task list before the extra dialog
            // opens.
            if (!AppUtils.isLogin()) return
            mViewModel.ewjlListLive.value?.let { list ->
                if (list.isNotEmpty()) {
                    val needNum = list[0].needNum
                    val finishNum = list[0].finishNum
                    StatisticsHelper.getInstance().onEvent(activity, "cashoutpg-vedio-click")
                    showWithdrawExtraDialog()
                }
            }
        }

        fun onWithdrawClick() {
            if (!AppUtils.isLogin()) return
            // The label is visible only when refreshSubmitButton found the balance below the rule
            // amount with reward remaining, so the tap opens the coin ad flow instead of
            // withdrawing.
            if (mDatabind.tvExtraGoldMaxCount.visibility == View.VISIBLE) {
                StatisticsHelper.getInstance().onEvent(activity, "cashoutpg-earnmoney-click")
                showGetCoinDialog()
                return
            }
            clickWithdrawBtn()
        }

        fun openWithdrawRules() {
            if (!AppUtils.isLogin()) return
            WebViewActivity.launch(activity, withdrawUserInfo?.txguizeUrl, "", false)
        }

        fun onCloseClick() {
            // If any rule is random with jhjiesuo true, a confirmation dialog appears instead of
            // closing. Otherwise the page closes.
            if (withdrawUserInfo != null &&
                !withdrawUserInfo?.withdrawNoteRules.isNullOrEmpty()
            ) {
                val rules = withdrawUserInfo?.withdrawNoteRules
                if (rules != null) {
                    for (r in rules) {
                        if ("random" == r.type &&
                            r.jhjiesuo == true
                        ) {
                            showWithdrawExtraCloseDialog()
                            return
                        }
                    }
                }
                dismissSelf()
            } else {
                dismissSelf()
            }
        }

        fun openNewWithdrawData() {
            if (!AppUtils.isLogin()) return
            startActivity(Intent(activity, NewWithDrawDataActivity::class.java))
        }
    }

    /**
     * Invoked from onDismiss every time the dialog is dismissed.
     */
    fun interface OnFinishListener {
        fun onFinish()
    }

    /**
     * getInstance creates one instance lazily and returns it from then on. dismissSelf sets it to
     * null when the host activity finishes, so the next call builds a new one.
     */
    companion object {
        private var instance: WithdrawFragment? = null
        private var TAG = "WithdrawFragment"

        fun getTag() = TAG

        @JvmStatic
        fun getInstance(): WithdrawFragment {
            if (instance == null) {
                instance = WithdrawFragment()
            }
            return instance!!
        }
    }

    fun setDismissListener(listener: OnFinishListener) {
        onFinishListener = listener
    }

    /**
     * The listener runs after the base dismissal handling. Nothing happens if no listener was set.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onFinishListener?.onFinish()
    }

    private fun showAdTransitionDialog(type: String) {
        // When the transition completes, the type string is written to withdrawResultLive.
        // onWithdrawResult handles "random" by reloading info and "sign" by rerunning the flow. A
        // value it has no branch for, such as "coin", is ignored there.
        val cxy = activity ?: return
        XPopup.Builder(cxy).asCustom(ADTransitionDialog(cxy) {
            mViewModel.withdrawResultLive.value = type
        }).show()
    }

    @TrackEvent(desc = "随机金额解锁弹窗", key = "money-unlock-show", name = "money-unlock")
    fun showRandomTxUnlockedDialog() {
        val cxy = activity ?: return
        XPopup.Builder(cxy).asCustom(RandomTxGoldDialog(cxy) { }).show()
    }

    @TrackEvent(desc = "打款失败弹窗", key = "cashout-popup-show", name = "cashout")
    fun showPayBindDialog() {
        val cxy = activity ?: return
        XPopup.Builder(cxy).asCustom(
            PayBindDialog(cxy, payType, {
                startTime = TimeUtils.currentTime()
                initNetworkListener()
                mViewModel.bindAccount(payType)
            }, {})
        ).show()
    }

    /**
     * When the page is hosted in WithdrawActivity or a screen of its own (the splash's), the cached
     * instance is dropped and the activity finishes. Otherwise only the dialog is dismissed.
     */
    private fun dismissSelf() {
        if (activity is WithdrawActivity || activity is BaseReplaceFragmentActivity) {
            instance = null
            activity?.finish()
        } else {
            dismissDialog()
        }
        popupView?.dismiss()
    }

    /**
     * Neither a touch outside nor the back key closes it. Choice 0 closes the page, and any other
     * choice starts the "random" ad transition.
     */
    private fun showWithdrawExtraCloseDialog() {
        val cxt = activity ?: return
        XPopup.Builder(cxt).let { builder ->
            builder.dismissOnTouchOutside(false)
            builder.dismissOnBackPressed(false)
            builder.asCustom(
                WithdrawCloseExtraDialog(cxt) { choice ->
                    if (choice == 0) dismissSelf() else showAdTransitionDialog("random")
                }
            ).show()
        }
    }

    private fun onRuleUpdated(ignoredMaybe: Any?) {
        // Clearing isVerifyPhone lets handleVerification skip the phone step on the rerun. payType
        // 1 reruns only the submit step, and other values rerun every gate.
        selectedRule?.isVerifyPhone = 0
        if (payType == 1) submitWithdrawFlow() else decideWithdrawFlow()
    }

    private fun onExtraDialogResult(closeFlag: Boolean?) {
        popupView?.let { (it as WithdrawExtraDialog).adjustContentHeight() }
        // Opens the extra gold dialog with flag false, which again applies only to VIP users.
        showExtraGoldDialog()
    }

    /**
     * finishNum defaults to 0 before use, and a negative count counts as 0. Integer arithmetic
     * gives needNum 5 with finishNum 2 a progress of 40, and 1 of 3 gives 33. With needNum 0 the
     * progress stays unchanged and no reward is shown. Reaching needNum swaps the image and hides
     * the bar.
     */
    private fun updateBottomTask(list: List<EwjlBean>?) {
        if (list.isNullOrEmpty()) return
        Log.e("xiaoming", "刷新额外奖励进度:" + GsonUtils.toJson(list))
        mDatabind.bottomLayout.taskLayout.bottomTaskContainer.visibility = View.VISIBLE
        val bean = list[0]
        if (bean.finishNum == null) bean.finishNum = 0
        mDatabind.bottomLayout.taskLayout.tvBottom2.text = mViewModel.taskTitle()
        MusicImageLoader.loadImage(context, bean.icon!!, mDatabind.bottomLayout.taskLayout.leftIcon)
        var canReward = false
        if (bean.needNum!! > 0) {
            val value = if (bean.finishNum!! < 0) 0 else bean.finishNum!!
            val result = value * 100 / bean.needNum!!
            mDatabind.bottomLayout.taskLayout.taskProgress.progress = result
        }
        if (bean.needNum!! > 0 && bean.needNum!! <= bean.finishNum!!) canReward = true
        mDatabind.bottomLayout.taskLayout.ivRedState.setImageResource(
            if (canReward) R.mipmap.withdraw_wait
            else R.mipmap.withdraw_to_finish
        )
        mDatabind.bottomLayout.taskLayout.taskProgress.visibility =
            if (canReward) View.GONE else View.VISIBLE
    }

    private fun onErrorString(msg: String?) {
        val list = mViewModel.ewjlListLive.value
        if (list != null && list.isNotEmpty()) {
            val needNum = list[0].needNum
            val finishNum = list[0].finishNum
        }
    }

    /**
     * Requires selectedRule with non-null dayVideo and needVideo, as showTaskVideoDialog reads
     * them with !!.
     */
    private fun onTaskRefresh(skipFlag: String?) = showTaskVideoDialog()

    /**
     * A flowLive update reruns every gate of decideWithdrawFlow with the current state.
     */
    private fun refreshFlowOnObserve(skipFlag: Boolean?) = decideWithdrawFlow()

    private fun onNoopObserved(flag: Boolean?) {}

    private fun consumeBoolean(flag: Boolean?) {}

    /**
     * A refreshLive update opens the gold dialog, which appears only for VIP users.
     */
    private fun onRefreshObserved(refresh: Boolean?) = showGoldDialog()

    /**
     * Runs in this order: store the info and show the balance; map any chosen rule onto the new
     * list through the view model; on a random refresh select the random rule with a non-zero
     * amount; clear the grid for an empty list; otherwise select by index or target id; then give
     * the list to the adapter.
     */
    private fun onUserInfoChanged(info: WithdrawUserInfo?) {
        withdrawUserInfo = info
        mDatabind.moneyLayout.tvCoinWithdraw.text = info?.money?.toString()
        if (selectedRule != null && !withdrawUserInfo?.withdrawNoteRules.isNullOrEmpty()) {
            selectedRule = mViewModel.updateRule(selectedRule, withdrawUserInfo)
            if (selectedRule != null) {
                refreshSubmitButton()
            }
        }
        if ("random" == info?.refreshType) {
            val tempList = withdrawUserInfo?.withdrawNoteRules
            // If several random rules qualify, the last one wins, because each match overwrites
            // selectedRule and selectedIndex.
            tempList?.forEachIndexed { index, model ->
                if ("random" == model.type && model.money != 0.0) {
                    model.isSelect = true
                    // The grid's position too, which the selection below keeps.
                    selectedIndex = index
                    selectedRule = model
                    mViewModel.selectedRuleLive.value = selectedRule
                }
            }
        }
        val listSnapshot = withdrawUserInfo?.withdrawNoteRules
        if (listSnapshot.isNullOrEmpty()) {
            withdrawAdapter.data.clear()
            withdrawAdapter.notifyDataSetChanged()
            return
        }
        // isEmpty is true for both null and the empty string, the two values targetWithdrawId is
        // reset to.
        if (TextUtils.isEmpty(targetWithdrawId)) {
            listSnapshot?.forEach { it.isSelect = false }
            // For example, selectedIndex 3 with a two-item list falls back to the first rule.
            if (selectedIndex >= listSnapshot?.size!!) selectedIndex = 0
            listSnapshot!![selectedIndex].isSelect = true
            selectedRule = listSnapshot[selectedIndex]
            refreshSubmitButton()
        } else {
            restoreSelectedRule()
            // Reset to the empty string, which the isEmpty check above treats like null.
            targetWithdrawId = ""
        }
        // The adapter receives the same rule objects whose isSelect flags were just set, so the
        // grid shows that selection.
        withdrawAdapter.setNewData(listSnapshot)
    }

    private fun onWithdrawResult(result: Any?) {
        when {
            result is WithdrawResult -> {
                // A prepay reply sets payTypeLive to "2", which requestWithdrawFromRule sends on
                // the rerun. refreshSubmitButton sets it back to "1".
                if (result.prepay == "1") {
                    mViewModel.payTypeLive.value = "2"
                    if (payType == 1) submitWithdrawFlow() else decideWithdrawFlow()
                    return
                }
                // After an extra-task verification, the amount comes from the first extra-task
                // item and the flag is cleared. Otherwise it is the selected rule's amount. Both
                // paths post a home refresh event.
                if (mViewModel.verifyFlagLive.value == true) {
                    mViewModel.verifyFlagLive.value = false
                    val list = mViewModel.ewjlListLive.value
                    val money = list?.get(0)?.money
                    showWithdrawSuccessDialog(money?.toDouble())
                } else {
                    showWithdrawSuccessDialog(selectedRule?.money)
                }
                EventBus.getDefault().post(RefreshHomeEvent(true, RefreshHomeEvent.POSITION_HOME_MAIN))
            }
            result is YiDunVerifyBean -> {
                // Clearing isVerifyCaptcha lets the rerun pass the captcha gate in
                // handleVerification.
                selectedRule?.isVerifyCaptcha = false
                if (payType == 1) submitWithdrawFlow() else decideWithdrawFlow()
            }
            result == "random" -> {
                ToastHelper.showToast("已解锁提现金额")
                mViewModel.reqWithdrawData(UserManager.getInstance().userId, "1", "random")
                showRandomTxUnlockedDialog()
            }
            result == "sign" -> {
                // Clearing qdjiesuo lets the rerun pass the sign gate. The rerun happens only when
                // rules exist, and a null rule list fails the !! check.
                selectedRule?.qdjiesuo = false
                val hasRules = withdrawUserInfo?.withdrawNoteRules?.isNotEmpty()
                if (hasRules!!) {
                    decideWithdrawFlow()
                }
            }
            result is YIDunAuthBean -> {
                // Clearing isVerifyPhone lets the rerun pass the phone gate.
                selectedRule?.isVerifyPhone = 0
                if (payType == 1) submitWithdrawFlow() else decideWithdrawFlow()
            }
            result is RequestFailModel -> {
                ToastHelper.showToast(result.errMsg)
            }
        }
    }

    private fun onAlipayBindResult(status: Any?) {
        // Success requires the value 200 as an Int, because the comparison uses equals on Any. For
        // example, confirming at 1000 and succeeding at 4000 reports "3000". A non-positive
        // difference is reported as "1". The flow reruns before startTime is overwritten.
        if (status == 200) {
            withdrawUserInfo?.setBindZfb(true)
            ToastHelper.showToast("支付宝绑定成功")
            decideWithdrawFlow()
            startTime = TimeUtils.currentTime() - startTime
            StatisticsHelper.onEvent(
                activity,
                "Alipay-cashout",
                "1",
                if (startTime <= 0) "1" else startTime.toString()
            )
        } else {
            StatisticsHelper.onEvent(activity, "Alipay-cashout", "0", null)
            ToastHelper.showToast("支付宝绑定失败")
        }
    }

    /**
     * Builds the same request as requestWithdrawFromRule but always sends "2" in place of
     * payTypeLive's value. The observed flag is not read.
     */
    private fun submitCashoutFromFlag(flag: Boolean?) {
        val rule = selectedRule
        mViewModel.requestWithdraw(
            rule?.money.toString(),
            rule?.withdrawId.toString(),
            rule?.type.toString(),
            "2",
            payType.toString()
        )
    }

    private fun onWechatBindResult(payload: Any?) {
        // Only a WechatBean counts as success. It stores the nickname and marks bindWx, then runs
        // just the verification-and-submit step rather than every gate of decideWithdrawFlow.
        if (payload is WechatBean) {
            withdrawUserInfo?.setUname(payload.nickname)
            withdrawUserInfo?.setBindWx(true)
            ToastHelper.showToast("微信绑定成功")
            submitWithdrawFlow()
        } else {
            ToastHelper.showToast("绑定失败，请稍后再试！")
        }
    }
}
