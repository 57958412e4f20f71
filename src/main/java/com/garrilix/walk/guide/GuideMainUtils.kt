package com.garrilix.walk.guide

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garrilix.common.bean.walk.HomeGuideEvent
import org.greenrobot.eventbus.EventBus
import unnamed.SpHelper

/**
 * The home guide chain: its steps in order (a HomeGuideEvent's position indexes them) and the
 * force-withdraw guide laid over the home page until it has been seen once.
 */
object GuideMainUtils {
    private const val KEY_FORCE_WITHDRAW_GUIDE = "KEY_FORCE_WITHDRAW_GUIDE_SHOWN"
    private const val LAYER_TAG = "GuideMainUtils.layer"

    enum class GuideType { MONEY_FORCE_WITHDRAW_GUIDE, SINGLE_TASK_IDIOM_GUIDE }

    val guideTypes = listOf(GuideType.MONEY_FORCE_WITHDRAW_GUIDE, GuideType.SINGLE_TASK_IDIOM_GUIDE)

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
}
