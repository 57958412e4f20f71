// Stand-in for XPopup (the library is not served by Maven Central): a builder that hands back the
// popup it is given, with the options the app sets.
package com.lxj.xpopup

import android.content.Context
import com.lxj.xpopup.core.BasePopupView

class XPopup {
    class Builder(private val context: Context?) {
        private var shadowBgColor: Int? = null
        private var dismissOnTouchOutside = true
        private var dismissOnBackPressed = true
        private var popupWidth: Int? = null
        private var popupHeight: Int? = null
        private var destroyOnDismiss = false

        fun shadowBgColor(color: Int): Builder = apply { shadowBgColor = color }

        fun dismissOnTouchOutside(dismiss: Boolean): Builder = apply { dismissOnTouchOutside = dismiss }

        fun dismissOnBackPressed(dismiss: Boolean): Builder = apply { dismissOnBackPressed = dismiss }

        fun popupWidth(width: Int): Builder = apply { popupWidth = width }

        /**
         * The popup is at most [width] wide; the stand-in gives it that width.
         */
        fun maxWidth(width: Int): Builder = popupWidth(width)

        fun popupHeight(height: Int): Builder = apply { popupHeight = height }

        fun isDestroyOnDismiss(destroy: Boolean): Builder = apply { destroyOnDismiss = destroy }

        fun asCustom(popup: BasePopupView): BasePopupView = popup.also {
            it.popupWidth = popupWidth
            it.popupHeight = popupHeight
            it.destroyOnDismiss = destroyOnDismiss
            it.shadowBgColor = shadowBgColor
            it.dismissOnTouchOutside = dismissOnTouchOutside
            it.dismissOnBackPressed = dismissOnBackPressed
        }
    }
}
