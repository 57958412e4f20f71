package com.garrilix.walk.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import unnamed.DensityUtils

/**
 * A floating entry icon over the home page: while started it shows and bobs up and down by the
 * configured height (dp); stopped, it is gone.
 */
class FloatingWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private var activity: Activity? = null
    private var floatDp = 0
    private var animator: ObjectAnimator? = null

    fun init() {
        animator?.cancel()
        translationY = 0f
    }

    fun attachActivity(activity: Activity) {
        this.activity = activity
    }

    fun configure(floatDp: Int) {
        this.floatDp = floatDp
    }

    fun start() {
        if (activity?.isFinishing == true) return
        visibility = View.VISIBLE
        animator?.cancel()
        animator = ObjectAnimator.ofFloat(this, "translationY", 0f, -DensityUtils.dp(floatDp).toFloat()).apply {
            duration = 800
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    fun stop() {
        animator?.cancel()
        visibility = View.GONE
    }
}
