/*
 * Shows gold that was just granted in the shared notice layout. Whichever way it is closed, it
 * dismisses and posts events so the home page can react.
 */
package com.garrilix.walk.dialog

import android.text.TextUtils
import android.view.View
import com.garrilix.common.bean.walk.GoldCloseEvent
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.walk.R
import org.greenrobot.eventbus.EventBus

/**
 * Gold just granted; closing it refreshes the home page at its position (the sign-in's, or the
 * main one).
 */
class ShowGoldDialogFragment : BaseDialogFragment() {
    private var gold = ""
    private var position = 0

    /**
     * Call this before showing, since initView builds its text from gold; a gold of "50" shows
     * "+50 金币".
     */
    fun setData(gold: String, position: Int, calendarRemindEnabled: Boolean, moduleType: String?) {
        this.gold = gold
        this.position = position
        this.calendarRemindEnabled = calendarRemindEnabled
        module_type = moduleType
    }

    fun getPosition(): Int = position

    override fun getLayoutId(): Int = R.layout.dialog_home_notice

    override fun initView(view: View) {
        view.fillNotice("恭喜获得", "+$gold 金币", "开心收下", onConfirm = { close() }) { close() }
    }

    /**
     * Both the confirm button and the close action run this, so each close posts the same events.
     */
    private fun close() {
        dismissDialog(true)
        // GoldCloseEvent is posted only when a module type is set. RefreshHomeEvent with the
        // stored position always follows.
        if (!TextUtils.isEmpty(module_type)) EventBus.getDefault().post(GoldCloseEvent(module_type, true))
        EventBus.getDefault().post(RefreshHomeEvent(true, position))
    }

    companion object {
        @JvmStatic
        fun newInstance(): ShowGoldDialogFragment = ShowGoldDialogFragment()
    }
}
