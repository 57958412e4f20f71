package com.garrilix.walk.dialog

import android.view.View
import androidx.fragment.app.FragmentManager
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.bean.walk.YunDongEvent
import com.garrilix.walk.R
import org.greenrobot.eventbus.EventBus

/**
 * The zero-threshold red packet: opening it plays a reward video, after which the red packet of
 * [show]'s position is asked for (YunDongEvent with the video watched). With an auto time it opens
 * itself after that many ms.
 */
class NewLmkHongbaoDialogFragment : BaseDialogFragment() {
    private var gold = ""
    private var position = 0
    private var autoMs = -1L
    private val autoOpen = Runnable { open() }

    fun show(manager: FragmentManager, tag: String, gold: String, position: Int, autoMs: Long) {
        this.gold = gold
        this.position = position
        this.autoMs = autoMs
        show(manager, tag)
    }

    override fun getLayoutId(): Int = R.layout.dialog_home_notice

    override fun initView(view: View) {
        val msg = if (autoMs > 0) "红包 $gold\n${autoMs / 1000} 秒后自动领取" else "红包 $gold"
        view.fillNotice("零门槛红包", msg, "开红包", onConfirm = { open() }) { dismissDialog(true) }
        if (autoMs > 0) view.postDelayed(autoOpen, autoMs)
    }

    private fun open() {
        view?.removeCallbacks(autoOpen)
        val activity = mContext ?: return
        dismissDialog(true)
        BestInterFullRewardAdPresenter.getInstance(activity).showRewardVideo(activity) { rewarded ->
            if (rewarded) EventBus.getDefault().post(YunDongEvent(gold, true, position))
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): NewLmkHongbaoDialogFragment = NewLmkHongbaoDialogFragment()
    }
}
