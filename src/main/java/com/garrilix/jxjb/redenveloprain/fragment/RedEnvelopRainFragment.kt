/*
 * Runs the red-envelope-rain home screen. Observers in createObserver redraw the balance, start
 * button, task list and dialogs from redInfo, and they drive a withdraw flow: startWithdraw or
 * startWithdrawWithVerify calls checkVerification, which runs the captcha or phone step before the
 * view model's withdraw request. The verification and binding observers clear their flag on
 * withdrawInfo and re-enter that flow, choosing the path by payType, which the pay dialogs share
 * and change. The two result launchers are registered in initView, and the observers that open the
 * falling or sign screens dereference them. The last shown balance and the one-time dialog flags
 * persist in SpHelper between visits.
 */
package com.garrilix.jxjb.redenveloprain.fragment

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.common.withdraw.dialog.PayBindDialog
import com.garrilix.answer.mvvm.ui.dialog.WithdrawSelectPayTypeDialog
import com.garrilix.common.app.AppConfig2
import com.garrilix.common.auth.yidun.YiDunVerifier
import com.garrilix.common.bean.Renwu
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.walk.HomeViewPageEvent
import com.garrilix.common.bean.walk.TabBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.event.AdScene
import com.garrilix.common.event.TabChangeEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.music.SoundManager
import com.garrilix.common.utils.AppUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.common.widget.XLinearLayoutManager
import com.garrilix.jxjb.redenveloprain.adapter.RedTaskItemAdapter
import com.garrilix.jxjb.redenveloprain.viewmodel.RedEnvelopRainViewModel
import com.garrilix.jxjb.ui.dialog.BaiMoneyOverDialog
import com.garrilix.jxjb.ui.dialog.RedActivityFinishDialog
import com.garrilix.jxjb.ui.dialog.RedCountConsumeFinishDialog
import com.garrilix.jxjb.ui.dialog.RedEnvelopRainFirstDialog
import com.garrilix.jxjb.ui.dialog.RedEnvelopRainOpenedDialog
import com.garrilix.jxjb.ui.dialog.RedWithdrawDialog
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setup
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.R
import com.garrilix.walk.databinding.FragmentRedEnvelopRainBinding
import com.garrilix.walk.home.activity.NewWithDrawDataActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import org.greenrobot.eventbus.EventBus
import unnamed.AlipayBindHelper
import unnamed.AlipayBindListener
import unnamed.MusicImageLoader
import unnamed.SpHelper
import unnamed.StatisticsHelper
import unnamed.StatusBarUtil
import unnamed.TrackEvent

/**
 * Data-binding fragment whose mDatabind and mViewModel come from BaseDbFragment; the layout it
 * inflates is given by layoutId.
 */
