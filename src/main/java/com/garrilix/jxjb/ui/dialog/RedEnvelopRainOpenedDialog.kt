package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import com.garrilix.walk.R

/**
 * The rain is open again: the user is told to come and play.
 */
@SuppressLint("ViewConstructor")
class RedEnvelopRainOpenedDialog(activity: Activity, private val callback: () -> Unit) :
    RedRainNoticeDialog(activity, "红包雨已开启", "报名成功，完成任务领次数，抢红包赢100元", "我知道了", null) {
    override fun initView() {
        super.initView()
        findViewById<View>(R.id.confirmBtn).setOnClickListener { callback() }
    }
}
