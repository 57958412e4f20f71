package com.garrilix.walk.guide

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garrilix.common.bean.walk.HomeGuideEvent
import com.binioter.guideview.Guide
import com.binioter.guideview.GuideBuilder
import com.garrilix.common.event.GuideEvent
import com.garrilix.walk.R
import com.garrilix.walk.home.view.binder.NewHomeTaskItemViewBinder
import com.garrilix.walk.home.view.component.ComponentTxGuide
import org.greenrobot.eventbus.EventBus
import unnamed.SpHelper

/**
 * The home guide chain: its steps in order (a HomeGuideEvent's position indexes them): the new
 * user's guide over the home's views (the steps before the force-withdraw one), then the
 * force-withdraw guide laid over the home page until it has been seen once.
 */
object GuideMainUtils {
    private const val KEY_FORCE_WITHDRAW_GUIDE = "KEY_FORCE_WITHDRAW_GUIDE_SHOWN"
    private const val LAYER_TAG = "GuideMainUtils.layer"

    enum class GuideType { MAIN_WALK_3, MAIN_WALK_4, MAIN_WALK_6, UNLOCK_WITHDRAW, TX_WITHDRAW, MONEY_FORCE_WITHDRAW_GUIDE, SINGLE_TASK_IDIOM_GUIDE }

    val guideTypes = GuideType.values().toList()

    var isForceWithdrawGuideShown: Boolean
        get() = SpHelper.getBoolean(KEY_FORCE_WITHDRAW_GUIDE, false)
        set(value) = SpHelper.putBoolean(KEY_FORCE_WITHDRAW_GUIDE, value)

    fun isGuideEnabled(): Boolean = !isForceWithdrawGuideShown

    /**
     * Lays the force-withdraw guide over [group]; a tap ends that step (HomeGuideEvent END).
     */
    fun showGuide(group: ViewGroup, activity: Activity?) {
        val context = activity ?: return
        if (group.findViewWithTag<View>(LAYER_TAG) != null) return
        val layer = TextView(context).apply {
            tag = LAYER_TAG
            text = "红包已到账，点这里去提现"
            textSize = 18f
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.parseColor("#B3000000"))
        }
        layer.setOnClickListener {
            group.removeView(layer)
            val position = guideTypes.indexOf(GuideType.MONEY_FORCE_WITHDRAW_GUIDE)
            EventBus.getDefault().post(HomeGuideEvent(position, HomeGuideEvent.Status.END))
        }
        group.addView(layer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Lays step [position] of the new user's guide over the home page [root] of [activity]: the
     * header (steps, gold, balance) and the first task row are its targets. Its end (a tap) posts
     * HomeGuideEvent END, asking for the next step while there is one; [onEnd] runs after the last.
     */
    fun showMainGuide(activity: Activity, root: View, position: Int, onEnd: () -> Unit) {
        val last = guideTypes.indexOf(GuideType.MONEY_FORCE_WITHDRAW_GUIDE) - 1
        if (position !in 0..last) return
        val header = root.findViewById<View>(R.id.user_steps)?.parent as? View ?: return
        val gold = root.findViewById<View>(R.id.user_gold)
        val money = root.findViewById<View>(R.id.user_money)
        var guide: Guide? = null
        val next = { guide?.dismiss() ?: Unit }
        val type = guideTypes[position]
        val (target, component) = when (type) {
            GuideType.MAIN_WALK_3 -> header to GuideMainWalk3(header).apply { callback = next }
            GuideType.MAIN_WALK_4 -> (NewHomeTaskItemViewBinder.guideViews.values.firstOrNull() ?: header) to GuideMainWalk4()
            GuideType.MAIN_WALK_6 -> gold to GuideMainWalk6()
            GuideType.UNLOCK_WITHDRAW -> money to GuideUnlockWithdraw(money, 1, null)
            else -> money to ComponentTxGuide(money, 1, 1).apply { callback = next }
        }
        guide = GuideBuilder().setTargetView(target).addComponent(component)
            .setOnVisibilityChangedListener(object : GuideListenerAdapter() {
                override fun onDismiss() {
                    target.visibility = View.VISIBLE
                    if (type == GuideType.UNLOCK_WITHDRAW) EventBus.getDefault().post(GuideEvent(1))
                    EventBus.getDefault().post(HomeGuideEvent(position, HomeGuideEvent.Status.END, position < last))
                    if (position == last) onEnd()
                }
            }).createGuide()
        guide.show(activity)
    }
}
