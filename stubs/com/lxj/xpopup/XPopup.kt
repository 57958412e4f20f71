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

        /**
         * The colour of the shade behind the popup.
         */
        fun shadowBgColor(color: Int): Builder = apply { shadowBgColor = color }

        /**
         * Whether a touch outside the popup closes it.
         */
        fun dismissOnTouchOutside(dismiss: Boolean): Builder = apply { dismissOnTouchOutside = dismiss }

        /**
         * Whether the back key closes the popup.
         */
        fun dismissOnBackPressed(dismiss: Boolean): Builder = apply { dismissOnBackPressed = dismiss }

        /**
         * The popup is [width] wide (at most; the stand-in gives it that width).
         */
        fun popupWidth(width: Int): Builder = apply { popupWidth = width }

        fun maxWidth(width: Int): Builder = popupWidth(width)

        /**
         * The popup is [height] high.
         */
        fun popupHeight(height: Int): Builder = apply { popupHeight = height }

        /**
         * Whether a closed popup builds its content again on its next show.
         */
        fun isDestroyOnDismiss(destroy: Boolean): Builder = apply { destroyOnDismiss = destroy }

        /**
         * Hands back [popup] with the options set here.
         */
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
