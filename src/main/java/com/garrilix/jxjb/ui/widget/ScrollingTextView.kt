/*
 * Single-line text view that scrolls its text as a marquee without end, because it reports itself
 * as focused and drops focus-loss events.
 */
package com.garrilix.jxjb.ui.widget

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class ScrollingTextView @JvmOverloads constructor(context : Context, attrs : AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        isSingleLine = true
        ellipsize = TextUtils.TruncateAt.MARQUEE
        // A limit of -1 makes the marquee repeat forever.
        marqueeRepeatLimit = -1
    }

    override fun onFocusChanged(focused : Boolean, direction : Int, previouslyFocusedRect : Rect?) {
        // Only focus-gain events reach the base class, so losing focus does not stop the marquee.
        if (focused) super.onFocusChanged(true, direction, previouslyFocusedRect)
    }

    override fun onWindowFocusChanged(focused : Boolean) {
        if (focused) super.onWindowFocusChanged(true)
    }

    override fun isFocused() : Boolean {
        // A TextView marquee runs only while the view counts as focused or selected, so returning
        // true keeps it scrolling without real focus.
        return true
    }
}
