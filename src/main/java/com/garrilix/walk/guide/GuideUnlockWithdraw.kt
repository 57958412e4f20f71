/*
 * Shows a hint that withdrawal is still locked, with text chosen by kind. getView inflates the
 * layer, fills its single text view, and the fixed anchor, fit and dp-based offset values place it
 * beside the target.
 */
package com.garrilix.walk.guide

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.binioter.guideview.Component
import com.garrilix.walk.R
import unnamed.DimenUtils

/**
 * 解锁提现提示引导
 */
class GuideUnlockWithdraw(
    targetView: View,
    private val kind: Int,
    private val amount: Int?
) : Component {

    /**
     * Set during getView and only read there to fill in the message.
     */
    private var messageView: TextView? = null

    @SuppressLint("InflateParams")
    override fun getView(inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.layer_main_walk_7, null)
        messageView = view.findViewById(R.id.tv_guide_content)
        // A kind of 0 shows the number of levels to play from amount, for example amount 5 gives
        // 玩5关解锁提现资格; any other kind shows the fixed task message.
        messageView?.text = if (kind == 0) {
            "玩${amount}关解锁提现资格"
        } else {
            "完成任务即可解锁提现"
        }
        return view
    }

    override fun getAnchor(): Int {
        return 4
    }

    override fun getFitPosition(): Int {
        return 48
    }

    override fun getXOffset(): Int {
        return 0
    }

    override fun getYOffset(): Int {
        // Shifts the layer 15 dp against the y direction of its placement.
        return DimenUtils.dpToPx(-15)
    }
}
