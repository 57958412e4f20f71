/*
 * Dialog that gates sleep recording behind a stored use count. Clicks go from onClick through
 * ClickAspect, which runs handleClick via SleepRecordClickInvoker. Close reports 0 to the caller's
 * callback. The main button reports 1 when the feature is unlocked and shows a reward video when
 * it is locked. An unlock event from EventBus adds to the stored count, closes the dialog and
 * reports 1. configure must run before any click for the callback to be reached.
 */
package com.garrilix.walk.sleep.ui.dialog

import android.os.Bundle
import android.view.View
import com.garrilix.common.app.AppConfig2
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.event.SleepRecordUnlockEvent
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogSleepRecordBinding
import com.garrilix.walk.dialog.BaseDialogFragment
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppGlobals
import unnamed.ClickAspect
import unnamed.SpHelper
import unnamed.StatisticsHelper

class SleepRecordDialogFragment : BaseDialogFragment(), View.OnClickListener {

    companion object {
        /**
         * Static description of onClick, built once in the companion's init and reused for every
         * click's join point; it must be set before onClick reads it.
         */
        private lateinit var join_point: JoinPoint.StaticPart

        init {
            createJoinPoints()
        }

        private val TAG = this::class.java.simpleName

        private fun createJoinPoints() {
            val factory = Factory(
                "SleepRecordDialogFragment.kt",
                SleepRecordDialogFragment::class.java
            )
            join_point =
                factory.makeSJP(
                    "method-execution",
                    factory.makeMethodSig("1", "onClick", "com.garrilix.walk.sleep.ui.dialog.SleepRecordDialogFragment", "android.view.View", "v", "", "void"),
                    0
                )
        }

        fun newInstance(): SleepRecordDialogFragment {
            val args = Bundle()
            val fragment = SleepRecordDialogFragment()
            fragment.arguments = args
            return fragment
        }

        // Body of onClick, run by the click aspect through SleepRecordClickInvoker
        internal fun handleClick(view: SleepRecordDialogFragment, v: View, jp: JoinPoint) {
            when (v.id) {
                R.id.closeIv -> {
                    view.dismissSelf()
                    view.openAction?.invoke(0)
                }

                R.id.btnLay -> {
                    // For example, a stored count of 0 with the switch on means locked, so the
                    // click asks for a video instead of opening.
                    if (view.isSleepRecordUnlocked()) {
                        view.dismissSelf()
                        view.openAction?.invoke(1)
                    } else {
                        view.requestRewardVideo()
                    }
                    StatisticsHelper.getInstance().onEvent(
                        AppConfig2.instance, "sleepunlock-click"
                    )
                }
            }
        }
    }

    private var openAction: ((Int) -> Unit)? = null

    /**
     * Unregisters along with closing, so a later unlock event cannot call openAction a second
     * time.
     */
    private fun dismissSelf() {
        super.dismissDialog(true)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    private fun requestRewardVideo() {
        val param = RewardVideoParam()
        param.type = 24100
        param.did = ""
        param.taskId = ""
        showRewardVideo(param)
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
        val linkClosureAndJoinPoint = SleepRecordClickInvoker(
            arrayOf(
                this,
                v,
                jp
            )
        ).linkClosureAndJoinPoint(69648)
        aspect.aroundClick(linkClosureAndJoinPoint)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSleepRecordUnLockEvent(event: SleepRecordUnlockEvent?) {
        if (event == null) {
            return
        }
        // Adds the configured grant to the existing count. For example, 0 plus a grant of 3 stores
        // 3, which makes isSleepRecordUnlocked return true afterwards.
        SpHelper.putInt(
            "KEY_USE_TIMES_SLEEP_RECORD", SpHelper.getInt(
                "KEY_USE_TIMES_SLEEP_RECORD",
                0
            ) + AppGlobals.appConfig.kspjssmjlgn_num
        )
        dismissSelf()
        openAction?.invoke(1)
    }
    /**
     * Unlocked when any use remains or when the switch in the app config is off; with the switch
     * off, the stored count does not matter.
     */
    fun isSleepRecordUnlocked(): Boolean {
        val useTimes = SpHelper.getInt(
            "KEY_USE_TIMES_SLEEP_RECORD",
            0
        )
        return useTimes > 0 || !AppGlobals.appConfig.isKspjssmjlgn_switch
    }

    override fun getLayoutId() = R.layout.dialog_sleep_record

    fun configure(title: String?, openAction: (Int) -> Unit) {
        title?.let { pageTag = it }
        this.openAction = openAction
    }

    override fun initView(view: View) {
        // Without a window the method returns before any listeners or EventBus registration are
        // set, so the buttons stay inert.
        val window = dialog?.window ?: return
        window.setDimAmount(0.85f)
        dialog?.setCanceledOnTouchOutside(true)
        val binding = DialogSleepRecordBinding.bind(view)
        binding.closeIv.setOnClickListener(this)
        binding.btnLay.setOnClickListener(this)
        // The label reflects the state when the dialog is shown and is not refreshed if that state
        // changes while it is open.
        if (isSleepRecordUnlocked()) {
            binding.btnTv.setText("开始记录睡眠")
        } else {
            binding.btnTv.setText("看视频解锁功能")
        }
        // The check stops a second initView from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        StatisticsHelper.getInstance().onEvent(
            AppConfig2.instance, "sleepunlock-show"
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A back key or an outside tap closes without dismissSelf, so the unlock events stop here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