class RedEnvelopRainFragment :
    BaseDbFragment<RedEnvelopRainViewModel, FragmentRedEnvelopRainBinding>() {
    /**
     * Built on first access, which initRecycler makes during initView; updateTaskGuide later
     * rewrites the guide flag on its items.
     */
    internal val taskAdapter by lazy {
        RedTaskItemAdapter()
    }
    /**
     * Kept so the update listener in animateMoneyText can cancel the running count-up once the
     * text reaches the target.
     */
    private var moneyAnimator: ValueAnimator? = null
    private var cooldownMs = 0L
    /**
     * Holds the dialog from showUnSignOpenedDialog so it can be closed on an updateType 1 refresh,
     * by its own callback, or when an account is picked in showPayBindDialog.
     */
    private var openedDialog: BasePopupView? = null
    /**
     * Kept so the dialog can be closed when the fragment is hidden, when changeChannel fires, or
     * before a new one replaces it.
     */
    private var baiMoneyOverDialog: BasePopupView? = null

    /**
     * 红包提现方式  1微信  2支付宝
     */
    private var payType = 2

    /**
     * A single builder created in initView; updateRedInfo clears and refills it on each refresh,
     * so only the current cha value carries the red span.
     */
    private var moneySpannable:SpannableStringBuilder?=null

    /**
     * Opens the falling-envelope screen; its result callback requests redInfo again so the counts
     * are current on return.
     */
    var fallingResultLauncher: ActivityResultLauncher<Intent>? = null
        private set

    /**
     * Opens the sign screen; on return it refreshes redInfo and dispatches event 1014 through the
     * view model.
     */
    private var signResultLauncher: ActivityResultLauncher<Intent>? = null

    override fun layoutId(): Int {
        return R.layout.fragment_red_envelop_rain
    }
    /**
     * Every observer uses the fragment as lifecycle owner; first-enter handling goes to
     * FirstEnterObserver, and the withdraw observers are added by initWithdrawObserver.
     */
    override fun createObserver() {
        mViewModel.firstEnterInfo.observe(this, FirstEnterObserver(this))
        mViewModel.withdrawInfo.observe(this) {
            // Any new withdrawInfo value starts the withdraw flow at once.
            startWithdraw()
        }
        mViewModel.redInfo.observe(this) {
            // updateType 1 ends handling here. The opened dialog closes, payType is replaced by
            // the saved red_sign_withdraw_type (default 2), and the sign screen opens with it, so
            // the task list and button are left untouched.
            if(it.updateType==1){
                openedDialog?.dismiss()
                Log.e("red_rain", "updateType==1")
                payType = SpHelper.getInt("red_sign_withdraw_type",2)
                //跳转到签到页面
                val fragment = RedEnvelopRainSignFragment()
                val bundle=Bundle()
                bundle.putInt("payType",payType)
                fragment.arguments=bundle
                BaseReplaceFragmentActivity.launchFragment(fragment,this.activity, signResultLauncher!!)
                return@observe
            }
            val list=it?.renwu
            // A null or empty task list keeps the items the adapter already shows.
            if (!list.isNullOrEmpty()){
                taskAdapter.setList(it.renwu)
            }
            // Only a positive nextTime starts the expiry countdown; its text comes back through
            // balanceExpireTime.
            if(it?.nextTime!!>0){
                mViewModel.startExpireCountdown(it.nextTime!!)
            }
            updateRedInfo()
        }
        mViewModel.balanceExpireTime.observe(this){
            showBalanceExpireText(it)
        }
        mViewModel.countdown.observe(this){
            // The value "-1" re-enables the start button with its ad icon and clears the task
            // guide. Any other value is shown as the button text and hides the ad badge.
            if(it=="-1"){
                mDatabind.startIv.isEnabled=true
                mDatabind.startIv.setBackgroundResource(R.mipmap.red_home_submit)
                mDatabind.startTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_red_rain_samll_ad,0,0,0)
                mDatabind.startTv.text="抢红包赢100元"
                mDatabind.adIv.visibility=View.VISIBLE
                updateTaskGuide(false)
            }else{
                mDatabind.startTv.text=it
                mDatabind.adIv.visibility=View.GONE
            }
        }
        // A new-user reward refreshes redInfo with requestRedInfo(0), then shows a toast.
        mViewModel.newUserReward.observe(this,{
            mViewModel.requestRedInfo(0)
            ToastHelper.showToast("恭喜获得\n红包雨次数+1")
        })
        // Only a true value opens the falling screen; false does nothing.
        mViewModel.keepCount.observe(this){
            if(it){
                val fragment = RedEnvelopRainFallingFragment()
                BaseReplaceFragmentActivity.launchFragment(fragment,activity, fallingResultLauncher!!)
            }
        }
        mViewModel.changeChannel.observe(this){
            if(it){
                //切换tab
                baiMoneyOverDialog?.dismiss()
                // Builds the pair of tab beans for TabChangeEvent, posted on the default EventBus;
                // only the first bean gets a name.
                val tabBean1= TabBean()
                tabBean1.id=14
                tabBean1.name="抽红包"
                val tabBean2= TabBean()
                tabBean2.id=19
                EventBus.getDefault().post(TabChangeEvent(tabBean1,tabBean2))
            }
        }
        // Each successful consume dispatches event 1012 through the view model.
        mViewModel.consumeSuccess.observe(this){
            mViewModel.dispatchEvent(requireActivity(), 1012)
        }
        initWithdrawObserver()
    }

    /**
     * Each verification result clears its own flag on withdrawInfo and re-enters the withdraw. The
     * next checkVerification call then moves on to the remaining check or sends the request.
     */
    private fun initWithdrawObserver() {
        mViewModel.taskRefresh.observe(this) {
        }
        mViewModel.rewardEvent.observe(this, WechatBindObserver(this))
        // The result's type picks the branch. WithdrawResult shows the finish dialog.
        // YiDunVerifyBean marks the captcha done and retries, using startWithdrawWithVerify for
        // payType 1 and startWithdraw otherwise. RequestFailModel toasts its errMsg. Any other
        // value is ignored.
        mViewModel.withdrawResult.observe(this) { result: Any? ->
            val info = mViewModel.withdrawInfo.value
            if(result is WithdrawResult){
                showCoinFinishWithdrawDialog()
            }else if(result is YiDunVerifyBean){
                info?.setVerifyCaptcha(false)
                if(payType==1){
                    startWithdrawWithVerify()
                }else{
                    startWithdraw()
                }
            }else if(result is RequestFailModel){
                ToastHelper.showToast(result.errMsg)
            }
        }
        // The callback installed in onRequestPermissionsResult fills this list. [code, msg] goes
        // on to verifyPhone, and an empty list sends the user to bind a phone instead.
        mViewModel.verifyResult.observe(this){
            if(it.isNotEmpty()){
                mViewModel.verifyPhone(it[0], it[1])
            }else{
                mViewModel.showBindPhone(requireActivity())
            }
        }
        // After a phone is bound, the phone flag is cleared and the same payType-based retry runs
        // as for a passed captcha.
        mViewModel.bindMobile.observe(this) {
            val info = mViewModel.withdrawInfo.value
            info?.setVerifyPhone(false)
            if(payType==1){
                startWithdrawWithVerify()
            }else{
                startWithdraw()
            }
        }
    }


    /**
     * Pads the status-bar spacer to the real status bar height, prepares verification and the task
     * list, and registers both launchers. AndroidX requires launchers to be registered before the
     * fragment is started.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ProxyClick()
        activity?.let {
            StatusBarUtil.setTransparent(it)
            mDatabind.flStatusBar.layoutParams.height = StatusBarUtil.getStatusBarHeight(it)
        }
        mViewModel.initVerify(requireActivity())
        initRecycler()
        fallingResultLauncher =registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            mViewModel.requestRedInfo(0)
        }
        signResultLauncher =registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            mViewModel.requestRedInfo(0)
            mViewModel.dispatchEvent(this.requireActivity(), 1014)
        }
        moneySpannable= SpannableStringBuilder()
        StatisticsHelper.onEvent(AppConfig2.instance, "packetrain-homepage")
    }


    /**
     * Only request code 1002 is handled. It installs a YiDunVerifier callback that posts
     * verifyResult: a two-item [code, msg] list when both are non-empty, and an empty list
     * otherwise.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Log.e("red_rain","接收到授权-red--")
        if (requestCode == 1002) {
            YiDunVerifier.getInstance().setCallback { code, msg ->
                val result = mutableListOf<String>()
                if (code.isNotEmpty() && msg.isNotEmpty()) {
                    result.add(code)
                    result.add(msg)
                    mViewModel.verifyResult.value = (result)
                } else {
                    mViewModel.verifyResult.value = (result)
                }
            }
        }
    }
    /**
     *  用户信息变化控制
     */
    private fun updateRedInfo() {
        // Works only from the current redInfo value and does nothing if none has arrived.
        val dataBean = mViewModel.redInfo.value
        if(dataBean==null)return
        // cur_money is the balance shown on the previous refresh. The text counts up over 1000 ms
        // only when that saved value is positive and the new red is larger, for example from a
        // saved 12.5 to a new "13.2". On a first visit (0) or a drop, the text is just set.
        var curNumber =   SpHelper.getFloat("cur_money",0f)
        var number = dataBean.red?.toFloatOrNull()?:0f
        if(curNumber>0){
            if(number>curNumber){
                animateMoneyText(mDatabind.moneyTv,curNumber,number,1000)
            }
        }
        // is_zf true, or both flags false, shows the zfb icon. Only is_wx true with is_zf not true
        // shows the wx icon. When both flags are null the previous icon stays.
        if(dataBean.is_zf==true) {
            //支付宝提现
            mDatabind.payTypeTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.red_home_zfb_small,0,0,0)
        }else if(dataBean.is_zf==false && dataBean.is_wx==false){
            //支付宝提现
            mDatabind.payTypeTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.red_home_zfb_small,0,0,0)
        }else if(dataBean.is_wx==true){
            //微信提现
            mDatabind.payTypeTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.red_home_wx_small,0,0,0)
        }
        MusicImageLoader.loadImage(activity, dataBean.user_pic!!, mDatabind.avatarIv)
        mDatabind.userNameTv.text=dataBean.user_name
        // The label is hidden when wt_gold is 0 or less, but its text is still updated.
        mDatabind.goldTv.visibility= if (dataBean.wt_gold!! > 0) View.VISIBLE else View.GONE
        mDatabind.goldTv.text="+${dataBean.wt_gold}金币"
        // lastIndexOf finds the trailing amount even when cha also occurs in the prefix. With cha
        // "1" the string is "离提现100元仅差1元": the first "1" is inside 100, but the span covers only
        // the one before the final 元.
        val str="离提现100元仅差"+dataBean.cha+"元"
        val start = str.lastIndexOf(dataBean.cha.toString())
        moneySpannable?.clear()
        moneySpannable?.append(str)
        moneySpannable?.setSpan(ForegroundColorSpan(Color.parseColor("#FC131B")),start, start + dataBean.cha.toString().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mDatabind.chaTv.text=moneySpannable
        mDatabind.moneyTv.text=dataBean.red
        mDatabind.remainTimesTv.text="剩余"+dataBean.shengYuTimes+"次机会"
        // Saved after the animation has started, so the next refresh compares against the balance
        // shown now.
        SpHelper.putFloat("cur_money",dataBean.red?.toFloatOrNull()?:0f)
        // Each is_over value (1, 2, 3) shows its own dialog only while its SpHelper flag is still
        // true. The flag is cleared before the dialog is shown, and every later visit shows the
        // opened dialog instead. The return leaves the start button as it was.
        if (dataBean.is_over != null && dataBean.is_over==1) {
            if (SpHelper.getBoolean("is_first_show_consume_finish_dialog", true)) {
                SpHelper.putBoolean("is_first_show_consume_finish_dialog", false)
                showRedCountConsumeFinishDialog()
            } else {
                showUnSignOpenedDialog()
            }
            return
        }
        if (dataBean.is_over != null && dataBean.is_over==2) {
            if (SpHelper.getBoolean("is_first_all_finish_dialog", true)) {
                SpHelper.putBoolean("is_first_all_finish_dialog", false)
                showBaiMoneyOverDialog()
            } else {
                showUnSignOpenedDialog()
            }
            return
        }
        if (dataBean.is_over != null && dataBean.is_over==3) {
            if (SpHelper.getBoolean("is_first_show_finish_dialog", true)) {
                SpHelper.putBoolean("is_first_show_finish_dialog", false)
                showRedActivityFinishDialog()
            } else {
                showUnSignOpenedDialog()
            }
            return
        }

        //判断是否是冷却期
        if(dataBean.is_cool!=null && dataBean.is_cool==1){
            mDatabind.startIv.isEnabled=false
            mDatabind.startIv.setBackgroundResource(R.mipmap.red_home_gray)
            mDatabind.startTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0)
            mDatabind.adIv.visibility=View.GONE
            updateTaskGuide(true)
            if(dataBean.cooling_duration!!>0){
                mViewModel.startCoolingCountdown(dataBean.cooling_duration!!*1L)
            }
            return
        }


        //剩余次数为0
        if(dataBean.shengYuTimes?.toIntOrNull()?:0==0){
            mDatabind.startIv.isEnabled=false
            mDatabind.startIv.setBackgroundResource(R.mipmap.red_home_gray)
            mDatabind.startTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0)
            mDatabind.adIv.visibility=View.GONE
            mDatabind.startTv.text="完成任务后可玩"
            updateTaskGuide(true)
            return
        }
        // From here cooling_duration alone decides the state. Below 0, for example -1, the button
        // is enabled with the ad icon and any cooling timer is cancelled. At 0 or above, for
        // example 30, the button is greyed and the cooling countdown starts from that value.
        mDatabind.startIv.isEnabled=(dataBean.cooling_duration!!<0)
        mDatabind.adIv.visibility=if((dataBean.cooling_duration!!<0))View.VISIBLE else View.GONE
        mDatabind.startIv.setBackgroundResource(if ((dataBean.cooling_duration!!<0)) R.mipmap.red_home_submit else R.mipmap.red_home_gray)
        mDatabind.startTv.setCompoundDrawablesRelativeWithIntrinsicBounds(if ((dataBean.cooling_duration!!<0)) R.mipmap.icon_red_rain_samll_ad else 0,0,0,0)
        if(dataBean.cooling_duration!!<0){
            mViewModel.coolingTimer?.cancel()
            mDatabind.startTv.text="抢红包赢100元"
            updateTaskGuide(false)
        }else{
            mViewModel.startCoolingCountdown(dataBean.cooling_duration!!*1L)
            updateTaskGuide(true)
        }
    }


    /**
     * Click handlers bound to the layout through mDatabind.click; most of them return early when
     * AppUtils.isFastClick is false.
     */
    inner class ProxyClick{
        fun clickRedFallStart(){
            // Ignores taps that AppUtils.isFastClick does not treat as clickable.
            if(!AppUtils.isFastClick()){
                return
            }
            //开始游戏
            mViewModel.showRewardVideo(requireActivity(), AdScene.RED_ENVELOPE_RAIN)
            StatisticsHelper.onEvent(AppConfig2.instance, "packetrain-clickbegin")
        }
        fun openRuleWebView(){
            if(!AppUtils.isFastClick()){
                return
            }
            WebViewActivity.launch(activity,mViewModel.redInfo.value?.gz_url,"规则", false)
        }

        /**
         * Shows how many coins wt_gold_cha still lacks; a missing redInfo prints as null.
         */
        fun showRemainingGoldToast(){
            ToastHelper.showToast("还差${mViewModel.redInfo.value?.wt_gold_cha}金币可兑换0.01元")
        }

        fun openWithdrawData(){
            if(!AppUtils.isFastClick()){
                return
            }
            startActivity(Intent(activity,NewWithDrawDataActivity::class.java))
        }

        /**
         * A balance of exactly 100 starts the full withdraw. Otherwise cha_gold of 100 or more
         * reports the missing yuan (cha), and a smaller cha_gold reports the missing coins. For
         * example, red "99.5" with cha_gold 40 shows the coin message.
         */
        fun showWithdrawHint(){
            val toFloatOrNull = mViewModel.redInfo.value?.red?.toFloatOrNull()?:0f
            if(toFloatOrNull==100f){
                mViewModel.requestFullWithdraw()
            }else{
                if(mViewModel.redInfo.value?.cha_gold!!>=100){
                    ToastHelper.showToast("还差${mViewModel.redInfo.value?.cha}元可以提现")
                }else{
                    ToastHelper.showToast("还差${mViewModel.redInfo.value?.cha_gold}金币可以提现")
                }
            }
        }

        /**
         * Scrolls to the last task and replays the guide animation from frame 0. While it plays,
         * initRecycler drops task button taps.
         */
        fun scrollToLastTask(){
            if(taskAdapter.data.size>0){
                mDatabind.recycler.smoothScrollToPosition(taskAdapter.data.size-1)
                mDatabind.guideLottie.playAnimation()
                mDatabind.guideLottie.setFrame(0)
            }
        }

    }


    /**
     * Shown after a WithdrawResult, and it cannot be closed by touching outside or pressing back.
     * Callback 0 finishes the activity; any other value opens kefu_url in the web view.
     */
    private fun showCoinFinishWithdrawDialog() {
        activity?.let {
            val popup= XPopup.Builder(it)
            popup.dismissOnTouchOutside(false)
            popup.dismissOnBackPressed(false)
            val red=RedWithdrawDialog(it,payType) {
                if (it == 0) {
                    activity?.finish()
                } else {
                    WebViewActivity.launch(activity, mViewModel.redInfo.value?.kefu_url, "客服", false)
                }
            }
            popup.asCustom(red)
            red.show()
        }

    }


    /**
     * The chosen type becomes payType. An account that is not bound opens showPayBindDialog;
     * otherwise the verified withdraw runs with that type.
     */
    private fun showPayTypeSelectDialog(amount: Double) {
        activity?.let {
            val popup= XPopup.Builder(it)
            val pay=WithdrawSelectPayTypeDialog(it,amount) {
                run {
                    // Closing the picker (0) picks no account.
                    if (it == 0) return@run
                    payType=it
                    val info = mViewModel.withdrawInfo.value
                    // Picking 1 with isWx false opens the bind dialog, and picking 2 with isZf
                    // true goes straight to startWithdrawWithVerify. A null withdrawInfo makes
                    // both tests false, so it also goes to the withdraw.
                    if ((payType == 2 && info?.isZf==false) || (payType == 1 && info?.isWx==false)) {
                        showPayBindDialog()
                    }else{
                        startWithdrawWithVerify()
                    }
                }
            }
            popup.asCustom(pay)
            pay.show()
        }

    }


    /**
     * Let code outside the fragment read or replace the payout type used by the next withdraw
     * call.
     */
    fun getPayType(): Int =payType
    fun setPayType(payType: Int) {
        this.payType = payType
    }

    /**
     * With isZf true, any pending verification runs first; otherwise payType is forced to 2 and
     * the withdraw is sent as money, tid, type, a literal "2" and payType. Without isZf the user
     * picks a payout type instead.
     */
    private fun startWithdraw() {
        var info = mViewModel.withdrawInfo.value
        if(info?.isZf==true){
            if(checkVerification()){
                return
            }
            payType=2
            mViewModel.withdraw(info!!.money.toString(),info!!.tid.toString(),info!!.type.toString(),"2",payType.toString())
        }else{
            showPayTypeSelectDialog(info?.money!!.toDouble())
        }
    }

    /**
     * Same verification gate as startWithdraw, but the withdraw keeps whatever payType the dialogs
     * last set.
     */
    private fun startWithdrawWithVerify() {
        if(checkVerification()){
            return
        }
        val info = mViewModel.withdrawInfo.value
        mViewModel.withdraw(info?.money.toString(), info?.tid.toString(),info?.type.toString(),"2",payType.toString())
    }

    private fun showBalanceExpireText(value: String?) {
        mDatabind.expireTv.text="(账户金额将于${value}后失效)"
    }

    /**
     * The captcha check comes first, then the phone check. Returning true means a verification was
     * started and the caller must stop; the YiDunVerifyBean and bindMobile observers clear the
     * flag and call back in. Returning false means the withdraw may be sent.
     */
    private fun checkVerification():Boolean{
        val info = mViewModel.withdrawInfo.value
        if(info?.isVerifyCaptcha==true){
            mViewModel.startCaptchaVerify(requireActivity(), info.captchaId, info.verifyMode)
            return true;
        }
        if(info?.isVerifyPhone==true){
            mViewModel.startPhoneVerify(requireActivity())
            return true;
        }
        return false

    }

    // 有已完成的任务时引导第一个状态为"1"的任务，否则引导第一个状态为"0"的任务
    private fun updateTaskGuide(shouldShow: Boolean) {
        val hasPendingTask = taskAdapter.data.any { it.status == "1" }
        var shouldFindNextGuide = true
        var lastGuidePosition = -1
        taskAdapter.data.forEachIndexed { index, task ->
            if (!shouldShow) {
                task.setShowGuide(false)
                return@forEachIndexed
            }
            if (hasPendingTask) {
                task.setShowGuide(false)
                if (shouldFindNextGuide && task.status == "1") {
                    task.setShowGuide(true)
                    lastGuidePosition = index
                    shouldFindNextGuide = false
                }
            } else if (shouldFindNextGuide && task.status == "0") {
                task.setShowGuide(true)
                lastGuidePosition = index
                shouldFindNextGuide = false
            } else {
                task.setShowGuide(false)
            }
        }
        if (lastGuidePosition != -1) {
            mDatabind.recycler.smoothScrollToPosition(lastGuidePosition)
        }
        // The adapter is not told about setShowGuide changes, so the whole list is redrawn here.
        taskAdapter.notifyDataSetChanged()
    }


    /**
     * Reports the home page view statistic each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        StatisticsHelper.onEvent(AppConfig2.instance, "hbyhomepage_view")
    }

    override fun onPause() {
        super.onPause()
        StatisticsHelper.onEvent(AppConfig2.instance, "hbyhomepage_view")
    }

    /**
     * Releases every sound held by SoundManager before the view is torn down.
     */
    override fun onDestroyView() {
        SoundManager.releaseAll()
        super.onDestroyView()
    }


    /**
     * When shown, restores the transparent status bar, refreshes data and redInfo, and logs the
     * page statistic. When hidden, only the full-withdraw dialog is closed.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if(isVisibleToUser){
            activity?.let { StatusBarUtil.setTransparent(it) }
            mViewModel.refreshData()
            mViewModel.requestRedInfo(0)
            StatisticsHelper.onEvent(AppConfig2.instance, "packetrain-homepage")
        }else{
            baiMoneyOverDialog?.dismiss()
        }

    }


    /**
     * Sets is_red_sign_in_guide to true each time. The dialog closes on back but not on an outside
     * touch, and it is stored in openedDialog so its own callback and other paths can close it.
     */
    @TrackEvent(desc = "去提现弹窗",
        key = "redpacketrain-fistenroll-show",
        name = "redpacketrain-firstenroll")
    private fun showUnSignOpenedDialog() {
        SpHelper.putBoolean("is_red_sign_in_guide", true)
        activity?.let {
            val popup= XPopup.Builder(it)
            popup.dismissOnTouchOutside(false)
            popup.dismissOnBackPressed(true)
            val red=RedEnvelopRainOpenedDialog(it) {
                openedDialog?.dismiss()
            }
            popup.asCustom(red)
            red.show()
            openedDialog=red
        }
    }

    /**
     * Closes a dialog that is still showing before creating the next one, so baiMoneyOverDialog
     * points at the visible instance. Confirming calls confirmFullWithdraw.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showBaiMoneyOverDialog() {
        if (activity == null) {
            return
        }
        if(baiMoneyOverDialog?.isShow()==true){
            baiMoneyOverDialog?.dismiss()
        }
        val popup= XPopup.Builder(activity)
        val red=BaiMoneyOverDialog(activity!!) {
            mViewModel.confirmFullWithdraw()
        }
        popup.asCustom(red)
        baiMoneyOverDialog=red
        red.show()
    }


    /**
     * The chosen type replaces payType. Type 1 binds through the view model. Any other type runs
     * AlipayBindHelper: on success it sets isZf so startWithdraw goes down the verified withdraw
     * path with type 2, and on failure it toasts the message.
     */
    @TrackEvent(desc = "打款失败弹窗展示次数",
        key = "txjl-popup-show",
        name = "redpacketrain-rewarding")
    fun showPayBindDialog(){
        activity?.let {
            val popup= XPopup.Builder(it)
            val view=PayBindDialog(it,payType,
                {
                    openedDialog?.dismiss()
                    payType=it
                    if (it == 1) mViewModel.bindWechat()
                    else AlipayBindHelper(activity, object : AlipayBindListener {
                        override fun onAlipayBindSuccess() {
                            mViewModel.withdrawInfo.value?.isZf = true
                            startWithdraw()
                        }

                        override fun onAlipayBindFail(msg: String?) = ToastHelper.showToast(msg)
                    }).startBind()
                })
            popup.asCustom(view)
            view.show()
        }
    }

    /**
     * Counts a TextView up with an accelerating animation. The decimals shown are the larger count
     * found in the two numbers' string forms. For 12.5 to 13.2 both have one decimal, the pattern
     * is "%1$01.1f", and frames read "12.5" up to "13.2". The listener cancels as soon as the text
     * equals endNumber.toString().
     */
    private fun animateMoneyText(animTv: TextView, startNumber: Float, endNumber :Number, durationInMs:Long) {
        // 获取小数点后的位数
        val tempStartNumber = startNumber.toString()
        val tempEndNumber = endNumber.toString()
        val startDecimalPlaces = if (tempStartNumber.contains(".")) tempStartNumber.substring(tempStartNumber.lastIndexOf(".") + 1).length else 0
        val endDecimalPlaces = if (tempEndNumber.contains(".")) tempEndNumber.substring(tempEndNumber.lastIndexOf(".") + 1).length else 0
        val _decimalPlaces = maxOf(startDecimalPlaces, endDecimalPlaces)

        moneyAnimator = ValueAnimator.ofFloat(startNumber, endNumber.toFloat()).setDuration(durationInMs)
        val finalPlaceholder = "%1\$01." + (if (_decimalPlaces > 0) _decimalPlaces.toString() else "0") + "f"
        moneyAnimator?.interpolator=(AccelerateInterpolator())
        moneyAnimator?.addUpdateListener { animator ->
            animTv.text = String.format(finalPlaceholder, animator.animatedValue)
            if (endNumber.toString() == animTv.text.toString()) {
                moneyAnimator?.cancel()
            }
        }
        moneyAnimator?.start()
    }

    /**
     * The sign-up for a user who has not signed up: WeChat is bound (rewardEvent), then the sign-up
     * page opens with it.
     */
    internal fun showFirstDialog() {
        activity?.let { XPopup.Builder(it).asCustom(RedEnvelopRainFirstDialog(it) { mViewModel.bindWechat() }).show() }
    }

    /**
     * Retries a withdraw that was started and not paid yet (e.g. left for a verification).
     */
    internal fun retryWithdrawFromFinish() {
        // A withdrawResult that is still null also passes this check.
        if (mViewModel.withdrawInfo.value != null && mViewModel.withdrawResult.value !is WithdrawResult) {
            startWithdraw()
        }
    }

    /**
     * Only item_action_tv taps are routed, and they reach TaskItemClickListener only while the
     * guide Lottie is not animating.
     */
    private fun initRecycler() {
        mDatabind.recycler.setup(XLinearLayoutManager(requireContext()), taskAdapter, true)
        taskAdapter.addChildClickViewIds(R.id.item_action_tv)
        val taskItemClickListener = TaskItemClickListener(this)
        taskAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.data[position] as Renwu
            if(mDatabind.guideLottie.isAnimating){
                return@setOnItemChildClickListener
            }
            taskItemClickListener.onItemChildClick(adapter, view, position)
        }
    }

    /**
     * Cannot be closed by touching outside or pressing back. Button 0 posts a HomeViewPageEvent
     * for the main page; any other value opens the opened dialog.
     */
    private fun showRedCountConsumeFinishDialog(){
        activity?.let {
            val popup= XPopup.Builder(it)
            popup.dismissOnTouchOutside(false)
            popup.dismissOnBackPressed(false)
            val red=RedCountConsumeFinishDialog(it) {
                if (it == 0) {
                    EventBus.getDefault().post(HomeViewPageEvent(HomeViewPageEvent.HOME_MAIN_PAGE))
                } else {
                    showUnSignOpenedDialog()
                }
            }
            popup.asCustom(red)
            red.show()
        }
    }

    /**
     * Reached for is_over 3. It handles its buttons the same way as
     * showRedCountConsumeFinishDialog, but with RedActivityFinishDialog.
     */
    private fun showRedActivityFinishDialog() {
        activity?.let {
            val popup= XPopup.Builder(it)
            popup.dismissOnTouchOutside(false)
            popup.dismissOnBackPressed(false)
            val red=RedActivityFinishDialog(it) {
                if (it == 0) {
                    EventBus.getDefault().post(HomeViewPageEvent(HomeViewPageEvent.HOME_MAIN_PAGE))
                } else {
                    showUnSignOpenedDialog()
                }
            }
            popup.asCustom(red)
            red.show()
        }
    }

}
