// Stand-in for the GuideView library (com.binioter.guideview, not served by Maven Central): builds a
// guide from its target view, its parts and its listener.
package com.binioter.guideview

import android.view.View

class GuideBuilder {
    private var target: View? = null
    private val components = ArrayList<Component>()
    private var listener: OnVisibilityChangedListener? = null

    /**
     * The guide's listener: [onShown] once it shows, [ᱥ] when its layer is tapped, [onDismiss] once
     * it is gone.
     */
    interface OnVisibilityChangedListener {
        fun onShown()

        fun onDismiss()

        fun ᱥ()
    }

    fun setTargetView(view: View): GuideBuilder = apply { target = view }

    fun addComponent(component: Component): GuideBuilder = apply { components.add(component) }

    fun setOnVisibilityChangedListener(listener: OnVisibilityChangedListener): GuideBuilder = apply { this.listener = listener }

    fun createGuide(): Guide = Guide(checkNotNull(target) { "a guide needs its target view" }, components.toList(), listener)
}
