/*
 * Shows the message as a centred TextView; the two flags decide whether back or a tap outside
 * closes it.
 */
package com.garrilix.common.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.TextView

/**
 * A waiting dialog with a message.
 */
class CustomProgressdialog(context: Context, message: String, cancelable: Boolean, cancelOnTouchOutside: Boolean) :
    Dialog(context) {
    init {
        setContentView(TextView(context).apply {
            text = message
            gravity = Gravity.CENTER
            // These values are raw pixels, not dp.
            setPadding(48, 48, 48, 48)
        })
        setCancelable(cancelable)
        setCanceledOnTouchOutside(cancelOnTouchOutside)
    }
}
