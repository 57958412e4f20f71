/*
 * Shows a full-height dimmed dialog that tracks how many videos the user has watched toward an
 * extra withdrawal, and either plays another reward ad or submits the withdrawal. Each info update
 * from the view model runs refreshProgress, which copies needNum and finishNum into fields,
 * rebuilds the progress rows and scrolls the list. The action button reads those two fields to
 * choose between the ad popup and submitWithdraw. A withdraw result hides the window, shows the
 * payment notice and calls the callback, and the notice's button then dismisses this fragment.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.common.withdraw.tixian.BaseWithdrawDialogFragment
import com.common.withdraw.tixian.WithdrawInfoBean
import com.garrilix.ad.msdk.presenter.BannerAdPresenter
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogWithdrawExtraBinding
import com.garrilix.answer.mvvm.ui.adapter.WithdrawExtraItemAdapter
import com.garrilix.answer.mvvm.viewmodel.WithdrawExtraViewModel
import com.garrilix.answer.yudong.ExtraVideoGoldDialogFragment
import com.garrilix.common.app.AppConfig2
import com.garrilix.common.bean.WithdrawExtraProgressBean
import com.garrilix.common.bean.qcjb.BottomADParam
import com.garrilix.common.dialog.ADTransitionDialog
import com.garrilix.common.event.AdPlacement
import com.garrilix.common.event.PageRefreshEvent
import com.garrilix.common.event.PageVisibleEvent
import com.garrilix.common.event.WithdrawCloseEvent
import com.garrilix.common.utils.AppUtils
import com.garrilix.common.utils.GsonUtils
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.ext.view.gone
import org.greenrobot.eventbus.EventBus
import unnamed.AppGlobals
import unnamed.ExtraDialogListener
import unnamed.StatisticsHelper
import unnamed.TrackEvent

class WithdrawExtraDialogFragment : BaseWithdrawDialogFragment<WithdrawExtraViewModel, DialogWithdrawExtraBinding>() {

    /**
     * Set only in refreshProgress from the loaded info; both stay 0 until the first info arrives,
     * so the action button takes the ad path until then.
     */
    private var needCount = 0
    private var finishedCount = 0

    /**
     * Cleared and refilled on every refresh, and the same list object is handed to the adapter
     * each time.
     */
    private val progressList: MutableList<WithdrawExtraProgressBean> = mutableListOf()

    private var layoutManager: LinearLayoutManager? = null

    private var adapter: WithdrawExtraItemAdapter? = null

    /**
     * Told when a withdraw from this dialog went through, so the page underneath can reload.
     */
    private var callback: ExtraDialogListener? = null

    fun setCallback(callback: ExtraDialogListener) {
        this.callback = callback
    }

    override fun createObserver() {
        super.createObserver()
        // The lambda's bean is only logged; refreshProgress reads infoLiveData.value again itself.
        viewModel.infoLiveData.observe(this) { bean ->
            Log.e("devtag", "收到数据:${GsonUtils.toJson(bean)}")
            refreshProgress()
        }

        // Mirrors the remaining withdraw count into the global config field sytxcs.
        viewModel.remainNumLiveData.observe(this) { remainNum ->
            AppGlobals.appConfig.sytxcs = remainNum
        }

        // The emitted value is ignored: every emission calls showGoldDialog, which still shows
        // nothing unless the user is logged in.
        viewModel.goldDialogLiveData.observe(this) { show ->
            showGoldDialog()
        }
        viewModel.withdrawResultLiveData.observe(this) { tiXianInfoBean ->
            if (viewModel.remainNumLiveData.value == 1) {
                AppGlobals.appConfig.sytxcs = 0
            }
            // Only the window goes: the page stays to show the result, and the paid notice's
            // button ends it (dismissDialog).
            dialog?.hide()
            showWithdrawSuccessDialog(tiXianInfoBean)
            // Runs after the payment popup is built, so the caller reloads while the notice is
            // showing.
            callback?.onAction()
        }
    }


    override fun initData() {
        super.initData()
        viewModel.loadWithdrawInfo("1")
    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Gives the view model the host activity before any ad or withdraw call on it.
        viewModel.initActivity(requireActivity())
        if (null != dialog) {
            dialog?.window?.attributes!!.apply {
                dimAmount = 0.7f// 设置阴影程度  0 无阴影
                height = -1//-1表示高度占满屏幕
                dialog?.window?.attributes = this
                // FLAG_DIM_BEHIND is what makes the dimAmount set above take effect.
                dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
        }

        initRecycler()

        mDatabind.btnClose.visibility = View.VISIBLE
        // Passes true as the dialog flag in the ad params; VIP users get the container hidden
        // instead.
        loadBannerAd(
            mDatabind.adContainer,
            BottomADParam(true, "提现页-观看视频进度弹窗", "")
        )

        // Posts WithdrawCloseEvent to other subscribers first, then dismisses.
        mDatabind.btnClose.setOnClickListener {
            EventBus.getDefault().post(WithdrawCloseEvent())
            dismissDialog()
        }

        mDatabind.btnAction.setOnClickListener {
            // needCount > 0 stops the unloaded 0/0 state from counting as done. Example: need 3,
            // finished 3 submits; need 3, finished 2 cancels the view model's countdown and opens
            // the coin ad popup.
            val countEnd = needCount > 0 && finishedCount >= needCount
            if (countEnd) {
                submitWithdraw()
            } else {
                viewModel.countDownTimer?.cancel()
                showAdTransitionDialog("coin")
            }
        }

        StatisticsHelper.getInstance().onEvent(AppConfig2.instance, "ksptx10yuan_view")
    }

    override fun layoutId(): Int {
        return R.layout.dialog_withdraw_extra
    }


    override fun onResume() {
        super.onResume()
        // Posts visibility false on every resume; onPageShow below posts true plus a refresh
        // request.
        EventBus.getDefault().post(PageVisibleEvent(false))
    }

    override fun onPageShow(fromPage: Any?) {
        super.onPageShow(fromPage)
        EventBus.getDefault().post(PageVisibleEvent(true))
        EventBus.getDefault().post(PageRefreshEvent())
    }

    companion object {

        /**
         * Replaced on each obtainInstance call; showInManager shows this stored instance, not
         * necessarily the object it is called on.
         */
        private var instance: WithdrawExtraDialogFragment? = null

        private var fragmentTag = "WithdrawFragment"

        @JvmStatic
        fun obtainInstance(): WithdrawExtraDialogFragment {
            instance = WithdrawExtraDialogFragment()
            return instance!!
        }
    }

    fun showInManager(manager: FragmentManager?) {
        Log.e("666666", "show-manager:$manager")
        // A null manager returns without showing anything.
        if (manager == null) return
        instance?.show(manager, fragmentTag)
    }

    fun loadBannerAd(layout: FrameLayout?, adContainerParam: BottomADParam) {
        if (AppUtils.isVip()) {
            layout?.gone()
            return
        }
            // Configures the BannerAdPresenter from getInstance with the three param fields, then
            // shows the banner inside layout.
            var presenter = BannerAdPresenter.getInstance(activity)
            presenter.setParams(adContainerParam.isDialog, adContainerParam.module_type, adContainerParam.did)
            presenter.show(activity, layout)

    }

    override fun isBackgroundDismissable(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onDetach() {
        super.onDetach()
        // Clears view model state when the fragment leaves its activity, and the view event is
        // logged again.
        viewModel.clear()

        StatisticsHelper.getInstance().onEvent(AppConfig2.instance, "ksptx10yuan_view")
    }

    /**
     * Copies the loaded info into a new request with withdrawType fixed at 2. The two verify flags
     * are asserted non-null, so info must already be loaded; the other fields fall back to empty,
     * zero or false.
     */
    private fun submitWithdraw() {
        val info = viewModel.infoLiveData.value
        val withdrawInfo = WithdrawInfoBean().apply {
            withdrawId = info?.withdrawId ?: ""
            captchaId = info?.captchaId ?: ""
            isVerifyCaptcha = info?.isVerifyCaptcha!!
            isVerifyPhone = info?.isVerifyPhone!!
            amount = (info?.money ?: 0f)
            type = (info?.type ?: "")
            verifyMode = (info?.verifyMode ?: "")
            bindZfb = (info?.bind_zfb ?: false)
            bindWx = (info?.bind_wx ?: false)
            withdrawType = 2
        }
        // Loading flag and request are stored on the view model before doWithdraw starts.
        viewModel.isLoading = true
        viewModel.withdrawInfo = withdrawInfo
        viewModel.doWithdraw(requireActivity(), withdrawInfo, 1)
    }

    private fun showGoldDialog() {
        if (AppUtils.isLogin()) {
            // The tag comes from the javaClass property reference's toString.
            ExtraVideoGoldDialogFragment.newInstance().show(requireFragmentManager(), ExtraVideoGoldDialogFragment::javaClass.toString())
        }
    }

    private fun showAdTransitionDialog(source: String?) {
        XPopup.Builder(activity)
            .asCustom(
                ADTransitionDialog(
                    requireActivity(),
                    activity?.getString(R.string.sending_award_for_you)
                ) {
                    if ("coin" == source) {
                        // The popup's lambda plays the COIN reward ad only when source is "coin";
                        // any other source makes it do nothing.
                        viewModel.showAd(
                            requireActivity(),
                            AdPlacement.COIN,
                        )
                    }
                }
            )
            .show()
    }

    @TrackEvent(
        key = "cashout-popup-show",
        name = "cashout",
        desc = "提现到账弹窗"
    )
    private fun showWithdrawSuccessDialog(infoBean: WithdrawInfoBean) {
        // Popup type: -1 when cancelled, else 1 if an ad is shown and 2 if not. Example: not
        // cancelled with isShowAd false gives 2.
        var type = -1
        if (!infoBean.isCancelled) {
            type = if (infoBean.isShowAd) {
                1
            } else {
                2
            }
        }
        run {
            activity?.let {
                val builder = XPopup.Builder(it)
                builder.shadowBgColor(Color.parseColor("#cc000000"))
                // The second argument is 0 when status is 2 and 1 for any other status.
                val popup = MakePaymentDialog(it,
                    infoBean.amount.toString(), //	收款金额
                    if (infoBean.status == 2) 0 else 1,
                    infoBean.tips,
                    source = "提现成功弹窗底部",
                    true,
                    type,
                    infoBean.account ?: "",
                    infoBean.isCancelled,
                    onCustomClicked = {
                        if (it == 1) {
                            Log.e("devtag", "点击了继续提现---")
                            if (!infoBean.isShowAd) {
                                // On "continue" (1) with no ad, a fresh instance is created and
                                // shown; dismissDialog then closes this one in every case.
                                WithdrawExtraDialogFragment.obtainInstance().showInManager(activity?.supportFragmentManager)
                            }
                        }
                        dismissDialog()
                    }
                )
                builder.asCustom(popup)
                // The popup comes from asCustom on the builder with the darker shadow colour, and
                // then it is shown.
                popup.show()
            }
        }
    }

    private fun initRecycler() {
        layoutManager = LinearLayoutManager(context)
        mDatabind.recycler.layoutManager = layoutManager
        adapter = WithdrawExtraItemAdapter()
        mDatabind.recycler.adapter = adapter
    }


    private fun refreshProgress() {
        val info = viewModel.infoLiveData.value
        // Missing info or counts become 0, which gives an empty list.
        this.needCount = info?.needNum ?: 0
        this.finishedCount = info?.finishNum ?: 0

        // Shows the plain button image only when the counts are equal and the ad variant
        // otherwise.
        mDatabind.btnAction.setImageResource(if (this.finishedCount == this.needCount) R.mipmap.icon_withdraw_extra_dialog_btn_second else R.mipmap.icon_withdraw_extra_dialog_btn_second_ad)

        progressList.clear()
        // One row per required video, labelled from 1 up.
        for (i in 0 until needCount) {
            progressList.add(WithdrawExtraProgressBean().apply {
                text = "看第" + (i + 1) + "个视频"
            })
        }

        // Rows before finishedCount get status 2, the row at finishedCount gets 1, and later rows
        // get 0. Example: need 4, finished 2 gives 2,2,1,0; when all are finished no row gets 1.
        progressList.forEachIndexed { index, progress ->
            when {
                index == finishedCount -> progress.status = 1
                index < finishedCount -> progress.status = 2
                else -> progress.status = 0
            }
        }
        adapter?.setList(progressList)

        // Posted so the scroll runs after the list has laid out its new rows.
        mDatabind.recycler.post {
            when {
                // Stays at the top while finishedCount is below 4. Example: finished 5 scrolls so
                // index 4, the last finished row, sits at the top.
                finishedCount - 2 < 2 -> {
                    layoutManager?.scrollToPositionWithOffset(0, 0)
                }

                else -> {
                    layoutManager?.scrollToPositionWithOffset(finishedCount - 1, 0)
                }
            }
        }
    }
}
