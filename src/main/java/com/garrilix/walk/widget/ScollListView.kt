/*
 * Fires OnLoadMoreListener once the list stops scrolling with its last row visible while loading
 * more is enabled. Each firing turns loading more off, so the caller must re-enable it with
 * setLoadMoreEnabled once the next rows arrive.
 */
package com.garrilix.walk.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.AbsListView
import android.widget.ListView

/**
 * A list that asks for more rows when it is scrolled to its end, while loading more is on.
 */
class ScollListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ListView(context, attrs), AbsListView.OnScrollListener {

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    private var listener: OnLoadMoreListener? = null
    private var loadMoreEnabled = false

    init {
        // The view listens to its own scrolling, so another setOnScrollListener call would replace
        // this listener and stop load-more.
        setOnScrollListener(this)
    }

    fun setOnLoadMoreListener(listener: OnLoadMoreListener) {
        this.listener = listener
    }

    fun setLoadMoreEnabled(enabled: Boolean, tip: String) {
        loadMoreEnabled = enabled
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && loadMoreEnabled && lastVisiblePosition == count - 1) {
            loadMoreEnabled = false
            listener?.onLoadMore()
        }
    }

    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {}
}
