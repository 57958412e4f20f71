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

        fun shadowBgColor(color: Int): Builder = apply { shadowBgColor = color }

        fun dismissOnTouchOutside(dismiss: Boolean): Builder = apply { dismissOnTouchOutside = dismiss }

        fun dismissOnBackPressed(dismiss: Boolean): Builder = apply { dismissOnBackPressed = dismiss }

        fun asCustom(popup: BasePopupView): BasePopupView = popup.also {
            it.shadowBgColor = shadowBgColor
            it.dismissOnTouchOutside = dismissOnTouchOutside
            it.dismissOnBackPressed = dismissOnBackPressed
        }
    }
}
