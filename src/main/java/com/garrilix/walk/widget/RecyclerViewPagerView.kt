/*
 * Wraps a full-size ViewPager2 whose pages are bare RecyclerViews. setup fixes the page count and
 * installs a fresh adapter. Each page's list is created empty and handed, with its position, to
 * bindPage to fill.
 */
package com.garrilix.walk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Pages of lists: each page is a RecyclerView that the caller fills for its position.
 */
class RecyclerViewPagerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    val viewPager2 = ViewPager2(context)

    init {
        addView(viewPager2, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setup(fragment: Fragment, count: Int, bindPage: (RecyclerView, Int) -> Unit) {
        viewPager2.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = count

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(RecyclerView(fragment.requireContext()).apply {
                    // ViewPager2 requires its pages to fill it and throws otherwise, so each page
                    // list is match_parent in both directions.
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }) {}

            // ViewPager2 reuses page views, so bindPage may get a list already filled for another
            // position and must reset it.
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
                bindPage(holder.itemView as RecyclerView, position)
        }
    }
}
