package com.garrilix.walk.dialog

import android.view.View
import android.widget.TextView
import com.garrilix.walk.R

/**
 * Fills the plain notice layout (dialog_home_notice) of the home's dialogs and popups: a title, a
 * message and up to two buttons; a null text hides its view. The close icon runs [onClose].
 */
internal fun View.fillNotice(
    title: CharSequence?,
    msg: CharSequence?,
    confirm: CharSequence?,
    cancel: CharSequence? = null,
    onConfirm: () -> Unit = {},
    onCancel: () -> Unit = {},
    onClose: () -> Unit
) {
    setText(R.id.titleTv, title)
    setText(R.id.msgTv, msg)
    setText(R.id.confirmBtn, confirm)?.setOnClickListener { onConfirm() }
    setText(R.id.cancelBtn, cancel)?.setOnClickListener { onCancel() }
    findViewById<View>(R.id.closeIv).setOnClickListener { onClose() }
}

/**
 * Shows [text] in the TextView [id], or hides it when [text] is null; the view when shown.
 */
internal fun View.setText(id: Int, text: CharSequence?): TextView? {
    val view = findViewById<TextView>(id)
    view.visibility = if (text == null) View.GONE else View.VISIBLE
    view.text = text
    return if (text == null) null else view
}
