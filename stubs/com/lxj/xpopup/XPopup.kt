// Stand-in for XPopup (the library is not served by Maven Central): a builder that hands back the
// popup it is given, with the options the app sets. The members carry the names the app calls
// (ᗰ the width, ᯖ the height, ត the shade's colour, ᙔ / ଘ a close on an outside touch / on back,
// ᗔ content built anew after a close, ဉ the popup); a readable name stays where the app calls it.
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
        fun ត(color: Int): Builder = apply { shadowBgColor = color }

        fun shadowBgColor(color: Int): Builder = ត(color)

        /**
         * Whether a touch outside the popup closes it.
         */
        fun ᙔ(dismiss: Boolean): Builder = apply { dismissOnTouchOutside = dismiss }

        fun ߞ(dismiss: Boolean): Builder = ᙔ(dismiss)

        fun dismissOnTouchOutside(dismiss: Boolean): Builder = ᙔ(dismiss)

        /**
         * Whether the back key closes the popup.
         */
        fun ଘ(dismiss: Boolean): Builder = apply { dismissOnBackPressed = dismiss }

        fun ᦆ(dismiss: Boolean): Builder = ଘ(dismiss)

        fun dismissOnBackPressed(dismiss: Boolean): Builder = ଘ(dismiss)

        /**
         * The popup is [width] wide (at most; the stand-in gives it that width).
         */
        fun ᗰ(width: Int): Builder = apply { popupWidth = width }

        fun maxWidth(width: Int): Builder = ᗰ(width)

        /**
         * The popup is [height] high.
         */
        fun ᯖ(height: Int): Builder = apply { popupHeight = height }

        /**
         * Whether a closed popup builds its content again on its next show.
         */
        fun ᗔ(destroy: Boolean): Builder = apply { destroyOnDismiss = destroy }

        /**
         * Hands back [popup] with the options set here.
         */
        fun ဉ(popup: BasePopupView): BasePopupView = popup.also {
            it.popupWidth = popupWidth
            it.popupHeight = popupHeight
            it.destroyOnDismiss = destroyOnDismiss
            it.shadowBgColor = shadowBgColor
            it.dismissOnTouchOutside = dismissOnTouchOutside
            it.dismissOnBackPressed = dismissOnBackPressed
        }

        fun asCustom(popup: BasePopupView): BasePopupView = ဉ(popup)
    }
}
