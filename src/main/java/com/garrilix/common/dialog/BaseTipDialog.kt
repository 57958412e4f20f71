package com.garrilix.common.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View

/**
 * A dialog showing the view it is given.
 */
class BaseTipDialog(activity: Activity, cancelable: Boolean) : Dialog(activity) {
    init {
        setCancelable(cancelable)
    }

    fun setView(view: View) {
        setContentView(view)
    }
}
