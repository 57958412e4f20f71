package com.garrilix.common.dialog

import android.app.Activity
import android.widget.TextView
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.walk.R
import com.lxj.xpopup.XPopup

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

    companion object {
        /**
         * Shows the notice over [activity]; [callback] runs once it closed.
         */
        @JvmStatic
        fun showDialog(activity: Activity?, title: String? = null, callback: () -> Unit) {
            val host = activity ?: return
            XPopup.Builder(host).asCustom(ADTransitionDialog(host, title, callback)).show()
        }
    }

    override fun onShow() {
        super.onShow()
        postDelayed({
            dismiss()
            callback()
        }, 1000L)
    }
}
