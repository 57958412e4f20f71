// Stand-in for XPopup's CenterPopupView (the library is not served by Maven Central): a popup shown
// in the middle of the screen.
package com.lxj.xpopup.core

import android.content.Context

abstract class CenterPopupView(context: Context?) : BasePopupView(context) {
    /**
     * Where a popup sets its content's height once shown; the stand-in's dialog wraps the content
     * and calls it nowhere.
     */
    protected open fun doAfterShow() {}
}
