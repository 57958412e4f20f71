// Stand-in for XPopup's BasePopupView (the library is not served by Maven Central): the popup's
// layout (getImplLayoutId) shown in a dialog of its own, with XPopup's hooks called in their order:
// initPopupContent and onCreate on first show, then onShow. It is a lifecycle owner, resumed while
// shown.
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

    lateinit var dialog: Dialog
    lateinit var popupImplView: View
    val popupContentView: View
        get() = popupImplView

    // The names the app's code calls the content view and the dialog by.
    val ᲇ: View
        get() = popupImplView
    val ត: Dialog?
        get() = dialog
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
            dialog = Dialog(context).apply {
                setContentView(this@BasePopupView, ViewGroup.LayoutParams(
                    popupWidth ?: ViewGroup.LayoutParams.MATCH_PARENT, popupHeight ?: ViewGroup.LayoutParams.WRAP_CONTENT))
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
