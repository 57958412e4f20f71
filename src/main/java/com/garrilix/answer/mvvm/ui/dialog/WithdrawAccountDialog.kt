/*
 * Shows a centered popup with the outcome of a withdrawal. It fills the amount, a note, and either
 * a confirm button (when `result.is_big()` is true) or a task title and tips, using a fixed
 * fallback whenever a server field is null or empty. `initPopupContent` binds the layout, attaches
 * an `ActionHandler` for the layout's click bindings, fills the views and requests a bottom banner
 * ad. Each action dismisses first, which logs a statistics event. The customer-service action then
 * sends an HTTP request and opens a web page at `result.waiter_url`.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.garrilix.ad.msdk.presenter.BannerAdPresenter
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogWithdrawAccountBinding
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.AppConfig2
import com.garrilix.common.utils.AppUtils
import com.garrilix.common.bean.qcjb.BottomADParam
import com.garrilix.common.bean.qcjb.WithdrawResultBean
import com.garrilix.common.network.HttpClient
import com.garrilix.common.webview.WebViewActivity
import me.hgj.jetpackmvvm.ext.view.gone
import unnamed.AppGlobals
import unnamed.StatisticsHelper

@SuppressLint("ViewConstructor")
class WithdrawAccountDialog(
    mActivity: Activity,
    private val result: WithdrawResultBean.Result?,
    private val amount: Int?,
    private val continueAnswerListener: () -> Unit
) : BaseCenterPopup(mActivity) {

    private var binding: DialogWithdrawAccountBinding? = null
    private val activity: Activity = mActivity
    private var httpClient: HttpClient? = null

    @SuppressLint("SetTextI18n")
    private fun updateViews() {
        // Nothing happens until `initPopupContent` has bound the layout, because the method
        // returns silently while `binding` is null.
        val bind = this.binding ?: return
        bind.amount = amount
        // The text always starts with a plus sign, so a null result or null money shows "+0.0".
        bind.tvMoney.text = "+${result?.money ?: "0.0"}"
        // Mapping null to "" lets one `isEmpty` check cover both null and empty, and either case
        // falls back to the string resource.
        bind.tvWarm.text = if (TextUtils.isEmpty(result?.withdraw_tips2 ?: "")) {
            activity.getString(R.string.withdraw_success_warmly_tip)
        } else {
            result?.withdraw_tips2 ?: ""
        }
        // In this branch the close icon and divider are removed and the confirm button is shown,
        // while the tips title and tips views keep whatever the layout gives them.
        if (result?.is_big() == true) {
            bind.ivClose.gone()
            bind.viewDivider.visibility = View.GONE
            bind.btnConfirm.text = if (TextUtils.isEmpty(result?.detx_btn_text ?: "")) {
                "我已阅读并确认"
            } else {
                result?.detx_btn_text ?: ""
            }
            bind.btnConfirm.visibility = View.VISIBLE
        } else {
            bind.tvTipsTitle.text = if (TextUtils.isEmpty(result?.withdraw_tips_title ?: "")) {
                "提现任务"
            } else {
                // Server text is parsed as compact HTML, so tags in `withdraw_tips_title` render
                // as styling instead of literal text.
                Html.fromHtml(result?.withdraw_tips_title ?: "", Html.FROM_HTML_MODE_COMPACT)
            }
            bind.tvTips.text = if (TextUtils.isEmpty(result?.withdraw_tips ?: "")) {
                "已全部完成"
            } else {
                Html.fromHtml(result?.withdraw_tips ?: "", Html.FROM_HTML_MODE_COMPACT)
            }
        }
    }

    private fun loadData() {
        // The client is created lazily on first use and reused for later customer-service taps.
        if (httpClient == null) {
            httpClient = HttpClient()
        }
        // The response is not used
        httpClient?.execute(object : HttpClient.HttpCallback<Any> {
            override fun onError(data: Any?, code: Int, msg: String) {
            }

            override fun onFinish(success: Boolean, code: Int, errMsg: String) {
            }
        })
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_account
    }

    /**
     * Every dismissal, including the three handler actions, logs the event before the base class
     * closes the popup.
     */
    override fun dismiss() {
        StatisticsHelper.onEvent(activity, "10009")
        super.dismiss()
    }

    override fun initPopupContent() {
        super.initPopupContent()

        // If binding yields null, the views stay unfilled and no ad is requested.
        binding = DataBindingUtil.bind(popupImplView)
        binding?.let {
            // The layout's click expressions call into this handler, so it must be set before the
            // user can tap anything.
            it.actionHandler = ActionHandler()
            updateViews()
            loadBottomAd(
                binding?.adContainer, BottomADParam(
                    isDialog = true,
                    module_type = "我的钱包提现", did = ""
                )
            )
        }
    }

    inner class ActionHandler {
        /**
         * The popup starts closing before the caller's callback runs, so the callback never sees
         * this dialog as still showing.
         */
        fun onContinue() {
            dismiss()
            continueAnswerListener()
        }

        fun openCustomerService() {
            dismiss()
            loadData()

            val intent = Intent(activity, WebViewActivity::class.java)
            val bundle = Bundle()
            // A null `waiter_url` is passed to the web page as an empty URL.
            bundle.putString("Url", result?.waiter_url ?: "")
            bundle.putString("Task", "Login")
            bundle.putString("Title", "客服反馈")
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }

        fun onClose() {
            dismiss()
        }
    }

    override fun loadBottomAd(container: FrameLayout?, param: BottomADParam) {
        // An ad is shown only when the user is not VIP and the dialog-ad switch is on; otherwise
        // the container is hidden so it takes no space.
        if (!AppUtils.isVip() && AppGlobals.appConfig.isDialog_bottom_ad_switch) {
            val nativeAdPresenter = BannerAdPresenter.getInstance(activity)
            nativeAdPresenter.setParams(
                param.isDialog,
                param.module_type,
                param.did
            )
            nativeAdPresenter.show(activity, container)
        } else {
            container?.gone()
        }
    }

}
