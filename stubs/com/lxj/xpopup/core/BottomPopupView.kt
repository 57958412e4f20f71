// Stand-in for XPopup's BottomPopupView (the library is not served by Maven Central): a popup shown
// at the bottom of the screen.
package com.lxj.xpopup.core

import android.content.Context
import android.view.Gravity

abstract class BottomPopupView(context: Context) : BasePopupView(context) {
    override fun initPopupContent() {
        super.initPopupContent()
        dialog.window?.setGravity(Gravity.BOTTOM)
    }
}
