// Stand-in for XPopup's BasePopupView (the library is not served by Maven Central): the popup's
// layout (getImplLayoutId) shown in a dialog of its own, with XPopup's hooks called in their order:
// initPopupContent and onCreate on first show, then onShow. It is a lifecycle owner, resumed while
// shown. Its size is the builder's, else the popup's own (getPopupWidth or getMaxWidth,
// getPopupHeight, where above 0).
package com.lxj.xpopup.core

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

abstract class BasePopupView(context: Context?) : FrameLayout(context), LifecycleOwner {
    private val lifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    internal var shadowBgColor: Int? = null
    internal var dismissOnTouchOutside = true
    internal var dismissOnBackPressed = true
    internal var popupWidth: Int? = null
    internal var popupHeight: Int? = null
    internal var destroyOnDismiss = false

    /**
     * The dialog the popup shows in.
     */
    lateinit var dialog: Dialog

    /**
     * The popup's layout (getImplLayoutId).
     */
    lateinit var popupImplView: View
    val popupContentView: View
        get() = popupImplView
    private var created = false

    protected open fun getImplLayoutId(): Int = 0

    protected open fun getMaxWidth(): Int = 0

    protected open fun getPopupWidth(): Int = 0

    protected open fun getPopupHeight(): Int = 0

    protected open fun initPopupContent() {}

    protected open fun onCreate() {}

    protected open fun onShow() {}

    protected open fun onDismiss() {}

    protected open fun onDestroy() {}

    open fun show(): BasePopupView {
        if (!created) {
            created = true
            popupImplView = LayoutInflater.from(context).inflate(getImplLayoutId(), this, false)
            addView(popupImplView)
            val width = popupWidth ?: getPopupWidth().takeIf { it > 0 } ?: getMaxWidth().takeIf { it > 0 }
            val height = popupHeight ?: getPopupHeight().takeIf { it > 0 }
            dialog = Dialog(context).apply {
                setContentView(this@BasePopupView, ViewGroup.LayoutParams(
                    width ?: ViewGroup.LayoutParams.MATCH_PARENT, height ?: ViewGroup.LayoutParams.WRAP_CONTENT))
                setCanceledOnTouchOutside(dismissOnTouchOutside)
                setCancelable(dismissOnBackPressed)
                setOnDismissListener { onDismiss() }
                shadowBgColor?.let { window?.setBackgroundDrawable(ColorDrawable(it)) }
            }
            lifecycleRegistry.currentState = Lifecycle.State.CREATED
            initPopupContent()
            onCreate()
        }
        dialog.show()
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        onShow()
        return this
    }

    open fun isShow(): Boolean = created && dialog.isShowing

    val isShow: Boolean
        @JvmName("isShowNow") get() = isShow()

    open fun dismiss() {
        if (created) {
            dialog.dismiss()
            // A popup destroyed on dismiss builds its content again on its next show.
            if (destroyOnDismiss) {
                onDestroy()
                created = false
                removeAllViews()
            }
            lifecycleRegistry.currentState = Lifecycle.State.CREATED
        }
    }
}
