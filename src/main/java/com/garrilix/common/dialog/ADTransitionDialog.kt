package com.garrilix.common.dialog

import android.app.Activity
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.walk.R

/**
 * A short "sending your reward" notice before a reward video: it closes itself after a second and
 * then runs the callback.
 */
class ADTransitionDialog(activity: Activity, private val text: String? = null, private val callback: () -> Unit) :
    BaseCenterPopup(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_ad_transition

    override fun initView() {
        text?.let { findViewById<TextView>(R.id.tv_transition).text = it }
    }

    override fun onShow() {
        super.onShow()
        postDelayed({
            dismiss()
            callback()
        }, 1000L)
    }

    companion object {
        /**
         * Shows the notice over [activity], then runs [callback].
         */
        fun showTransition(activity: Activity?, callback: () -> Unit) {
            activity ?: return
            XPopup.Builder(activity).asCustom(ADTransitionDialog(activity, null, callback)).show()
        }
    }
}
