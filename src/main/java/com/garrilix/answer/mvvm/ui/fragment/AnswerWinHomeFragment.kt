/*
 * Drives a challenge home screen: it loads home data and a withdraw list through
 * AnswerWinHomeViewModel, then renders one of four challenge states with a progress bar and a
 * countdown. The LiveData observers registered in createObserver feed every server reply back into
 * handler methods. EventBus subscribers bring in results from outside screens, such as a watched
 * reward video, a phone check or a WeChat code. A withdraw starts when a grid item is tapped and
 * runs through verifyAndWithdraw, which stops at the first gate still open: payment account
 * binding, phone verification, reward video or captcha. Each gate's callback clears its flag on
 * selectedWithdraw or homeBean and calls verifyAndWithdraw again, moving withdrawStep from 1 to 2
 * between the two server requests.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.answer.R
import com.garrilix.answer.databinding.FramentAnswerWinHomeBinding
import com.garrilix.answer.databinding.ItemWithdrawInfoBinding
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.adapter.PassWithdrawAdapter
import com.garrilix.answer.mvvm.ui.dialog.AnswerResultDialog
import com.garrilix.answer.mvvm.ui.dialog.EnergyOverDialog
import com.garrilix.answer.mvvm.ui.dialog.FinalPassFailDialog
import com.garrilix.answer.mvvm.ui.dialog.MakePaymentDialog
import com.garrilix.answer.mvvm.ui.dialog.PassSecurityVerificationDialog
import com.garrilix.answer.mvvm.ui.dialog.PassSelectWithdrawWayDialog
import com.garrilix.answer.mvvm.viewmodel.AnswerWinHomeViewModel
import com.garrilix.common.app.AppConfig2
import com.garrilix.common.app.getAppViewModel
import com.garrilix.common.auth.yidun.YiDunVerifier
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.qcjb.AnswerQYResultBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.bean.qcjb.WithdrawResultBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.walk.TabBean
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.bean.xyjb.AnswerWinHomeBean
import com.garrilix.common.bean.xyjb.WithdrawInfoBean
import com.garrilix.common.dialog.ADTransitionDialog
import com.garrilix.common.event.EventPosition
import com.garrilix.common.event.SwitchTabEvent
import com.garrilix.common.event.WatchVideoEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.music.SoundManager
import com.garrilix.common.network.NetworkStateListener
import com.garrilix.common.network.Resource
import com.garrilix.common.network.Status
import com.garrilix.common.utils.AppUtils
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.DialogUtils
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.common.utils.TimeUtils
import com.garrilix.common.utils.ali.AliAuthHelper
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.common.withdraw.dialog.PayBindDialog
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AlipayBindHelper
import unnamed.AlipayBindListener
import unnamed.AppGlobals
import unnamed.AppLog
import unnamed.DensityUtils
import unnamed.RewardVideoCallback
import unnamed.RewardVideoHelper
import unnamed.RewardVideoListener
import unnamed.RouterHelper
import unnamed.SpHelper
import unnamed.StatisticsHelper
import unnamed.StatusBarUtil
import unnamed.WechatBindHelper
import unnamed.WechatBindListener
import unnamed.clickThrottle

/**
 * Acts as the callback target for the network, WeChat bind and Alipay bind listeners; the bind
 * helpers created in initView report back through the onWechatBind* and onAlipayBind* overrides.
 */
class AnswerWinHomeFragment : BaseDbFragment<
    AnswerWinHomeViewModel,
    FramentAnswerWinHomeBinding
