/*
 * Dialog that offers a reward video before a sleep record result feature opens. Clicks go from
 * onClick through ClickAspect, which runs handleClick via SleepRecordResultAdClickInvoker. Close
 * reports 0 to the caller's callback, and the main button always requests a video. An unlock event
 * from EventBus closes the dialog and reports 1. Unlike the sleep record dialog, no use count is
 * stored or checked, so every showing asks for a video.
 */
package com.garrilix.walk.sleep.ui.dialog

import android.os.Bundle
import android.view.View
import com.garrilix.common.app.AppConfig2
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.event.SleepRecordResultUnlockEvent
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogSleepRecordResultAdBinding
import com.garrilix.walk.dialog.BaseDialogFragment
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ClickAspect
import unnamed.StatisticsHelper

class SleepRecordResultAdDialogFragment : BaseDialogFragment(), View.OnClickListener {

    companion object {

        /**
         * Built once in the companion's init from onClick's signature and reused for each click's
         * join point.
         */
        private lateinit var join_point: JoinPoint.StaticPart

        init {
            createJoinPoints()
        }

        private val TAG = this::class.java.simpleName

        private fun createJoinPoints() {
            val factory = Factory(
                "SleepRecordResultAdDialogFragment.kt",
                SleepRecordResultAdDialogFragment::class.java
            )
            join_point =
                factory.makeSJP(
                    "method-execution",
                    factory.makeMethodSig(
                        "1",
                        "onClick",
                        "com.garrilix.walk.sleep.ui.dialog.SleepRecordResultAdDialogFragment",
                        "android.view.View",
                        "v",
                        "",
                        "void"
                    ),
                    0
                )
        }

        fun newInstance(): SleepRecordResultAdDialogFragment {
            val args = Bundle()
            val fragment = SleepRecordResultAdDialogFragment()
            fragment.arguments = args
            return fragment
        }

        // Body of onClick, run by the click aspect through SleepRecordResultAdClickInvoker
        internal fun handleClick(view: SleepRecordResultAdDialogFragment, v: View, jp: JoinPoint) {
            when (v.id) {
                R.id.closeIv -> {
                    view.dismissSelf()
                    view.openAction?.invoke(0)
                }

                R.id.btnLay -> {
                    view.requestRewardVideo()
                    StatisticsHelper.getInstance().onEvent(
                        AppConfig2.instance, "audiounlock-click"
                    )
                }
            }
        }
    }

    override fun getLayoutId() = R.layout.dialog_sleep_record_result_ad

    override fun initView(view: View) {
        // Without a window the method returns before any listeners or registration are set.
        val window = dialog?.window ?: return
        window.setDimAmount(0.85f)
        dialog?.setCanceledOnTouchOutside(true)
        val binding = DialogSleepRecordResultAdBinding.bind(view)
        binding.closeIv.setOnClickListener(this)
        binding.btnLay.setOnClickListener(this)
        // The guard prevents a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        StatisticsHelper.getInstance().onEvent(
            AppConfig2.instance, "audiounlock-show"
        )
    }

    /**
     * Null until configure runs, so before that a close only dismisses and an unlock event only
     * closes the dialog.
     */
    private var openAction: ((Int) -> Unit)? = null

    private fun requestRewardVideo() {
        val param = RewardVideoParam()
        param.type = 24101
        param.did = ""
        param.taskId = ""
        showRewardVideo(param)
    }

    /**
     * Unregistering here keeps a later unlock event from invoking openAction again after the
     * dialog is gone.
     */
    private fun dismissSelf() {
        super.dismissDialog(true)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Packs this fragment, the view and a fresh join point into a closure and hands it to the
     * aspect's around advice, which decides whether handleClick runs.
     */
    override fun onClick(v: View) {
        val jp = Factory.makeJP(
            join_point,
            this,
            this,
            v
        )
        val aspect = ClickAspect.aspectOf()
        val linkClosureAndJoinPoint = SleepRecordResultAdClickInvoker(
            arrayOf(
                this,
                v,
                jp
            )
        ).linkClosureAndJoinPoint(69648)
        aspect.aroundClick(linkClosureAndJoinPoint)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSleepRecordResultUnLockEvent(event: SleepRecordResultUnlockEvent?) {
        if (event == null) {
            return
        }
        dismissSelf()
        openAction?.invoke(1)
    }

    fun configure(title: String?, openAction: (Int) -> Unit) {
        // A null title leaves pageTag unchanged.
        title?.let { pageTag = it }
        this.openAction = openAction
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A back key or an outside tap closes without dismissSelf, so the unlock events stop here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

}
