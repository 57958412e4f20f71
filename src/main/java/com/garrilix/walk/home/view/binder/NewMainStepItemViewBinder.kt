package com.garrilix.walk.home.view.binder

import android.graphics.RectF

/**
 * Where the home header shows the gold and the red packet on screen, for the reward animations
 * that point at them.
 */
class NewMainStepItemViewBinder {
    companion object {
        @JvmField
        val goldRect = RectF()

        @JvmField
        val redPacketRect = RectF()
    }
}
