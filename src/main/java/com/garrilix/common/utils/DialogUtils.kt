package com.garrilix.common.utils

import android.app.Activity
import com.lxj.xpopup.XPopup

object DialogUtils {
    /**
     * The popup builder the app's centred dialogs are shown with.
     */
    @JvmStatic
    fun getBuilder(activity: Activity): XPopup.Builder = XPopup.Builder(activity)
}