>(), NetworkStateListener, WechatBindListener, AlipayBindListener {

    /**
     * 是否已经触发过一次加载数据
     */
    private var dataLoaded = false

    /** 体力耗尽弹窗 */
    private var energyOverDialog: BasePopupView? = null

    /**
     * 安全验证弹窗
     */
    private var securityVerificationDialog: BasePopupView? = null

    // Rebuilt on every showAnswerResultDialog call; the reference is kept only so a dialog that is
    // still showing can be dismissed before its replacement appears.
    private var answerResultDialog: BasePopupView? = null

    // Created in initView; the Alipay auth observer hands it the authorization result, and it
    // reports back through onAlipayBindSuccess or onAlipayBindFail.
    private var alipayBindHelper: AlipayBindHelper? = null

    // The grid item being withdrawn. Its flags (jlsp_num, verify_phone, verify_captcha) are
    // cleared on this local copy as each gate is passed, so a re-entry into verifyAndWithdraw
    // skips the gates already done.
    private var selectedWithdraw: WithdrawInfoBean.WithdrawList? = null

    // Set when the bind dialog starts Alipay auth; onAlipayBindSuccess subtracts it from the
    // current time and then overwrites it with that elapsed value.
    private var bindAliStartTime: Long = 0L

    // Created in initView; started from the pay bind dialog with type 1 and finished by
    // bindWithCode when a BindWXEvent arrives.
    private var wechatBindHelper: WechatBindHelper? = null

    // Rebuilt on every showPayBindDialog call; kept so an already showing copy can be dismissed
    // first.
    private var payBindDialog: BasePopupView? = null

    /** 倒计时结束或收到刷新通知后，需要查询闯关结果 */
    private var checkResultOnRefresh = false

    // Latest home payload, replaced on every home data result, including with null when the
    // resource carries no data; every reader treats null fields as 0 or false through defaults.
    private var homeBean: AnswerWinHomeBean? = null

    // Built lazily once and reused; onApplyWithdrawResult dismisses it.
    private var selectWithdrawWayDialog: BasePopupView? = null

    /** 报名成功后直接进入答题 */
    private var enterAfterSignUp = false

    /** 最终通过失败弹窗 */
    private var finalPassFailDialog: BasePopupView? = null

    // Obtained lazily on the first reward video and reused for later ones.
    private var rewardAdPresenter: BestInterFullRewardAdPresenter? = null

    // Set when leaving for the answer page or tab; the next onResume refreshes home data once and
    // clears it.
    private var refreshOnResume = false

    /** 不可见时收到的闯关结果，等界面可见时再弹窗 */
    private var pendingAnswerResult = false

    // Becomes true on the first drag of the withdraw grid and keeps the scroll tip hidden until
    // onCreateView resets it.
    private var scrollTipDismissed = false

    // Built on the first showCaptcha call and reused for every later captcha.
    private var captchaListener: CaptchaListener? = null

    // Only one timer lives at a time, because startCountDown cancels any previous timer before
    // creating a new one.
    private var countDownTimer: CountDownTimer? = null

    // Used as the log tag and as the "position" extra sent to MessageAuthActivity;
    // onUserVerityEvent only reacts to events that carry this same value.
    val fragmentTag: String = AnswerWinHomeFragment::class.java.simpleName

    // Lazily created so initRecyclerView and initEvent share one instance.
    private val passWithdrawAdapter by lazy { PassWithdrawAdapter() }

    // True until the first onResume finishes; while it is true, setUserVisibleHint does not load
    // data and only pauses music.
    private var firstResume = true

    // Lets handleHomeData start the quiz music only on the first result that arrives with data
    // already stored.
    private var firstPlayMusic = true

    // 1 for the first withdraw request and 2 for the second. onWithdrawItemChildClick resets it to
    // 1, and onWithdrawResult moves it to 2 before running the video and captcha gates.
    private var withdrawStep: Int? = 1

    // Stays -1 until verifyAndWithdraw picks 1 (WeChat path) or 2 (Alipay path). It is sent as a
    // string with each withdraw request and reused when a bind fails.
    private var withdrawType: Int = -1

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showSecurityVerificationDialog() {
        if (activity == null) return
        if (securityVerificationDialog == null) {
            val builder = createPopupBuilder()
            builder.dismissOnBackPressed(true)
            builder.dismissOnTouchOutside(true)
            val dialog = PassSecurityVerificationDialog(activity!!, mViewModel)
            builder.asCustom(dialog)
            securityVerificationDialog = dialog
        }
        securityVerificationDialog?.show()
    }

    // Handles the server reply to either withdraw step. A step-1 reply moves to step 2 and then
    // opens the reward video or captcha gate if the item needs one; otherwise it sends step 2 at
    // once. A step-2 reply shows the payout dialog and refreshes. Example: jlsp_num is 1, so the
    // video plays; onWatchVideoEvent sets it to 0, and verifyAndWithdraw, now at step 2, shows the
    // captcha or sends withdraw("2", id, type).
    private fun onWithdrawResult(result: WithdrawResultBean.Result?) {
        if (isFragmentInvalid() || result == null) return
        val step = withdrawStep
        if (step == 1) {
            // Must be set before the gates below: verifyAndWithdraw only applies the video and
            // captcha checks when withdrawStep is 2, so without this the re-entry after the video
            // would resend step 1.
            withdrawStep = 2
            if (selectedWithdraw?.getJlsp_num() == 1) {
                // 看激励视频后再提现
                ADTransitionDialog.showTransition(activity) {
                    showRewardVideoAd(RewardVideoParam().apply {
                        setPosition(EventPosition.WIN_WITHDRAW_REWARD_VIDEO)
                        setType(20050)
                    })
                }
                return
            }
            if (selectedWithdraw?.is_verify_captcha() == true) {
                showCaptcha()
                return
            }
            // Reached only when neither the video nor the captcha applies; withdrawStep is already
            // 2 here, so this sends the second request.
            mViewModel.withdraw(
                withdrawStep.toString(),
                selectedWithdraw?.getWithdraw_id().toString(),
                withdrawType.toString()
            )
            return
        }
        if (step == 2) {
            // A step-2 reply is the payout: the dialog shows the returned amount, and the refresh
            // reloads the home data and withdraw list.
            showWithdrawPaymentDialog(result.getMoney(), withdrawType)
            refreshHomeData()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun handleHomeData(resource: Resource<AnswerWinHomeBean>?) {
        if (isFragmentInvalid()) return
        if (homeBean != null && firstPlayMusic) {
            SoundManager.playQuizMusic()
            firstPlayMusic = false
        }
        if (resource?.getStatus() != Status.SUCCESS) return
        // Resets the "status 3 dialog already shown" flag whenever the state is anything other
        // than 3, including a null bean. If status 3 comes back later, its result dialog shows
        // once more.
        if ((homeBean?.getBmCgStatus() ?: 0) != 3) {
            SpHelper.putBoolean("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", false)
        }
        val cgingInfo = homeBean?.getCgingInfo()
        // checkResultOnRefresh is armed by onRefreshEvent or by the countdown finishing. It is
        // cleared only once the server reports no time left, so if time still remains the flag
        // waits for the next refresh.
        if ((cgingInfo?.getRemainingTime() ?: 0) <= 0 && checkResultOnRefresh) {
            checkResultOnRefresh = false
            AppLog.d(
                "报名结果11",
                "${cgingInfo?.getRemainingTime() ?: 0}   $checkResultOnRefresh"
            )
            requestAnswerResultDelayed()
        }
        when (homeBean?.getBmCgStatus()) {
            // Status 1: not signed up. With bm_count at 0 or below the screen signs up on its own;
            // otherwise it asks for the last result, whose dialog can offer a retry.
            1 -> {
                mDatabind.tvPassTip.text = "请点击下方按钮去参与闯关吧！"
                mDatabind.tpbPassProgressbar.gone()
                mDatabind.tvPassDesc.text = Html.fromHtml(
                    "报名闯关，最高可得<font color='#F54322'>1000元</font>", Html.FROM_HTML_MODE_LEGACY
                )
                if ((homeBean?.getBm_count() ?: 0) <= 0) {
                    mViewModel.signUp()
                } else {
                    AppLog.d("报名结果22", (homeBean?.getBm_count() ?: 0).toString())
                    requestAnswerResultDelayed()
                }
            }

            // Status 2: in progress out of 1000 levels. Example: cgNum 250 gives "再过750关" and a
            // bar at 250/1000; a remaining time of 90 seconds starts a 90000 ms countdown.
            2 -> {
                val cgNum = cgingInfo?.getCgNum() ?: 0
                setCountDownText((cgingInfo?.getRemainingTime() ?: 0).toLong())
                mDatabind.tpbPassProgressbar.visible()
                mDatabind.tvPassDesc.text = Html.fromHtml(
                    "再过<font color='#F54322'>" + (1000 - cgNum) +
                        "</font>关，即可赢取<font color='#F54322'>1000</font>元现金",
                    Html.FROM_HTML_MODE_LEGACY
                )
                mDatabind.tpbPassProgressbar.apply {
                    max = 1000
                    progress = cgNum
                }
                // The old timer is cancelled even when no new one follows, so an expired time of 0
                // leaves no stale timer still writing to the tip.
                cancelCountDown()
                if ((cgingInfo?.getRemainingTime() ?: 0) > 0) {
                    startCountDown((cgingInfo?.getRemainingTime() ?: 0) * 1000L)
                }
            }

            // Status 3: ended. The draw rule's money string is parsed as a float. Example: "0.50"
            // is above 0 and picks the levels-and-money text; "0" picks the routine_money text.
            3 -> {
                mDatabind.tvPassTip.text = "闯关活动已结束"
                mDatabind.tpbPassProgressbar.gone()
                val drawRule = homeBean?.getDrawRule()
                mDatabind.tvPassDesc.text =
                    if ((drawRule?.getMoney() ?: "0").toFloat() > 0.0f) Html.fromHtml(
                        "再闯<font color='#F54322'>" + drawRule?.getNum() + "关，</font>可提现<font color='#F0393A'>" + drawRule?.getMoney() + "元</font>",
                        Html.FROM_HTML_MODE_LEGACY
                    )
                    else Html.fromHtml(
                        "再赚<font color='#F54322'>" + drawRule?.getRoutine_money() + "</font>元，即可提现",
                        Html.FROM_HTML_MODE_LEGACY
                    )
                // 该状态的结果弹窗只弹一次
                if (!SpHelper.getBoolean("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", false)) {
                    AppLog.d(
                        "报名结果33",
                        SpHelper.getBoolean("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", false).toString()
                    )
                    requestAnswerResultDelayed()
                    SpHelper.putBoolean("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", true)
                }
            }

            // Status 4: ended with success. Only the routine_money hint is shown, and no result is
            // requested.
            4 -> {
                val drawRule = homeBean?.getDrawRule()
                mDatabind.tvPassTip.text = "闯关活动已结束,恭喜您闯关成功"
                mDatabind.tpbPassProgressbar.gone()
                mDatabind.tvPassDesc.text = Html.fromHtml(
                    "再赚<font color='#F54322'>" + drawRule?.getRoutine_money() + "</font>元，即可提现",
                    Html.FROM_HTML_MODE_LEGACY
                )
            }
        }
    }

    /**
     * 切换到答题页
     */
    private fun postSwitchTabEvent() {
        // Only the ids and the first tab's name are filled in; whichever subscriber receives
        // SwitchTabEvent decides what the two tabs mean. Both enterAnswerPage and onGoAnswerResult
        // use this.
        EventBus.getDefault().post(
            SwitchTabEvent(
                TabBean().apply {
                    id = 22
                    name = "赢千元"
                },
                TabBean().apply {
                    id = 20
                }
            )
        )
    }

    /**
     * 单独处理首次加载的逻辑
     */
    private fun loadDataIfNeeded() {
        // dataLoaded keeps repeated visibility changes from loading again; onCreateView clears it
        // so a new view loads once. Music resumes only when data is already present.
        if (!dataLoaded) {
            refreshHomeData()
            dataLoaded = true
        }
        if (homeBean != null) {
            SoundManager.playQuizMusic()
        }
    }

    private fun enterAnswerPage() {
        // The lives check is skipped while a challenge is running (status 2). Example: status 1
        // with 0 lives opens the energy dialog and goes no further.
        if (homeBean?.getBmCgStatus() != 2) {
            if ((homeBean?.getLive()?.getLives() ?: 0) <= 0) {
                showEnergyOverDialog()
                return
            }
        }
        // Set before leaving so the home data is reloaded when this fragment resumes.
        refreshOnResume = true
        if (homeBean?.getBmCgStatus() == 2) {
            startActivity(Intent(activity, AnswerQYActivity::class.java))
        } else {
            postSwitchTabEvent()
        }
    }

    // Both requests run in parallel; their replies arrive in onHomeDataResult and
    // showWithdrawInfo.
    private fun refreshHomeData() {
        mViewModel.requestHomeData()
        mViewModel.requestWithdrawInfo()
    }

    private fun updateScrollTip() {
        // 有更多可滚动内容且用户尚未滑动过时才显示提示
        val extent = mDatabind.rvPassWithdraw.computeVerticalScrollExtent()
        if (mDatabind.rvPassWithdraw.computeVerticalScrollRange() > extent && !scrollTipDismissed) {
            mDatabind.stvScrollTip.visible()
        } else {
            mDatabind.stvScrollTip.gone()
        }
    }

    private fun showWithdrawInfo(bean: WithdrawInfoBean?) {
        // The cast relies on initRecyclerView having installed a GridLayoutManager first.
        val manager = mDatabind.rvPassWithdraw.layoutManager as GridLayoutManager
        var maxPlace = 1
        if (bean != null) {
            val list = bean.getList()
            if (list != null) {
                // A null place counts as 1, and an empty list also ends at 1.
                maxPlace = list.maxOfOrNull { it.getPlace() ?: 1 } ?: 1
            }
        }
        // Odd maxima are doubled and even ones kept. Example: max place 3 gives 6 spans, 2 gives
        // 2, and 1 gives 2.
        manager.spanCount = if (maxPlace % 2 != 0) maxPlace * 2 else maxPlace
        passWithdrawAdapter.setList(bean?.getList())
        // Scroll range and extent are only correct after the grid lays out the new items, so the
        // tip check waits for the next frame.
        mDatabind.root.post { updateScrollTip() }
        showWithdrawMarquee(bean?.getLb_list())
    }

    private fun onBindPhoneResult(isBind: Boolean) {
        if (isBind) {
            // Marks the local bean as bound, so the next "去提现" tap in the result dialog skips the
            // security dialog and goes straight to the withdraw way choice.
            homeBean?.setBind_phone(true)
            securityVerificationDialog?.dismiss()
            showSelectWithdrawWayDialog()
        }
    }

    private fun initAnimation() {
        // The scale animation is attached to the go button. The shake animator plays six times
        // (one run plus five repeats), waits one second and starts again, looping for as long as
        // the view posts the restart.
        val animation = AnimationUtils.loadAnimation(activity, R.anim.btn_scale_anim)
        mDatabind.clGoAnswer.animation = animation
        val shakeAnimator =
            AnimatorInflater.loadAnimator(context, R.animator.anim_infinite_shake) as ObjectAnimator
        shakeAnimator.repeatCount = 5
        shakeAnimator.setTarget(mDatabind.ivShake)
        shakeAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animator: Animator) {
                // 间隔一秒后再次抖动
                mDatabind.ivShake.postDelayed({ shakeAnimator.start() }, 1000L)
            }

            override fun onAnimationCancel(animator: Animator) {}

            override fun onAnimationRepeat(animator: Animator) {}

            override fun onAnimationStart(animator: Animator) {}
        })
        shakeAnimator.start()
    }

    private fun onRefreshEvent(refresh: Boolean?) {
        // Only a true value acts; arming checkResultOnRefresh makes handleHomeData ask for the
        // challenge result if the refreshed data shows the time has run out.
        if (refresh == true) {
            cancelCountDown()
            checkResultOnRefresh = true
            refreshHomeData()
        }
    }

    private fun cancelCountDown() {
        // The null reset lets later checks and startCountDown treat "no timer" consistently.
        if (countDownTimer != null) {
            countDownTimer?.cancel()
            countDownTimer = null
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showSelectWithdrawWayDialog() {
        if (activity == null) return
        if (selectWithdrawWayDialog == null) {
            val builder = createPopupBuilder()
            builder.popupWidth(ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(40))
            val dialog = PassSelectWithdrawWayDialog(activity!!, mViewModel)
            builder.asCustom(dialog)
            selectWithdrawWayDialog = dialog
        }
        selectWithdrawWayDialog?.show()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showAnswerResultDialog(type: Int) {
        if (activity == null) return
        if (answerResultDialog?.isShow == true) {
            answerResultDialog?.dismiss()
        }
        val builder = createPopupBuilder()
        val dialog = AnswerResultDialog(
            activity!!,
            type,
            mViewModel.getAnswerResult().value,
            { button: Int ->
                when (button) {
                    // 再闯一次
                    0 -> mViewModel.signUp()
                    // 去提现
                    1 -> {
                        if (homeBean?.getBind_phone() == false) {
                            showSecurityVerificationDialog()
                        } else {
                            showSelectWithdrawWayDialog()
                        }
                    }
                }
            },
            {
                refreshHomeData()
            }
        )
        builder.asCustom(dialog)
        answerResultDialog = dialog
        dialog.show()
    }

    private fun onTakeLivesResult(result: TakeLivesBean.Result?) {
        // The energy dialog closes whatever the reply; only a non-null result counts as success
        // and triggers the refresh and toast.
        energyOverDialog?.dismiss()
        if (result != null) {
            refreshHomeData()
            ToastHelper.showToast("免费领能量成功")
        }
    }

    // Opening plays music only once data exists; closing always pauses. The icon follows the value
    // passed in, which the caller has already stored under KEY_OPEN_ANSWER_MUSIC.
    private fun setMusicIcon(isOpen: Boolean) {
        if (isOpen) {
            if (homeBean != null) SoundManager.playQuizMusic()
            mDatabind.ivMusic.setImageResource(R.drawable.ic_voice_open)
        } else {
            SoundManager.pauseQuizMusic()
            mDatabind.ivMusic.setImageResource(R.drawable.ic_voice_close)
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun initYiDunAuth() {
        if (activity == null) return
        YiDunVerifier.getInstance().preLogin(activity!!) {
            if (!isFragmentInvalid()) {
                openMessageAuth()
            }
        }
    }

    private fun onSignUpResult(status: String?) {
        // Only the status string "1" counts as success. Setting status 2 locally makes
        // enterAnswerPage skip the lives check and open AnswerQYActivity.
        if (!isFragmentInvalid() && status == "1") {
            homeBean?.setBmCgStatus(2)
            if (enterAfterSignUp) {
                enterAnswerPage()
            } else {
                refreshHomeData()
            }
        }
        // Cleared on every reply, success or not, so a failed sign-up does not later push the user
        // into the answer page.
        enterAfterSignUp = false
    }

    // Runs from a 4-second delayed post, so it checks the fragment first and can then stop a
    // refresh indicator that never got a reply.
    private fun stopRefreshing() {
        if (isFragmentInvalid()) return
        mDatabind.srlRefresh.setRefreshing(false)
    }

    // The prefix "闯关进度将于 " is 7 chars and the suffix " 后失效" is 4, so the span [7, length-4) covers
    // exactly the formatted time.
    private fun setCountDownText(seconds: Long) {
        val text = SpannableString("闯关进度将于 " + TimeUtils.formatCountDown(seconds) + " 后失效")
        val end = text.length - 4
        // The true flag makes the 16 a dip size; both spans cover the same [7, end) range.
        text.setSpan(AbsoluteSizeSpan(16, true), 7, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(ForegroundColorSpan(Color.WHITE), 7, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mDatabind.tvPassTip.text = text
    }

    private fun onApplyWithdrawResult(isSuccess: Boolean) {
        // The way-selection dialog closes whatever the outcome; only success shows a toast.
        if (isFragmentInvalid()) return
        selectWithdrawWayDialog?.dismiss()
        if (isSuccess) {
            ToastHelper.showToast(getString(R.string.apply_withdraw_success))
        }
    }

    private fun onGoAnswerResult(goAnswer: Boolean) {
        // Closes the final-fail dialog and switches tabs only when the view model reports true.
        if (goAnswer) {
            finalPassFailDialog?.dismiss()
            postSwitchTabEvent()
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun onVerifyPhoneResult(isVerified: Boolean) {
        if (isFragmentInvalid()) return
        if (isVerified) {
            selectedWithdraw?.set_verify_phone(0)
            ToastHelper.showToast("手机号认证成功")
            verifyAndWithdraw()
        } else {
            openMessageAuth()
        }
    }

    private fun initStatusBar() {
        // The transparent status bar lets content draw under it, so the placeholder view is sized
        // to the status bar height to keep the layout below it.
        StatusBarUtil.setTransparent(requireActivity())
        mDatabind.flStatusBar.layoutParams.height = StatusBarUtil.getStatusBarHeight(requireContext())
    }

    // Gate chain for a withdraw, in this order: pick the payment channel and make sure it is
    // bound, phone check, then reward video and captcha (step 2 only), then the request. Each open
    // gate returns, and its callback re-enters here after clearing the flag that stopped it.
    private fun verifyAndWithdraw() {
        if (selectedWithdraw == null) return
        // If Alipay is already bound, channel 2 is used no matter what txfs says. If it is unbound
        // and txfs is neither 1 nor 2, withdrawType keeps its previous value (-1 on first use).
        if (homeBean?.getBind_ali() == false) {
            if (selectedWithdraw?.getTxfs() == 1) {
                // 支持微信和支付宝：0.3元及以上走微信，否则走支付宝
                AppLog.d("闯关提现", (selectedWithdraw?.getMoney()?.toFloat() ?: 0.0f).toString())
                // Example with txfs 1: money "0.5" is at least 0.3, so withdrawType is 1 and an
                // unbound WeChat opens the bind dialog; "0.2" gives type 2 and opens the Alipay
                // bind dialog.
                if ((selectedWithdraw?.getMoney()?.toFloat() ?: 0.0f) >= 0.3f) {
                    AppLog.d("闯关提现111", (selectedWithdraw?.getMoney()?.toFloat() ?: 0.0f).toString())
                    withdrawType = 1
                    if (homeBean?.getBind_wx() == false) {
                        showPayBindDialog(1)
                        return
                    }
                } else {
                    withdrawType = 2
                    if (homeBean?.getBind_ali() == false) {
                        showPayBindDialog(2)
                        return
                    }
                }
            } else if (selectedWithdraw?.getTxfs() == 2) {
                withdrawType = 2
                if (homeBean?.getBind_ali() == false) {
                    showPayBindDialog(2)
                    return
                }
            }
        } else {
            withdrawType = 2
        }

        // The phone gate applies at both steps; onVerifyPhoneResult or onUserVerityEvent clears it
        // and calls back in.
        if (selectedWithdraw?.is_verify_phone() == 1) {
            // 需要验证手机号
            checkPhoneAndRequestPermission()
            return
        }

        if (withdrawStep == 2 && selectedWithdraw?.getJlsp_num() == 1) {
            // 看激励视频后再提现
            ADTransitionDialog.showTransition(activity) {
                showRewardVideoAd(RewardVideoParam().apply {
                    setPosition(EventPosition.WIN_WITHDRAW_REWARD_VIDEO)
                    setType(20050)
                })
            }
            return
        }
        // The captcha follows the video at step 2, as in onWithdrawResult.
        if (withdrawStep == 2 && selectedWithdraw?.is_verify_captcha() == true) {
            showCaptcha()
            return
        }
        // At step 1 this runs right after the phone gate; the video and captcha gates are applied
        // after the server's step-1 reply, in onWithdrawResult.
        mViewModel.withdraw(
            withdrawStep.toString(),
            selectedWithdraw?.getWithdraw_id().toString(),
            withdrawType.toString()
        )
    }

    private fun checkPhoneAndRequestPermission() {
        // ClickUtils throttles repeat attempts, so a quick second tap does not start a second
        // permission or auth flow.
        if (isFragmentInvalid()) return
        if (!ClickUtils.isClickAllowed()) return
        requestPhonePermission()
    }

    private fun onCaptchaError(result: YiDunVerifyErrorBean.Result?) {
        // When the server reports verify_out, the captcha SDK instance is destroyed, and any
        // failure to destroy it is only printed. The server text, if any, is shown as a toast.
        if (isFragmentInvalid() || result == null) return
        if (result.getCaptcha_verify_out() == true) {
            try {
                Captcha.getInstance().destroy()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (!TextUtils.isEmpty(result.getCaptcha_verify_out_text())) {
            ToastHelper.showToast(result.getCaptcha_verify_out_text().toString())
        }
    }

    private fun showCaptcha() {
        // Sets the app-wide captcha flag first. A passed captcha sends the validate token with the
        // item's captcha id, and the reply comes back through onCaptchaVerifyResult; an empty
        // token is reported as a failure.
        AppConfig2.instance.isCaptchaActive = true
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onClose(closeType: Captcha.CloseType) {
                    if (closeType == Captcha.CloseType.USER_CLOSE) {
                        AppLog.d(fragmentTag, "YiDunVerify onClose 用户关闭验证码 ")
                    } else if (closeType == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        AppLog.d(fragmentTag, "YiDunVerify onClose 校验通过，流程自动关闭 ")
                    } else if (closeType == Captcha.CloseType.TIP_CLOSE) {
                        AppLog.d(fragmentTag, "YiDunVerify onClose loading关闭")
                    }
                }

                override fun onError(code: Int, msg: String) {
                    AppLog.d(fragmentTag, "YiDunVerify code = $code msg = $msg")
                }

                override fun onReady() {
                    AppLog.d(fragmentTag, "YiDunVerify onReady")
                }

                override fun onValidate(result: String, validate: String, msg: String) {
                    AppLog.d(
                        fragmentTag,
                        "YiDunVerify result = $result validate = $validate msg = $msg"
                    )
                    if (!TextUtils.isEmpty(validate)) {
                        AppLog.d(fragmentTag, "YiDunVerify 验证成功 ")
                        if (selectedWithdraw != null) {
                            mViewModel.verifyCaptcha(validate, selectedWithdraw?.getCaptcha_id() ?: "")
                        }
                    } else {
                        AppLog.d(fragmentTag, "YiDunVerify 验证失败 ")
                        mViewModel.reportCaptchaFail()
                    }
                }
            }
        }
        // Without a captcha id nothing is shown and the withdraw waits at this gate.
        if (selectedWithdraw != null && !TextUtils.isEmpty(selectedWithdraw?.getCaptcha_id())) {
            val captchaId = selectedWithdraw?.getCaptcha_id()
            val modeCaptcha = CaptchaConfiguration.ModeType.MODE_CAPTCHA
            // The item's verify_mode is compared with the enum's string form; a match uses
            // MODE_CAPTCHA, and anything else uses the no-sense intelligent mode. The timeout is
            // 10000 ms.
            val isModeCaptcha = modeCaptcha.toString() == selectedWithdraw?.getVerify_mode()
            AppLog.d(fragmentTag, "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha")
            val configuration = CaptchaConfiguration.Builder()
                .captchaId(captchaId)
                .size("small")
                .mode(if (!isModeCaptcha) CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE else modeCaptcha)
                .listener(captchaListener)
                .timeout(10000L)
                .debug(AppConfig2.isDebug)
                .build(activity)
            Captcha.getInstance().init(configuration).validate()
        }
    }

    /**
     * 延时查询闯关结果
     */
    private fun requestAnswerResultDelayed() {
        // The reply arrives through getAnswerResult and onAnswerResultChanged; all four callers go
        // through this 600 ms delay.
        mDatabind.root.postDelayed({ mViewModel.requestAnswerResult() }, 600L)
    }

    private fun handleAnswerResult(result: AnswerQYResultBean.Result?) {
        // Status 2 gives dialog type 0. Status 5 with no surplus attempts gives the final-fail
        // dialog, and with some left gives type 1. Example: surplus 0 gives final fail; surplus 2
        // gives type 1. Other statuses show nothing.
        if (result == null) return
        val status = result.getBm_cg_status()
        if (status == 2) {
            showAnswerResultDialog(0)
        } else if (status == 5) {
            if ((result.getBm_surplus_count() ?: 0) <= 0) {
                showFinalPassFailDialog()
            } else {
                showAnswerResultDialog(1)
            }
        }
    }

    private fun onCaptchaVerifyResult(result: YiDunVerifyBean.Result) {
        // Only a true result clears the captcha flag and re-enters the chain; a false result
        // leaves the flow stopped at the captcha gate.
        if (isFragmentInvalid()) return
        if (result.getResult() == true) {
            selectedWithdraw?.set_verify_captcha(false)
            verifyAndWithdraw()
        }
    }

    /** 最终通过失败弹窗 */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showFinalPassFailDialog() {
        // A showing copy is dismissed and a new one built each time; its action asks the view
        // model to restart the challenge, and the go-answer result then closes it in
        // onGoAnswerResult.
        if (activity == null) return
        if (finalPassFailDialog?.isShow == true) {
            finalPassFailDialog?.dismiss()
        }
        val builder = createPopupBuilder()
        val dialog = FinalPassFailDialog(activity!!) {
            mViewModel.restartChallenge()
        }
        builder.asCustom(dialog)
        finalPassFailDialog = dialog
        dialog.show()
    }

    private fun showWithdrawMarquee(list: List<WithdrawInfoBean.Lb_list>?) {
        // An empty or null list clears and hides the flipper; otherwise its children are rebuilt
        // from scratch, so repeated calls never stack old items.
        if (list == null || list.isEmpty()) {
            mDatabind.vfRollingInfo.apply {
                removeAllViews()
                if (isFlipping) {
                    stopFlipping()
                }
                gone()
            }
            return
        }
        mDatabind.vfRollingInfo.visible()
        mDatabind.vfRollingInfo.apply {
            removeAllViews()
            if (isFlipping) {
                stopFlipping()
            }
            for (i in list.indices) {
                // Uses the fragment's layoutInflater and binds each entry through the item
                // layout's marqueeInfo variable.
                val binding = ItemWithdrawInfoBinding.inflate(layoutInflater)
                binding.marqueeInfo = list[i]
                addView(binding.root)
            }
            startFlipping()
        }
    }

    private fun startCountDown(millis: Long) {
        // Ticks every second. Example: 59500 ms left shows 59 seconds, since the division rounds
        // down. When it finishes it arms checkResultOnRefresh and reloads, so handleHomeData
        // queries the result.
        cancelCountDown()
        countDownTimer = object : CountDownTimer(millis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                setCountDownText(millisUntilFinished / 1000)
            }

            override fun onFinish() {
                cancelCountDown()
                checkResultOnRefresh = true
                refreshHomeData()
            }
        }
        countDownTimer?.start()
    }

    private fun onWithdrawItemChildClick(view: View, position: Int) {
        // Only the withdraw button reacts. A persisted tap counter is sent as bucket "1", "2" or
        // "3次及以上", and each tap restarts the chain at step 1 with this item.
        val item = passWithdrawAdapter.getItem(position)
        if (view.id == R.id.scl_immediately_withdraw) {
            if (!ClickUtils.isWithdrawClickAllowed()) return
            val count = SpHelper.getInt("KEY_CLICK_WIN_IMMEDIATELY_WITHDRAW_COUNT", 0) + 1
            StatisticsHelper.onEvent(
                AppConfig2.instance, "1000yuan-homepage", "count-cashout-click",
                when (count) {
                    1 -> "1"
                    2 -> "2"
                    else -> "3次及以上"
                }
            )
            SpHelper.putInt("KEY_CLICK_WIN_IMMEDIATELY_WITHDRAW_COUNT", count)
            selectedWithdraw = item
            withdrawStep = 1
            verifyAndWithdraw()
        }
    }

    private fun onHomeDataResult(resource: Resource<AnswerWinHomeBean>?) {
        // Stops the refresh indicator, hands the resource to the layout binding, stores the bean
        // and then renders it.
        mDatabind.srlRefresh.setRefreshing(false)
        mDatabind.homeResource = resource
        homeBean = resource?.getData()
        handleHomeData(resource)
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showEnergyOverDialog() {
        if (activity == null) return
        if (energyOverDialog == null) {
            val builder = createPopupBuilder()
            builder.popupWidth(ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(40))
            val dialog = EnergyOverDialog(activity!!) {
                mViewModel.takeLives()
            }
            builder.asCustom(dialog)
            energyOverDialog = dialog
        }
        energyOverDialog?.show()
    }

    private fun openMessageAuth() {
        // Sends fragmentTag as the position, so the UserVerityEvent it leads to can be matched in
        // onUserVerityEvent.
        RouterHelper.navigate(
            "/b_walk_feed/MessageAuthActivity",
            bundleOf("position" to fragmentTag)
        )
    }

    private fun initRecyclerView() {
        mDatabind.rvPassWithdraw.apply {
            // The initial 6 spans hold only until showWithdrawInfo computes the span count from
            // the data.
            layoutManager = GridLayoutManager(context, 6)
            adapter = passWithdrawAdapter
        }
    }

    private fun checkSignUp(): Boolean {
        // Returns false in status 1 and handles it here. With no sign-up count it signs up with
        // enterAfterSignUp set, so onSignUpResult goes on into the answer page; otherwise it asks
        // for the result. Any other status returns true.
        if ((homeBean?.getBmCgStatus() ?: 0) == 1) {
            if ((homeBean?.getBm_count() ?: 0) <= 0) {
                enterAfterSignUp = true
                mViewModel.signUp()
            } else {
                AppLog.d("报名结果44", (homeBean?.getBm_count() ?: 0).toString())
                requestAnswerResultDelayed()
            }
            return false
        }
        return true
    }

    private fun initEvent() {
        mDatabind.srlRefresh.setOnRefreshListener {
            // The delayed stop ends the indicator after 4 seconds if no reply has stopped it;
            // pull-to-refresh is disabled in initView.
            mDatabind.root.postDelayed({ stopRefreshing() }, 4000L)
            refreshHomeData()
        }
        mDatabind.sclMusicSwitch.clickThrottle(AppUtils.CLICK_INTERVAL) {
            // The music switch flips the stored value, which defaults to on when unset.
            val isOpen = !SpHelper.getBoolean("KEY_OPEN_ANSWER_MUSIC", true)
            SpHelper.putBoolean("KEY_OPEN_ANSWER_MUSIC", isOpen)
            setMusicIcon(isOpen)
        }
        mDatabind.rvPassWithdraw.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    scrollTipDismissed = true
                    mDatabind.stvScrollTip.gone()
                }
            }
        })
        passWithdrawAdapter.addChildClickViewIds(R.id.scl_immediately_withdraw)
        passWithdrawAdapter.setOnItemChildClickListener { _, view, position ->
            onWithdrawItemChildClick(view, position)
        }
        mDatabind.stvRule.clickThrottle(AppUtils.CLICK_INTERVAL) {
            // An empty rules link shows a toast instead of opening the web page.
            val rulesLink = homeBean?.getCtivity_rules_link()
            if (!TextUtils.isEmpty(rulesLink)) {
                WebViewActivity.launch(activity, rulesLink, "闯关活动规则", true)
            } else {
                ToastHelper.showToast("暂无链接")
            }
        }
        mDatabind.clGoAnswer.clickThrottle(AppUtils.CLICK_INTERVAL) {
            // Throttled twice, by clickThrottle and by ClickUtils; the tap is counted and reported
            // before the sign-up check, so taps that end in a sign-up are counted too.
            if (!ClickUtils.isPassClickAllowed()) return@clickThrottle
            val count = SpHelper.getInt("KEY_CLICK_WIN_PASS_COUNT", 0) + 1
            StatisticsHelper.onEvent(
                AppConfig2.instance, "1000yuan-homepage", "count-play-click",
                when (count) {
                    1 -> "1"
                    2 -> "2"
                    else -> "3次及以上"
                }
            )
            SpHelper.putInt("KEY_CLICK_WIN_PASS_COUNT", count)
            if (!checkSignUp()) return@clickThrottle
            enterAnswerPage()
        }
    }

    private fun showRewardVideoAd(param: RewardVideoParam) {
        // The listener is empty; the withdraw goes on only through WatchVideoEvent. Empty task and
        // device ids become "".
        if (rewardAdPresenter == null) {
            rewardAdPresenter =
                BestInterFullRewardAdPresenter.getInstance(requireActivity())
        }
        val taskId = param.getTaskId()
        val did = param.getDid()
        val rewardVideoHelper = RewardVideoHelper(requireActivity(), param.getType())
        rewardVideoHelper.setTaskInfo(
            param.getPosition(),
            if (TextUtils.isEmpty(taskId)) "" else taskId,
            if (TextUtils.isEmpty(did)) "" else did
        )
        // The withdraw goes on (onWatchVideoEvent) once the video is watched to its end.
        rewardVideoHelper.setListener(object : RewardVideoListener {})
        rewardAdPresenter?.showAd(
            requireActivity(),
            rewardVideoHelper.getAdParam(),
            RewardVideoCallback(rewardVideoHelper)
        )
    }

    private fun onAnswerResultChanged(result: AnswerQYResultBean.Result?) {
        // Results that arrive while the page is hidden are deferred; setUserVisibleHint replays
        // the view model's latest value when the page becomes visible.
        if (isFragmentInvalid() || result == null) return
        if (userVisibleHint) {
            handleAnswerResult(result)
        } else {
            pendingAnswerResult = true
        }
    }

    @SuppressLint("SetTextI18n", "UseRequireInsteadOfGet")
    override fun createObserver() {
        mViewModel.getHomeDataResult().observe(this) { onHomeDataResult(it) }
        mViewModel.getWithdrawInfoResult().observe(this) { showWithdrawInfo(it) }
        mViewModel.getSignUpResult().observe(this) { onSignUpResult(it) }
        mViewModel.getTakeLivesResult().observe(this) { onTakeLivesResult(it) }
        mViewModel.getAnswerResult().observe(this) { onAnswerResultChanged(it) }
        mViewModel.getBindPhoneResult().observe(this) { onBindPhoneResult(it) }
        // The server's auth string goes to AliAuthHelper; its success callback hands the result to
        // alipayBindHelper, and the failure callback does nothing.
        mViewModel.getAlipayAuthResult().observe(this) { result ->
            if (!isFragmentInvalid() && result != null && activity != null) {
                AliAuthHelper.auth(
                    activity!!,
                    result.getAuth_str() ?: "",
                    { alipayBindHelper?.bindAlipay(it) },
                    {}
                )
            }
        }
        mViewModel.getVerifyPhoneResult().observe(this) { onVerifyPhoneResult(it) }
        mViewModel.getCaptchaVerifyResult().observe(this) { onCaptchaVerifyResult(it) }
        mViewModel.getCaptchaErrorResult().observe(this) { onCaptchaError(it) }
        mViewModel.getWithdrawResult().observe(this) { onWithdrawResult(it) }
        mViewModel.getApplyWithdrawResult().observe(this) { onApplyWithdrawResult(it) }
        mViewModel.getGoAnswerResult().observe(this) { onGoAnswerResult(it) }
        getAppViewModel().getRefreshWinHomeEvent()
            .observeInFragment(this, Observer {
                onRefreshEvent(it)
            })
    }

    override fun initData() {
        // Gives the layout binding this fragment as its click variable for handlers declared in
        // the layout.
        mDatabind.click = this
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.includeTitle.root.setBackgroundColor(Color.WHITE)
        initStatusBar()
        initEvent()
        initAnimation()
        // Registers only once even if initView runs again; onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        wechatBindHelper = WechatBindHelper(activity, this)
        alipayBindHelper = AlipayBindHelper(activity, this)
        initYiDunAuth()
        // 禁止下拉刷新
        mDatabind.srlRefresh.setEnabledRefresh(false)
        initRecyclerView()
        // Placeholder tip and description until the first home data result replaces them.
        setCountDownText(0L)
        mDatabind.tvPassDesc.text = Html.fromHtml(
            "再过<font color='#F54322'>1000</font>关，即可赢取<font color='#F54322'>1000</font>元现金",
            Html.FROM_HTML_MODE_LEGACY
        )
    }

    override fun layoutId(): Int = R.layout.frament_answer_win_home

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWXEvent(event: BindWXEvent?) {
        if (isFragmentInvalid() || event == null) return
        if (TextUtils.isEmpty(event.getCode())) {
            return
        }
        if (event.getPosition() == EventPosition.WIN_BIND_WECHAT.toString()) {
            wechatBindHelper?.bindWithCode(event.getCode())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 重置所有状态
        refreshOnResume = false
        scrollTipDismissed = false
        enterAfterSignUp = false
        dataLoaded = false
        firstResume = true
        firstPlayMusic = true
        checkResultOnRefresh = false
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // Unregistered with the view because the subscriber methods touch the binding; the
        // countdown too, which writes to it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        cancelCountDown()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Music is only paused when data exists, matching the places that start it.
        if (homeBean != null) {
            SoundManager.pauseQuizMusic()
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 1000 is the request code used in requestPhonePermission. The one-tap callback is
        // installed whatever the grant result; a token and access code go to verifyPhone, and
        // anything empty opens the message auth page.
        if (requestCode == 1000) {
            YiDunVerifier.getInstance().setCallback { token: String, accessCode: String ->
                if (token.isNotEmpty() && accessCode.isNotEmpty()) {
                    if (!isFragmentInvalid()) {
                        mViewModel.verifyPhone(token, accessCode)
                    }
                } else if (!isFragmentInvalid()) {
                    openMessageAuth()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // 切回前台且当前页面可见时恢复音乐和滚动信息
        if (!firstResume && userVisibleHint) {
            if (homeBean != null) SoundManager.playQuizMusic()
            if (!mDatabind.vfRollingInfo.isFlipping) {
                mDatabind.vfRollingInfo.startFlipping()
            }
        }
        // 首次页面真正可见时加载数据
        if (userVisibleHint && firstResume) {
            loadDataIfNeeded()
        }
        if (firstResume) {
            firstResume = false
        }
        // Set by enterAnswerPage, so coming back from the answer screen reloads the data.
        if (refreshOnResume) {
            refreshHomeData()
            refreshOnResume = false
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerityEvent?) {
        // Only events carrying this fragment's tag count. The phone flag is cleared and the chain
        // re-enters after 300 ms.
        if (!isFragmentInvalid() && event != null && event.getPosition() == fragmentTag) {
            selectedWithdraw?.set_verify_phone(0)
            view?.postDelayed({ verifyAndWithdraw() }, 300L)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val userData = AppGlobals.appConfig.getUserData()
        // Reports the first visit once for new users and once for old users, using persisted
        // flags; nothing is reported without user data.
        if (userData != null && !userData.isOld() && !SpHelper.getBoolean("KEY_IS_REPORT_NEW_USER_ENTER_WIN", false)) {
            StatisticsHelper.onEvent(AppConfig2.instance, "1000yuanpage-show", "1000yuan-homepage", "新用户")
            SpHelper.putBoolean("KEY_IS_REPORT_NEW_USER_ENTER_WIN", true)
        } else if (userData != null && userData.isOld() && !SpHelper.getBoolean("KEY_IS_REPORT_OLD_USER_ENTER_WIN", false)) {
            StatisticsHelper.onEvent(AppConfig2.instance, "1000yuanpage-show", "1000yuan-homepage", "老用户")
            SpHelper.putBoolean("KEY_IS_REPORT_OLD_USER_ENTER_WIN", true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWatchVideoEvent(event: WatchVideoEvent?) {
        if (isFragmentInvalid()) return
        val position = event?.getPosition()
        // Only the withdraw video position resumes the chain, with the video flag cleared so
        // verifyAndWithdraw moves on to the captcha or the request.
        if (position != null && position == EventPosition.WIN_WITHDRAW_REWARD_VIDEO) {
            selectedWithdraw?.setJlsp_num(0)
            verifyAndWithdraw()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // May run before the view exists. Becoming visible first replays a deferred answer result
        // and updates the status bar.
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if (pendingAnswerResult) {
                pendingAnswerResult = false
                handleAnswerResult(mViewModel.getAnswerResult().value)
            }
            StatusBarUtil.updateMode(activity)
        }
        // Before the first resume, and whenever hidden, the else branch pauses music. After that,
        // becoming visible restores the music icon, re-checks sign-up in status 1 and loads data
        // once.
        if (!firstResume && isVisibleToUser) {
            setMusicIcon(SpHelper.getBoolean("KEY_OPEN_ANSWER_MUSIC", true))
            if (homeBean != null) checkSignUp()
            loadDataIfNeeded()
        } else {
            SoundManager.pauseQuizMusic()
        }
    }

    override fun onAlipayBindFail(msg: String?) {
        // Reports the failure and reopens the bind dialog with the current withdrawType, so the
        // user can retry the same channel.
        if (isFragmentInvalid()) return
        StatisticsHelper.onEvent(context, "Alipay-cashout", "0", null)
        ToastHelper.showToast("绑定支付宝失败")
        showPayBindDialog(withdrawType)
    }

    @SuppressLint("UseRequireInsteadOfGet")
    @TargetApi(23)
    fun requestPhonePermission() {
        val permissions = ArrayList<String>()
        if (context == null) return
        // READ_PHONE_NUMBERS is checked from API 30 (R) on, READ_PHONE_STATE below it.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            "android.permission.READ_PHONE_NUMBERS"
        } else {
            "android.permission.READ_PHONE_STATE"
        }
        try {
            // A check that throws leaves the list empty and goes straight to one-tap auth.
            if (ContextCompat.checkSelfPermission(context!!, permission) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(permission)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Already granted: installs the one-tap callback directly. Otherwise it asks for
        // permission, and onRequestPermissionsResult installs the same callback.
        if (permissions.isEmpty()) {
            // 一键认证手机号
            YiDunVerifier.getInstance().setCallback { token: String, accessCode: String ->
                if (token.isNotEmpty() && accessCode.isNotEmpty()) {
                    if (!isFragmentInvalid()) {
                        mViewModel.verifyPhone(token, accessCode)
                    }
                } else if (!isFragmentInvalid()) {
                    openMessageAuth()
                }
            }
        } else {
            requestPermissions(permissions.toTypedArray(), 1000)
        }
    }

    override fun onWechatBindSuccess(bean: WechatBean?) {
        // Ignored without a selected item; otherwise it marks WeChat bound locally and re-enters
        // the chain.
        if (!isFragmentInvalid() && selectedWithdraw != null) {
            ToastHelper.showToast("绑定微信成功")
            homeBean?.setBind_wx(true)
            verifyAndWithdraw()
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    fun showWithdrawPaymentDialog(money: String?, withdrawType: Int?) {
        if (activity != null && !isFragmentInvalid()) {
            val type = if (withdrawType == 1) 1 else 0
            val builder = DialogUtils.getBuilder(activity!!)
            builder.popupWidth(ScreenUtils.getScreenWidth(activity))
            builder.popupHeight(ScreenUtils.getScreenHeight(activity))
            builder.shadowBgColor(Color.parseColor("#cc000000"))
            val dialog = MakePaymentDialog(
                activity!!,
                money ?: "0.00",
                type,
                title = "赢千元首页提现打款",
                cancelable = true
            ) {}
            builder.asCustom(dialog)
            dialog.show()
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    fun showPayBindDialog(type: Int) {
        if (activity != null && !isFragmentInvalid()) {
            if (payBindDialog?.isShow == true) {
                payBindDialog?.dismiss()
            }
            val builder = DialogUtils.getBuilder(activity!!)
            builder.popupWidth(ScreenUtils.getScreenWidth(activity) - DensityUtils.dp2px(80))
            val dialog = PayBindDialog(activity!!, type, {
                if (type == 1) {
                    wechatBindHelper?.startBind()
                } else {
                    bindAliStartTime = TimeUtils.currentTime()
                    mViewModel.requestAlipayAuth()
                }
            })
            builder.asCustom(dialog)
            payBindDialog = dialog
            dialog.show()
        }
    }

    override fun onWechatBindFail(msg: String?) {
        if (isFragmentInvalid()) return
        ToastHelper.showToast("绑定微信失败")
    }

    override fun onNetworkConnected() {
        // ClickUtils throttles reconnect refreshes, so a flapping network does not flood requests.
        if (!ClickUtils.isRefreshAllowed()) {
            return
        }
        refreshHomeData()
    }

    override fun onAlipayBindSuccess() {
        if (isFragmentInvalid()) return
        // Elapsed time since the bind dialog's action. Example: start 1000 and now 4500 report
        // "3500"; a result of 0 or below reports "1". The field then holds the duration, not a
        // timestamp.
        val duration = TimeUtils.currentTime() - bindAliStartTime
        bindAliStartTime = duration
        StatisticsHelper.onEvent(context, "Alipay-cashout", "1", if (duration <= 0L) "1" else duration.toString())
        ToastHelper.showToast("绑定支付宝成功")
        // The bind statistic and toast happen even without a selected item, but the withdraw only
        // resumes when one exists.
        if (selectedWithdraw == null) {
            return
        }
        homeBean?.setBind_ali(true)
        verifyAndWithdraw()
    }
}
