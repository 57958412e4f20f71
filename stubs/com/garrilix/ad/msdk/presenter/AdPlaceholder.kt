// Part of the ad stand-in (the ad SDK can't be had here): the plain view an ad slot shows.
package com.garrilix.ad.msdk.presenter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

internal object AdPlaceholder {
    fun showIn(container: ViewGroup, context: Context, label: String) {
        container.removeAllViews()
        container.addView(TextView(context).apply {
            text = label
            gravity = Gravity.CENTER
            setTextColor(Color.DKGRAY)
            setBackgroundColor(Color.LTGRAY)
            minHeight = (60 * context.resources.displayMetrics.density).toInt()
        }, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }
}
