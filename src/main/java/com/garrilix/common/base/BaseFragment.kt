package com.garrilix.common.base

import androidx.fragment.app.Fragment

/**
 * A page of the home screen: it hears when its tab is shown (onVisible) and hidden (onInvisible).
 */
abstract class BaseFragment : Fragment() {

    /**
     * Whether the page is the one shown to the user.
     */
    var isFragmentVisible = false
        private set

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser == isFragmentVisible || !isResumed) return
        isFragmentVisible = isVisibleToUser
        if (isVisibleToUser) onVisible() else onInvisible()
    }

    override fun onResume() {
        super.onResume()
        if (userVisibleHint && !isFragmentVisible) {
            isFragmentVisible = true
            onVisible()
        }
    }

    override fun onPause() {
        super.onPause()
        if (isFragmentVisible) {
            isFragmentVisible = false
            onInvisible()
        }
    }

    open fun onVisible() {}

    open fun onInvisible() {}

    open fun initStatusBar() {}

    /**
     * True when the page can't show anything: it is not attached, or its activity is going.
     */
    fun isFragmentInvalid(): Boolean {
        val host = activity
        return host == null || host.isFinishing || host.isDestroyed || !isAdded || isDetached
    }

    fun isViewDestroyed(): Boolean = view == null
}
