/*
 * Shows the wallet balance and a list of withdrawal rules, and drives one rule through a
 * multi-step withdrawal. A tap on a rule's button either starts the play route (status 1) or
 * enters startWithdraw (status 2). startWithdraw checks the balance, sends the user to bind Alipay
 * or WeChat, and may require phone verification or a captcha before the view model sends a
 * request. Each request result comes back through LiveData observers, which re-enter the flow. The
 * flow shares state across these callbacks: selectedRule, selectedPosition, withdrawType and
 * withdrawPending. Requests go in two phases, "1" then "2", with an optional reward ad between
 * them. EventBus delivers outside results only between initView and onDestroyView.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.answer.R
import com.garrilix.answer.databinding.FragmentUserWalletBinding
import com.garrilix.answer.fragment.AnswerIdiomNewFragment
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.adapter.WithdrawTaskAdapter
import com.garrilix.answer.mvvm.ui.dialog.EnergyOverDialog
import com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog
import com.garrilix.answer.mvvm.ui.dialog.WithdrawAccountDialog
import com.garrilix.answer.mvvm.viewmodel.UserWalletViewModel
import com.garrilix.common.app.AppConfig2
import com.garrilix.common.auth.yidun.YiDunVerifier
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.bean.qcjb.WithdrawResultBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.walk.RefreshWithdrawCoinEvent
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.decoration.LinearSpacingItemDecoration
import com.garrilix.common.dialog.BaseTipDialog
import com.garrilix.common.event.AdPlacement
import com.garrilix.common.event.SkipFromDialogEvent
import com.garrilix.common.event.UserWalletWithdrawEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.music.SoundManager
import com.garrilix.common.network.ApiResponse
import com.garrilix.common.network.ApiStateListener
import com.garrilix.common.network.Status
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.common.utils.VerifyUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import me.hgj.jetpackmvvm.ext.view.gone
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdParamsBuilder
import unnamed.AlipayBindListener
import unnamed.AppGlobals
import unnamed.AppLog
import com.garrilix.common.bean.qcjb.BottomADParam
import unnamed.AdBannerHelper
import unnamed.AlipayBindHelper
import unnamed.DensityUtils
import unnamed.RouterHelper
import unnamed.RewardAdCallback
import unnamed.StatusBarUtil
import unnamed.ViewPaddingUtil
import unnamed.clickThrottle
import com.garrilix.common.utils.AppUtils

/**
 * ApiStateListener supplies onReload, which reloads the wallet data; AlipayBindListener receives
 * the outcome of alipayBindHelper.startBind in onAlipayBindSuccess and onAlipayBindFail.
 */
