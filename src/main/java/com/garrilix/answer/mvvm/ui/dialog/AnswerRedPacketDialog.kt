/*
 * Shows a centered red packet popup that loads its content through a view model shared by every
 * instance, fills the price, texts and progress bar when a load succeeds, and reports taps to the
 * caller as codes 1, 2 or 3. The companion keeps at most one popup at a time: it dismisses a
 * showing one before opening another and forgets it on dismiss. Closing the popup or taking the
 * small reward goes through a counter saved in SpHelper that decides whether a reward ad, an
 * interstitial ad or no ad comes next.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogAnswerRedPacketBinding
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.answer.mvvm.viewmodel.AnswerRedPacketViewModel
import com.garrilix.common.app.AppConfig2
import com.garrilix.common.bean.AnswerRedPacketBean
import com.garrilix.common.music.SoundManager
import com.garrilix.common.network.ApiStateListener
import com.garrilix.common.network.Status
import com.garrilix.common.utils.AppUtils
import com.garrilix.common.utils.DialogUtils
import com.garrilix.common.utils.ScreenUtils
import com.lxj.xpopup.core.BasePopupView
import unnamed.AdManager
import unnamed.AppLog
import unnamed.SpHelper

/**
 * 答题红包弹框
 */
@SuppressLint("ViewConstructor")
class AnswerRedPacketDialog(
    private val mActivity: Activity,
    private val disableAd: Boolean,
    private val actionListener: (Int) -> Unit
) : BaseCenterPopup(mActivity), ApiStateListener {

    /**
     * Null until onCreate binds popupImplView, so every view update uses safe calls and does
     * nothing before that.
     */
    private var binding: DialogAnswerRedPacketBinding? = null

    /**
     * Set only from a SUCCESS response; updateViews reads it null-safely.
     */
    private var redPacketBean: AnswerRedPacketBean? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_answer_red_packet
    }

    override fun onCreate() {
        super.onCreate()

        binding = DataBindingUtil.bind(popupImplView)
        binding?.apply {
            presenter = this@AnswerRedPacketDialog
            clickHandler = ClickHandler()
            rootBinding?.run {
                root?.setBackgroundColor(Color.GRAY)
            }
            btnTake.animation = AnimationUtils.loadAnimation(mActivity, R.anim.btn_scale_anim)
            // Ad area is hidden for VIP users or when the caller passed disableAd.
            showAd = !AppUtils.isVip() && !disableAd
        }

        // The observer is registered before loading starts, so the response that loadData produces
        // reaches this popup.
        observeViewModel()

        vm.loadData()
    }

    @SuppressLint("SetTextI18n")
    private fun updateViews() {
        val priceSpannable = SpannableString("${redPacketBean?.hight}元")
        priceSpannable.apply {
            // Only the last character, the currency sign, gets the 24 dip size; for "8.8元" the
            // length is 4 and the span covers 3 to 4.
            val spSize = priceSpannable.length
            setSpan(
                AbsoluteSizeSpan(24, true),
                spSize - 1,
                spSize,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        binding?.apply {
            tvPrice.text = priceSpannable
            // Falls back to the local string resource when the server text is missing.
            val textThree = redPacketBean?.text_three ?: mActivity.getString(R.string.only_take_red)
            tvTextThree.text =
                Html.fromHtml(textThree, Html.FROM_HTML_MODE_COMPACT)
            tvTextOne.text = redPacketBean?.text_one
            tvTextTwo.text = redPacketBean?.text_two
            val jinDu = redPacketBean?.jin_du
            tvJinDu.text = Html.fromHtml(jinDu?.str1, Html.FROM_HTML_MODE_COMPACT)
            progressBar.max = jinDu?.end ?: 0
            // start arrives as a string and may be decimal, so "12.5" becomes 12.5f and then
            // progress 12; a missing start gives 0.
            progressBar.progress = (jinDu?.start ?: "0").toFloat().toInt()
            tvProgress.text = "${jinDu?.start ?: 0}/${jinDu?.end ?: 0}"
        }
    }

    private fun observeViewModel() {
        vm.responseLiveData().observe(this
        ) { response ->
            if (mActivity.isDestroyed || response == null) {
                return@observe
            }
            // Every status is passed to the layout binding, but only SUCCESS replaces the data and
            // redraws.
            binding?.response = response
            when (response.status) {
                Status.SUCCESS -> {
                    redPacketBean = response.data as AnswerRedPacketBean?
                    updateViews()
                }
                else -> {}
            }
        }
    }

    /**
     * 关闭次数达到 continue_cp_num 时展示一种广告，再下一次展示另一种广告并重新计数
     */
    private fun isShowAD(isTakeSmall: Boolean? = false) {
        // continue_cp_num is the close count that triggers ads; missing or non-positive turns ads
        // off.
        val showAd = redPacketBean?.continue_cp_num ?: 0
        if (AppUtils.isVip() || showAd <= 0) {
            // The take path still reports 3 when no ad runs.
            if (isTakeSmall == true) actionListener(3)
            return
        }
        var count = SpHelper.getInt("KEY_CLOSE_ANSWER_RED_DIALOG_COUNT", 0)
        // lastContinueCount lives only in memory, so the first call after a process start, or any
        // change of the threshold, restarts the saved count.
        if (showAd != lastContinueCount) {
            count = 0
            lastContinueCount = showAd
        }
        count++
        AppLog.d("答题红包111", "$showAd  $count")
        // With a threshold of 3, counts 1 and 2 show nothing, 3 shows a reward ad, and 4 shows an
        // interstitial and resets the count to 0 before it is saved.
        when (count) {
            showAd -> {
                // Both the onClose callback and the trailing callback report 3, and only for the
                // take path.
                AdManager.showRewardAd(mActivity, 10010, onClose = {
                    if (isTakeSmall == true) actionListener(3)
                }) {
                    if (isTakeSmall == true) actionListener(3)
                }
            }
            showAd + 1 -> {
                AdManager.showInterstitialAd(mActivity, 10010, onClose = {
                    if (isTakeSmall == true) actionListener(3)
                }) {
                    if (isTakeSmall == true) actionListener(3)
                }
                count = 0
            }
            else -> {
                if (isTakeSmall == true) actionListener(3)
            }
        }
        SpHelper.putInt("KEY_CLOSE_ANSWER_RED_DIALOG_COUNT", count)
    }

    /**
     * Called through ApiStateListener to retry the load.
     */
    override fun onReload() {
        vm.loadData()
    }

    override fun onDismiss() {
        super.onDismiss()
        // The kept popup goes with its window, so it holds no closed screen.
        if (currentPopup === this) currentPopup = null
    }

    inner class ClickHandler {
        fun onCancelClick() {
            // Cancel clears the saved close count and leaves dismissal to the caller.
            SpHelper.putInt("KEY_CLOSE_ANSWER_RED_DIALOG_COUNT", 0)
            actionListener(2)
        }

        fun onAdClick() {
            // Taps while offline are ignored.
            if (!AppUtils.isNetworkAvailable()) return
            isShowAD(true)
        }

        fun onDismissClick() {
            // Runs the ad counter without the take flag, so it never reports 3, then reports 1 and
            // closes itself.
            isShowAD()
            actionListener(1)
            dismiss()
        }
    }

    companion object {
        private var currentPopup: BasePopupView? = null

        private var lastContinueCount = 0

        /**
         * Created once and shared, so each popup's onCreate adds its own observer to the same live
         * data.
         */
        private val vm by lazy {
            AnswerRedPacketViewModel()
        }

        @SuppressLint("UseRequireInsteadOfGet")
        @JvmStatic
        fun show(
            mActivity: Activity,
            disableAd: Boolean,
            actionListener: (Int) -> Unit
        ): BasePopupView? {
            // Keeps a single visible popup by closing the previous one first.
            if (currentPopup?.isShow == true) currentPopup?.dismiss()
            SoundManager.playAnswerRedLaila()
            val builder = DialogUtils.getBuilder(mActivity)
            builder.popupWidth(ScreenUtils.getScreenHeight(mActivity))
            val popupView: BasePopupView = AnswerRedPacketDialog(mActivity, disableAd) {
                actionListener(it)
            }
            builder.asCustom(popupView)
            popupView.show()
            currentPopup = popupView
            return currentPopup
        }
    }

}
