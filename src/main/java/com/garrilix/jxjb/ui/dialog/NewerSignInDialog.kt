/*
 * Builds the seven-day sign-in popup on the shared notice layout. The popup's button text comes
 * from the first day that is today and not yet signed. Confirming signs that day at the backend
 * and calls onGold, and closing calls onClose. The day cells are added to a four-column grid.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.GridLayout
import android.widget.TextView
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.bean.xyjb.NewerSevenSignInBean
import com.garrilix.common.event.AdPlacement
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.HttpClient
import com.garrilix.walk.R
import com.garrilix.walk.dialog.fillNotice
import org.greenrobot.eventbus.EventBus

/**
 * The new user's seven-day sign-in: each day's money, signed days marked; the button takes today's
 * (signed at the backend, then [onGold]), the close icon [onClose].
 */
@SuppressLint("ViewConstructor")
class NewerSignInDialog(
    private val activity: Activity,
    private val bean: NewerSevenSignInBean?,
    private val onGold: (NewerSevenSignInBean.DailyGold) -> Unit,
    private val onClose: () -> Unit
) : BaseCenterPopup(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_home_notice

    override fun initView() {
        // A null bean gives no days, so the grid stays empty and there is no button text.
        val days = bean?.daily_gold.orEmpty()
        val today = days.firstOrNull { it.is_today && it.is_signed == 0 }
        val button = when {
            // No unsigned day for today, so the button text is null.
            today == null -> null
            // jlsp_num 1 marks a day whose money needs a video.
            today.jlsp_num == 1 -> "看视频领 ¥${today.money}"
            else -> "签到领 ¥${today.money}"
        }
        // onGold runs right after the request is sent, without waiting for the backend's answer.
        contentView.fillNotice("新人七天签到", "连续签到，现金天天领", button, onConfirm = {
            dismiss()
            signIn(today!!)
            onGold(today)
        }) {
            dismiss()
            onClose()
        }
        val grid = contentView.findViewById<GridLayout>(R.id.cellGrid)
        grid.visibility = View.VISIBLE
        // Seven days fill two rows: four cells, then three.
        grid.columnCount = 4
        days.forEach { day ->
            grid.addView(TextView(activity).apply {
                // A signed day 3 worth 1.00 reads "第3天\n¥1.00\n已签"; an unsigned day that is not
                // today has an empty last line.
                text = "第${day.day}天\n¥${day.money}\n" + if (day.is_signed == 1) "已签" else if (day.is_today) "今天" else ""
                setPadding(12, 8, 12, 8)
                // Today's cell gets its own color whether or not it is signed.
                setBackgroundColor(if (day.is_today) 0xFFFFE2D9.toInt() else 0xFFF2F2F2.toInt())
            })
        }
    }

    /**
     * Signs [day] at the backend; its money goes to the sign-in balance and the home reloads.
     */
    private fun signIn(day: NewerSevenSignInBean.DailyGold) {
        HttpClient().post<Any>("home/newerSignIn", mapOf("day" to day.day.toString()), Any::class.java) { data, error ->
            ToastHelper.showToast(if (data == null) error else "签到成功，¥${day.money}已存入签到余额")
            // The home reloads only after a successful sign-in.
            if (data != null) EventBus.getDefault().post(ContinueEvent(AdPlacement.REFRESH_HOME))
        }
    }
}
