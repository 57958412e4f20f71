package com.garrilix.common.dialog

import android.app.Activity
import android.widget.TextView
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.walk.R
import com.lxj.xpopup.XPopup

/**
 * A short "sending your reward" notice that leads into a reward video: it closes itself after a
 * second, the video plays, and the callback runs once the video was watched to its end. Without
 * [withVideo] the callback runs when the notice closed (its caller plays the video).
 */
class ADTransitionDialog(
    private val activity: Activity,
    private val text: String? = null,
    private val withVideo: Boolean = true,
    private val callback: () -> Unit
) :
    BaseCenterPopup(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_ad_transition

    override fun initView() {
        text?.let { findViewById<TextView>(R.id.tv_transition).text = it }
    }

    companion object {
        /**
         * Shows the notice over [activity]; [callback] runs once its video was watched.
         */
        @JvmStatic
        fun showDialog(activity: Activity?, title: String? = null, callback: () -> Unit) {
            val host = activity ?: return
            XPopup.Builder(host).asCustom(ADTransitionDialog(host, title, callback = callback)).show()
        }

        /**
         * The notice alone, for a caller that plays its own video: [callback] runs once it closed.
         */
        @JvmStatic
        fun showTransition(activity: Activity?, callback: () -> Unit) {
            val host = activity ?: return
            XPopup.Builder(host).asCustom(ADTransitionDialog(host, null, false, callback)).show()
        }
    }

    override fun onShow() {
        super.onShow()
        postDelayed({
            dismiss()
            if (!withVideo) return@postDelayed callback()
            BestInterFullRewardAdPresenter.getInstance(activity).showRewardVideo(activity) { if (it) callback() }
        }, 1000L)
    }
}
