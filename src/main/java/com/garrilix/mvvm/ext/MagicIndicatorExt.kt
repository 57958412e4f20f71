package com.garrilix.mvvm.ext

import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * Fills the indicator with one tab per title, joined to [pager]: a tap turns to its page and the
 * current page's tab is highlighted. [adjustMode] shares the width out equally.
 */
fun MagicIndicator.bindMagicIndicator(pager: ViewPager2, titles: List<String>, adjustMode: Boolean, lines: Int) {
    removeAllViews()
    val row = LinearLayout(context)
    addView(row)
    val tabs = titles.mapIndexed { index, title ->
        TextView(context).apply {
            text = title
            gravity = Gravity.CENTER
            maxLines = lines
            setPadding(24, 0, 24, 0)
            setOnClickListener { pager.currentItem = index }
            row.addView(this, LinearLayout.LayoutParams(if (adjustMode) 0 else LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, if (adjustMode) 1f else 0f))
        }
    }
    val highlight = { selected: Int -> tabs.forEachIndexed { i, tab -> tab.setTextColor(if (i == selected) Color.WHITE else Color.GRAY) } }
    highlight(pager.currentItem)
    pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) = highlight(position)
    })
}
