package unnamed

import android.view.View

object ViewPaddingUtil {
    @JvmStatic
    fun setTopPadding(view: View, top: Int) {
        view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
    }

    @JvmStatic
    fun setStatusBarPadding(view: View, top: Int) = setTopPadding(view, top)
}
