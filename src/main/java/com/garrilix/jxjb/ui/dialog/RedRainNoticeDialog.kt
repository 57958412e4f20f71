package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.walk.R

/**
 * The rain's plain notices on one layout: a title, a message, a confirm and an optional cancel.
 */
@SuppressLint("ViewConstructor")
open class RedRainNoticeDialog(
    activity: Activity,
    private val title: String,
    private val message: String,
    private val confirm: String,
    private val cancel: String?
) : BaseCenterPopup(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_home_notice

    override fun initView() {
        findViewById<TextView>(R.id.titleTv).text = title
        findViewById<TextView>(R.id.msgTv).text = message
        findViewById<TextView>(R.id.confirmBtn).text = confirm
        findViewById<View>(R.id.closeIv).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.cancelBtn).apply {
            visibility = if (cancel == null) View.GONE else View.VISIBLE
            text = cancel
        }
    }
}
