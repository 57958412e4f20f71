/*
 * Gold reward dialog on the shared notice layout. setParams stores the amount, texts and refresh
 * position, and stores the event as module_type. Confirm and the close icon both run close, which
 * dismisses the dialog and then posts the close and refresh events.
 */
package com.garrilix.walk.dialog

import android.text.TextUtils
import android.view.View
import com.garrilix.common.bean.walk.GoldCloseEvent
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.walk.R
import org.greenrobot.eventbus.EventBus

/**
 * A task's gold, granted at [setParams]'s ad position; closing it refreshes the home page it names.
 */
class GoldDialogFragment : BaseDialogFragment() {
    private var gold: String? = null
    private var position = 0
    private var taskName: String? = null
    private var taskNameKeli: String? = null
    private var refreshPosition = 0

    /**
     * Call this before showing, because initView reads these fields when the view is created.
     */
    fun setParams(
        gold: String?,
        phone: String?,
        position: Int,
        taskName: String?,
        taskNameKeli: String?,
        refreshPosition: Int,
        event: String
    ) {
        this.gold = gold
        this.position = position
        this.taskName = taskName
        this.taskNameKeli = taskNameKeli
        this.refreshPosition = refreshPosition
        module_type = event
    }

    override fun getLayoutId(): Int = R.layout.dialog_home_notice

    override fun initView(view: View) {
        // A null or empty taskName falls back to the fixed title.
        val title = if (TextUtils.isEmpty(taskName)) "恭喜获得" else taskName
        // A null gold shows 0. For example, gold "50" with taskNameKeli "x" gives "+50 金币\nx", and
        // an empty taskNameKeli leaves a single line.
        val msg = "+${gold ?: 0} 金币" + if (TextUtils.isEmpty(taskNameKeli)) "" else "\n$taskNameKeli"
        view.fillNotice(title, msg, "开心收下", onConfirm = { close() }) { close() }
    }

    private fun close() {
        dismissDialog(true)
        // GoldCloseEvent is posted only when module_type is non-empty. RefreshHomeEvent is posted
        // on every close with refreshPosition.
        if (!TextUtils.isEmpty(module_type)) EventBus.getDefault().post(GoldCloseEvent(module_type, true))
        EventBus.getDefault().post(RefreshHomeEvent(true, refreshPosition))
    }

    companion object {
        @JvmStatic
        fun newInstance(): GoldDialogFragment = GoldDialogFragment()
    }
}