class UserWalletFragment :
    BaseDbFragment<UserWalletViewModel, FragmentUserWalletBinding>(),
    ApiStateListener,
    AlipayBindListener {

    /**
     * Created on the first showRewardAd call and reused for every later ad.
     */
    private var rewardAdPresenter: BestInterFullRewardAdPresenter? = null
    /**
     * Last payload from loadResult, replaced on every non-null response. bind_wx, bind_zfb and
     * bmCgStatus are changed locally so the flow can continue before the next load overwrites
     * them.
     */
    private var withdrawResult: AnswerWithdrawBean.Result? = null
    /**
     * Built once in showLimitedActivityDialog and shown again on each later call.
     */
    private var limitedActivityDialog: BasePopupView? = null
    private var alipayBindHelper: AlipayBindHelper? = null
    /**
     * Rule behind the last status-2 tap; it stays set after the flow ends, so later events and
     * captcha callbacks still act on it.
     */
    private var selectedRule: AnswerWithdrawBean.Result.Rule_list? = null
    /**
     * Stays -1 until startWithdraw picks 1 or 2; sent as the third request argument.
     */
    private var withdrawType: Int = -1
    /**
     * False before the first request of a tap; set true once that request returns a result, so the
     * next request sends phase "2".
     */
    private var withdrawPending: Boolean = false
    /**
     * Set before leaving for the play route or after a completed withdrawal; onResume reloads once
     * and clears it.
     */
    private var needsRefreshOnResume: Boolean = false

    private var captchaListener: CaptchaListener? = null

    private val withdrawTaskAdapter: WithdrawTaskAdapter by lazy {
        WithdrawTaskAdapter()
    }

    /**
     * Adapter index of selectedRule, used to mirror flag changes onto the list item. It stays -1
     * until the first status-2 tap.
     */
    private var selectedPosition = -1

    override fun layoutId(): Int = R.layout.fragment_user_wallet

    override fun createObserver() {
        mViewModel.loadResult.observe(this) { onWithdrawInfoLoaded(it) }
        mViewModel.withdrawResultLiveData.observe(this) { onWithdrawResult(it) }
        mViewModel.bmCgStatusLiveData.observe(this) { onBmCgStatusResult(it) }
        mViewModel.takeLivesLiveData.observe(this) { onTakeLivesResult(it) }
        mViewModel.bindWxLiveData.observe(this) { onBindWxResult(it) }
        // Result of mViewModel.checkPermission. True clears is_verify_phone on both the list item
        // and the rule, so a later startWithdraw does not ask again; false falls back to the SMS
        // auth page.
        mViewModel.verifyPhoneLiveData.observe(this) {
            if (isDestroyedOrDetached()) return@observe
            if (it) {
                withdrawTaskAdapter.getItem(selectedPosition).is_verify_phone = 0
                selectedRule?.let { rule -> rule.is_verify_phone = 0 }
                ToastHelper.showToast("手机号认证成功")
                // fromCaptcha = false skips the captcha gate and sends the request directly.
                requestWithdraw(fromCaptcha = false)
            } else {
                startMessageAuthActivity()
            }
        }
        mViewModel.verifyCaptchaLiveData.observe(this) { onVerifyCaptchaResult(it) }
        mViewModel.yiDunErrorLiveData.observe(this) { onYiDunVerifyError(it) }
    }

    override fun initData() {
        // Exposes this fragment to the layout's data-binding variable.
        mDatabind.vm = this
        loadWithdrawInfo()
    }

    private fun loadWithdrawInfo() {
        mViewModel.loadWithdrawInfo()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Paired with unregister in onDestroyView, so the @Subscribe handlers only run while the
        // view exists.
        EventBus.getDefault().register(this)
        mDatabind.includeLayout.root.setBackgroundColor(Color.WHITE)
        // Passing this as the listener routes bind results to onAlipayBindSuccess and
        // onAlipayBindFail.
        alipayBindHelper = AlipayBindHelper(activity, this)
        initStatusBar()
        initYiDunAuth()
        initRecyclerView()
        initEvent()
    }

    private fun initStatusBar() {
        StatusBarUtil.setTransparent(requireActivity())
        StatusBarUtil.updateMode(activity)
        ViewPaddingUtil.setTopPadding(mDatabind.flStatusBar, StatusBarUtil.getStatusBarHeight(requireContext()))
    }

    private fun initYiDunAuth() {
        if (activity == null) return
        // The preLogin callback opens the SMS auth page; the guard stops it from launching after
        // the fragment has gone.
        YiDunVerifier.getInstance().preLogin(requireActivity()) {
            if (isDestroyedOrDetached()) return@preLogin
            startMessageAuthActivity()
        }
    }

    private fun initRecyclerView() {
        mDatabind.rvWithdraw.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(LinearSpacingItemDecoration(DensityUtils.dp(13), 0, false))
            adapter = withdrawTaskAdapter
        }
        withdrawTaskAdapter.apply {
            // Only clicks on the status button reach the listener below.
            addChildClickViewIds(R.id.stv_status_btn)
            setOnItemChildClickListener { _, view, position ->
                val ruleItem = getItem(position)
                if (view.id == R.id.stv_status_btn) {
                    // Status 1 goes to the play route and 2 to the withdrawal flow; any other
                    // status does nothing.
                    when (ruleItem.withdraw_status) {
                        1 -> {
                            // Marked before leaving so the lives and balance shown are reloaded on
                            // return.
                            needsRefreshOnResume = true
                            performWithdrawAction()
                        }
                        2 -> {
                            // A fresh tap resets the phase, so its first request is sent as "1".
                            withdrawPending = false
                            selectedRule = ruleItem
                            selectedPosition = position
                            startWithdraw()
                        }
                    }
                }
            }
        }
    }

    private fun initEvent() {
        mDatabind.ivBack.clickThrottle(AppUtils.CLICK_INTERVAL) {
            if (activity == null || activity?.isDestroyed == true) return@clickThrottle
            activity?.finish()
        }
        mDatabind.tvWithdrawDetail.clickThrottle(AppUtils.CLICK_INTERVAL) {
            RouterHelper.navigate("/b_walk_feed/NewWithDrawDataActivity")
        }
        mDatabind.tvBtnWithdraw.clickThrottle(AppUtils.CLICK_INTERVAL) {
            if (activity == null) return@clickThrottle
            // The tag "UserWalletFragment" is the one onFinishNewWithdrawEvent compares, so
            // closing that page reloads this one.
            RouterHelper.navigate(
                "/b_walk_feed/NewWithDrawActivity",
                bundleOf(
                    "skip_from_new_withdraw_dialog" to "UserWalletFragment"
                )
            )
        }
        // onPullRefresh reloads the data and stops the spinner after a delay.
        mDatabind.pullRefresh.setOnRefreshListener { onPullRefresh() }
    }

    //region Withdraw flow
    /**
     * 进入提现流程
     */
    private fun startWithdraw() {
        // Compares the rule amount with the balance string parsed to a float, treating null on
        // either side as 0. Example: a rule of 0.5 against a balance of "0.3" shows the toast and
        // stops.
        if ((selectedRule?.money ?: 0f) > (withdrawResult?.money?.toFloat() ?: 0f)) {
            ToastHelper.showToast("账户余额不足\n无法提现")
            return
        }
        val zfb = withdrawResult?.bind_zfb
        val wx = withdrawResult?.bind_wx
        val canWithdrawMoney = selectedRule?.money ?: 0f
        if (activity == null) return
        // With no account bound, the user is sent to bind one and nothing is requested. The bind
        // callbacks set bind_wx or bind_zfb and call startWithdraw again, so withdrawType is
        // chosen on that second pass. For example, 0.2 opens alipayBindHelper and 0.5 starts
        // WeChat binding.
        if (zfb == false && wx == false) {
            // isCaptchaActive is set true before every bind or captcha step in this class.
            AppConfig2.instance.isCaptchaActive = true
            if (canWithdrawMoney < 0.3) {
                alipayBindHelper?.startBind()
            } else {
                mViewModel.bindWx(requireActivity())
            }
            return
        }

        // Alipay is unbound from here on. Amounts under 0.3 use type 2 with alipayBindHelper, and
        // others use type 1 and need WeChat bound first.
        if (zfb == false) {
            if (canWithdrawMoney < 0.3) {
                withdrawType = 2
                AppConfig2.instance.isCaptchaActive = true
                alipayBindHelper?.startBind()
                return
            }
            withdrawType = 1
            if (wx == false) {
                AppConfig2.instance.isCaptchaActive = true
                mViewModel.bindWx(requireActivity())
                return
            }
        } else {
            withdrawType = 2
        }
        // A rule with is_verify_phone == 1 goes through verification first; the
        // verifyPhoneLiveData observer then clears the flag and sends the request.
        val verifyPhone = selectedRule?.is_verify_phone
        if (verifyPhone == 1) {
            showVerifyDialogOrPermission()
            return
        }
        requestWithdraw(fromCaptcha = false)
    }

    private fun showVerifyDialogOrPermission() {
        // Large rules (is_big) first show the verify dialog with type 1, whose button leads to the
        // same permission path; other rules go there directly.
        if (selectedRule?.is_big == true) {
            showVerifyDialog(1)
        } else {
            // 请求手机验证权限
            requestPhonePermissionIfNeeded()
        }
    }

    private fun requestPhonePermissionIfNeeded() {
        if (isDestroyedOrDetached()) return
        // Goes on to the permission request only when VerifyUtils.isPhoneVerified() returns true;
        // otherwise nothing happens.
        if (!VerifyUtils.isPhoneVerified()) return
        requestPhonePermission()
    }

    /**
     * type 1 leads to the phone permission path and type 2 to the captcha; the close icon only
     * dismisses the dialog.
     */
    private fun showVerifyDialog(type: Int) {
        if (isDestroyedOrDetached() || activity == null) return
        val tipDialog = BaseTipDialog(requireActivity(), true)
        tipDialog.setCanceledOnTouchOutside(true)
        val contentView = View.inflate(activity, R.layout.dialog_new_withdraw_verify, null)
        val tvMsg = contentView.findViewById<TextView>(R.id.tv_msg)
        val btnVerify = contentView.findViewById<Button>(R.id.verify_btn)
        val ivClose = contentView.findViewById<ImageView>(R.id.closeIv)

        // 弹窗底部的广告容器
        val adContainer = contentView.findViewById<FrameLayout>(R.id.fl_ad_container)

        // The bottom ad loads only when the dialog_bottom_ad switch is on; otherwise its container
        // is hidden.
        if (AppGlobals.appConfig.isDialog_bottom_ad_switch) {
            AdBannerHelper.loadBottomAd(
                activity,
                adContainer,
                BottomADParam(
                    true, "安全验证弹窗底部", ""
                )
            )
        } else {
            adContainer.gone()
        }

        // withdrawResult.yzsm is rendered as HTML in a scrollable text view, so long text stays
        // inside the dialog.
        tvMsg.movementMethod = ScrollingMovementMethod.getInstance()
        tvMsg.text = Html.fromHtml(
            withdrawResult?.yzsm,
            Html.FROM_HTML_MODE_COMPACT
        )

        btnVerify.setOnClickListener {
            tipDialog.dismiss()
            if (type == 2) {
                showCaptcha()
            } else {
                // 请求手机验证权限
                requestPhonePermissionIfNeeded()
            }
        }

        ivClose.setOnClickListener {
            tipDialog.dismiss()
        }

        tipDialog.setView(contentView)
        // Guards against showing a dialog that is already visible.
        if (!tipDialog.isShowing) {
            tipDialog.show()
        }
    }


    private fun performWithdrawAction() {
        // bmCgStatus 1 opens the limited-activity dialog and stops here. bmCgStatus 2 skips the
        // lives check and opens AnswerQYActivity. Any other value needs lives > 0 to open
        // AnswerIdiomNewFragment. Example: lives 0 with video_day_num 3 opens the energy dialog;
        // lives 0 with video_day_num 0 only shows the toast.
        if (checkAndShowLimitedActivity()) return
        val bmCgStatus = withdrawResult?.bmCgStatus
        if (bmCgStatus != 2) {
            val lives = withdrawResult?.lives ?: 0
            if (lives <= 0) {
                val videoDayNum = withdrawResult?.video_day_num ?: 0
                if (videoDayNum <= 0) {
                    ToastHelper.showToast("可领取的体力值已领取完毕！")
                } else {
                    showEnergyOverDialog()
                }
                return
            }
        }
        if (bmCgStatus != 2) {
            BaseReplaceFragmentActivity.replaceFragment(
                AnswerIdiomNewFragment(),
                requireActivity(),
            )
        } else {
            startActivity(Intent(activity, AnswerQYActivity::class.java))
        }
    }

    /**
     * Returns true when the dialog was shown, so the caller stops.
     */
    private fun checkAndShowLimitedActivity(): Boolean {
        if (withdrawResult?.bmCgStatus == 1) {
            showLimitedActivityDialog()
            return true
        }
        return false
    }

    private fun requestWithdraw(fromCaptcha: Boolean) {
        // With fromCaptcha true and is_verify_captcha set, the captcha is shown instead of
        // sending; large rules show it through verify dialog type 2. After a verified captcha,
        // onVerifyCaptchaResult clears the flag and re-enters startWithdraw.
        if (fromCaptcha && selectedRule?.is_verify_captcha == true) {
            if (selectedRule?.is_big == true) {
                showVerifyDialog(2)
            } else {
                showCaptcha()
            }
            return
        }
        // Phase "1" is sent on the first request of a tap and "2" once withdrawPending is true.
        // The withdraw id and withdrawType are sent as strings.
        mViewModel.requestWithdraw(
            if (withdrawPending) "2" else "1",
            selectedRule?.withdraw_id.toString(),
            withdrawType.toString()
        )
    }

    private fun showWithdrawAccountDialog(type: Int?) {
        if (activity == null) return
        // The dialog gets the latest withdraw result and the type. Its callback marks a refresh
        // and starts the play route.
        val popup = createPopupBuilder().maxWidth(ScreenUtils.getScreenWidth(context)).asCustom(
            WithdrawAccountDialog(requireActivity(), mViewModel.withdrawResultLiveData.value, type) {
                needsRefreshOnResume = true
                performWithdrawAction()
            },
        )
        popup.show()
    }

    private fun showLimitedActivityDialog() {
        // onGoPlay calls onLimitedPrimary, whose status string arrives in onBmCgStatusResult.
        if (limitedActivityDialog == null && activity != null) {
            val popup = createPopupBuilder().maxWidth(ScreenUtils.getScreenWidth(context))
                .asCustom(LimitedActivityDialog(requireActivity(), object : LimitedActivityDialog.OnDialogClickListener {
                    override fun onGoPlay() {
                        mViewModel.onLimitedPrimary()
                    }

                    override fun onRuleClick() {
                        val link = withdrawResult?.ctivity_rules_link
                        // A null or empty rules link shows a toast instead of opening the web
                        // page.
                        if (!TextUtils.isEmpty(link)) {
                            WebViewActivity.launch(activity, link, null, true)
                        } else {
                            ToastHelper.showToast("暂无链接")
                        }
                    }

                    override fun onClose() {}
                }))
            limitedActivityDialog = popup
        }
        limitedActivityDialog?.show()
    }

    private fun showEnergyOverDialog() {
        if (activity == null) return
        // Built once. Its confirm action calls takeLives, and onTakeLivesResult dismisses it.
        if (energyOverDialog == null) {
            val popup = createPopupBuilder().maxWidth(ScreenUtils.getScreenWidth(context) - DensityUtils.dp(40))
                .asCustom(EnergyOverDialog(requireActivity()) { mViewModel.takeLives() })
            energyOverDialog = popup
        }
        energyOverDialog?.show()
    }
    //endregion

    private fun showRewardAd() {
        // The ad uses position AdPlacement.AD_KEY, the same value onUserWalletWithdrawEvent checks
        // before clearing jlsp_num and resending the request.
        if (rewardAdPresenter == null) {
            rewardAdPresenter = BestInterFullRewardAdPresenter.create(requireActivity())
        }
        val adParams = AdParamsBuilder(requireActivity(), 1014)
        adParams.setAdPosition(AdPlacement.AD_KEY, "", "")
        adParams.setListener(null)
        rewardAdPresenter?.show(
            requireActivity(),
            adParams.build(),
            RewardAdCallback(adParams),
        )
    }
    //region EventBus handlers
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerityEvent?) {
        // A successful check reloads the data and resends the request only when a rule has been
        // chosen.
        if (isDestroyedOrDetached()) return
        if (event != null) {
            if (event.isSuccess) {
                loadWithdrawInfo()
                // A check that no withdraw asked for (none chosen yet) sends none.
                if (selectedRule != null) requestWithdraw(fromCaptcha = false)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshCoinEvent(event: RefreshWithdrawCoinEvent?) {
        if (isDestroyedOrDetached() || event == null) return
        AppLog.i("UserWalletFragment", "refresh_coin_from_withdraw_page")
        loadWithdrawInfo()
    }

    // 关闭提现对话框结果返回
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinishNewWithdrawEvent(event: SkipFromDialogEvent?) {
        if (isDestroyedOrDetached() || event == null) return
        // Only events carrying this fragment's tag, set when the withdraw page is opened, trigger
        // a reload.
        if (TextUtils.equals(event.tag, "UserWalletFragment")) {
            AppLog.i("UserWalletFragment", "close_new_withdraw_dialog  " + event.tag)
            loadWithdrawInfo()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWxEvent(event: BindWXEvent?) {
        if (isDestroyedOrDetached()) return
        // An empty code is ignored. The code is sent only when the event's position equals the
        // string form of WALLET_PAGE, and the outcome arrives in onBindWxResult.
        if (event == null || TextUtils.isEmpty(event.code)) return
        // 判断 position 是否对应本页面
        if (TextUtils.equals(event.position, "" + AdPlacement.WALLET_PAGE)) {
            mViewModel.bindWxCode(event.code)
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserWalletWithdrawEvent(event: UserWalletWithdrawEvent?) {
        if (event == null) return
        // Clears jlsp_num on the rule and the list item so the ad is not shown again.
        // withdrawPending is already true by then, so this request goes as phase "2".
        if (event.position == AdPlacement.AD_KEY) {
            selectedRule?.jlsp_num = 0
            withdrawTaskAdapter.getItem(selectedPosition).jlsp_num = 0
            requestWithdraw(fromCaptcha = false)
        }
    }
    //endregion

    // 生命周期
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Background music is stopped whenever this view is created.
        SoundManager.stopBgMusic()
    }

    override fun onResume() {
        super.onResume()
        // Reloads once per set flag, then clears it.
        if (needsRefreshOnResume) {
            loadWithdrawInfo()
            needsRefreshOnResume = false
        }
    }

    override fun onDestroyView() {
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    //region 接口回调实现
    private fun onPullRefresh() {
        loadWithdrawInfo()
        // The spinner is stopped after 4000 ms even if no response arrives; onWithdrawInfoLoaded
        // also stops it when data comes back.
        mDatabind.root.postDelayed({ stopRefresh() }, 4000)
    }

    private fun stopRefresh() {
        if (isDestroyedOrDetached()) return
        mDatabind.pullRefresh.setRefreshing(false)
    }

    private fun onWithdrawInfoLoaded(response: ApiResponse<AnswerWithdrawBean.Result?>?) {
        // The binding and spinner are updated before the detach check. Any non-null response, even
        // a failed one, replaces withdrawResult and the shown balance.
        mDatabind.money = response
        mDatabind.pullRefresh.setRefreshing(false)
        if (isDestroyedOrDetached()) return
        if (response == null) return
        withdrawResult = response.data
        mDatabind.tvMoney.text = withdrawResult?.money
        when (response.status) {
            Status.SUCCESS -> {
                // 提现进度
                val levelWithdraw = withdrawResult?.level_withdraw
                mDatabind.tvLevelTitle.text = levelWithdraw?.title
                mDatabind.tvLevelDesc.text = levelWithdraw?.desc
                // The level section is shown only when rule_list has items, and tvNoData only when
                // it is null or empty; a non-success status hides tvNoData.
                mDatabind.flLevel.visibility =
                    if (levelWithdraw?.rule_list?.isNotEmpty() == true) View.VISIBLE else View.GONE
                withdrawTaskAdapter.setList(levelWithdraw?.rule_list)
                mDatabind.tvNoData.visibility =
                    if (levelWithdraw?.rule_list.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
            else -> mDatabind.tvNoData.gone()
        }
    }

    /**
     * Called through ApiStateListener; it reloads the wallet data.
     */
    override fun onReload() {
        loadWithdrawInfo()
    }

    private fun onWithdrawResult(result: WithdrawResultBean.Result?) {
        if (isDestroyedOrDetached()) return
        // Phase one: a non-null result sets withdrawPending, then shows the reward ad (jlsp_num ==
        // 1) or runs the captcha check. A null result leaves withdrawPending false, so the next
        // tap starts over. Phase two: a non-null result shows the account dialog, marks a refresh
        // and reloads.
        if (!withdrawPending) {
            withdrawPending = result != null
            if (result != null) {
                if (selectedRule?.jlsp_num == 1) {
                    showRewardAd()
                } else {
                    // When no captcha is required, this sends phase "2" at once.
                    requestWithdraw(fromCaptcha = true)
                }
            }
        } else {
            if (result != null) {
                needsRefreshOnResume = true
                showWithdrawAccountDialog(withdrawType)
                loadWithdrawInfo()
            } else if (!TextUtils.isEmpty(null)) {
                ToastHelper.showToast("")
            }
        }
    }

    private fun onBmCgStatusResult(status: String?) {
        if (isDestroyedOrDetached()) return
        // Status "1" closes the limited-activity dialog and sets bmCgStatus to 2 locally, so
        // performWithdrawAction goes straight to AnswerQYActivity.
        if (TextUtils.equals("1", status)) {
            limitedActivityDialog?.dismiss()
            withdrawResult?.bmCgStatus = 2
            performWithdrawAction()
        }
    }

    private var energyOverDialog: BasePopupView? = null
    private fun onTakeLivesResult(result: TakeLivesBean.Result?) {
        // The energy dialog is dismissed whatever the result; the toast shows only for a non-null
        // result.
        energyOverDialog?.dismiss()
        if (result != null) {
            ToastHelper.showToast("免费领能量成功")
        }
    }

    private fun onBindWxResult(res: Boolean) {
        if (res) {
            ToastHelper.showToast("绑定微信成功")
            // Marks WeChat bound locally and re-enters startWithdraw, which now picks withdrawType
            // 1.
            withdrawResult?.bind_wx = true
            startWithdraw()
        } else {
            ToastHelper.showToast("绑定微信失败")
        }
    }

    // 支付宝绑定回调
    override fun onAlipayBindSuccess() {
        if (isDestroyedOrDetached()) return
        ToastHelper.showToast("绑定支付宝成功")
        // Without a chosen rule, a successful bind only shows the toast.
        if (selectedRule == null) {
            return
        }
        withdrawResult?.bind_zfb = true
        startWithdraw()
    }

    override fun onAlipayBindFail(msg: String?) {
        if (isDestroyedOrDetached()) return
        ToastHelper.showToast("绑定支付宝失败，请稍后再试！")
    }

    private fun onVerifyCaptchaResult(response: YiDunVerifyBean.Result) {
        if (isDestroyedOrDetached()) return
        if (response.result == true) {
            // Clears the captcha flag on the list item and the rule. With withdrawPending already
            // true, startWithdraw then ends by sending phase "2".
            withdrawTaskAdapter.getItem(selectedPosition).is_verify_captcha = false
            selectedRule?.is_verify_captcha = false
            startWithdraw()
        }
    }
    //endregion

    //region captcha/恢复状态/提现动作
    private fun showCaptcha() {
        AppConfig2.instance.isCaptchaActive = true
        // The listener is built once and reused for every later captcha.
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onClose(closeType: Captcha.CloseType) {
                    when (closeType) {
                        Captcha.CloseType.USER_CLOSE -> AppLog.i(
                            "UserWalletFragment",
                            "YiDunVerify onClose 用户关闭验证码 ",
                        )
                        Captcha.CloseType.VERIFY_SUCCESS_CLOSE -> AppLog.i(
                            "UserWalletFragment",
                            "YiDunVerify onClose 校验通过，流程自动关闭 ",
                        )
                        Captcha.CloseType.TIP_CLOSE -> AppLog.i(
                            "UserWalletFragment",
                            "YiDunVerify onClose loading关闭",
                        )
                        else -> {}
                    }
                }

                override fun onError(code: Int, msg: String) {
                    AppLog.i("UserWalletFragment", "YiDunVerify code = $code msg = $msg")
                }

                override fun onReady() {
                    AppLog.i("UserWalletFragment", "YiDunVerify onReady")
                }

                override fun onValidate(result: String, validate: String, msg: String) {
                    AppLog.i("UserWalletFragment", "YiDunVerify result = $result msg = $msg")
                    // A non-empty validate token is sent with the rule's captcha_id for server
                    // checking; an empty one reports failure to the view model.
                    if (!TextUtils.isEmpty(validate)) {
                        AppLog.i("UserWalletFragment", "YiDunVerify 验证成功 ")
                        if (selectedRule != null) {
                            mViewModel.verifyCaptcha(validate, selectedRule?.captcha_id ?: "")
                        }
                    } else {
                        AppLog.i("UserWalletFragment", "YiDunVerify 验证失败 ")
                        mViewModel.onCaptchaFailed()
                    }
                }
            }
        }
        // Without a rule or a captcha_id, no captcha is launched.
        if (selectedRule == null || TextUtils.isEmpty(selectedRule?.captcha_id)) return
        val captchaId = selectedRule?.captcha_id
        // verify_mode is compared with the enum constant's name. Any other value, including null,
        // selects MODE_INTELLIGENT_NO_SENSE.
        val isModeCaptcha = CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == selectedRule?.verify_mode
        AppLog.i("UserWalletFragment", "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha")
        val modeType = if (isModeCaptcha) CaptchaConfiguration.ModeType.MODE_CAPTCHA else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE

        // 启动captcha
        val configuration = CaptchaConfiguration.Builder().captchaId(captchaId).size("small").mode(modeType).listener(captchaListener).timeout(10000L)
            .debug(AppConfig2.isDebug).build(activity)
        // 初始化captcha
        Captcha.getInstance().init(configuration).validate()
    }

    private fun onYiDunVerifyError(response: YiDunVerifyErrorBean.Result?) {
        if (isDestroyedOrDetached()) return
        if (response != null) {
            // captcha_verify_out destroys the captcha instance, and an exception there is only
            // printed; a non-empty message is shown as a toast either way.
            if (response.captcha_verify_out == true) {
                try {
                    Captcha.getInstance().destroy()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (!TextUtils.isEmpty(response.captcha_verify_out_text)) {
                ToastHelper.showToast(response.captcha_verify_out_text.toString())
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 1000 is the request code used in requestPhonePermission. This installs the same
        // YiDunVerifier callback as that method's granted path.
        if (requestCode == 1000) {
            YiDunVerifier.getInstance().setCallback { token, accessCode
                ->
                if (token.isEmpty() || accessCode.isEmpty()) {
                    if (!isDestroyedOrDetached()) startMessageAuthActivity()
                } else {
                    if (!isDestroyedOrDetached()) mViewModel.checkPermission(token, accessCode)
                }
            }
        }
    }

    fun requestPhonePermission() {
        val permissionsNeeded = ArrayList<String>()
        if (context == null) return
        // READ_PHONE_NUMBERS on Android 11 (API 30) and later, READ_PHONE_STATE below.
        val permissionName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Manifest.permission.READ_PHONE_NUMBERS else Manifest.permission.READ_PHONE_STATE
        try {
            // If the check throws, the list stays empty and the code continues as if the
            // permission were granted.
            val phonePermissionStatus = ContextCompat.checkSelfPermission(requireContext(), permissionName)
            if (phonePermissionStatus != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(permissionName)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (permissionsNeeded.isEmpty()) {
            YiDunVerifier.getInstance().setCallback { token, accessCode
                ->
                if (token.isEmpty() || accessCode.isEmpty()) {
                    if (!isDestroyedOrDetached()) startMessageAuthActivity()
                } else {
                    if (!isDestroyedOrDetached()) mViewModel.checkPermission(token, accessCode)
                }
            }
        } else {
            // The result comes back in onRequestPermissionsResult with the same request code.
            requestPermissions(permissionsNeeded.toTypedArray(), 1000)
        }
    }

    // 认证页在其他模块中，按类名反射启动
    private fun startMessageAuthActivity() {
        try {
            // The class is loaded by name and opened with WALLET_PAGE as its position. If loading
            // or starting fails, the stack trace is printed and nothing opens.
            val intent = Intent(activity, Class.forName("com.garrilix.walk.auth.activity.MessageAuthActivity"))
            intent.putExtra("position", AdPlacement.WALLET_PAGE)
            activity?.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    //endregion
}
