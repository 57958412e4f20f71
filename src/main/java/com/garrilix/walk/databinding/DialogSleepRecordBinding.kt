/*
 * Looks up the sleep-record dialog's close icon, button container and button text once from the
 * given view. Callers can build it only through bind.
 */
package com.garrilix.walk.databinding

import android.view.View
import android.widget.TextView
import com.garrilix.walk.R

class DialogSleepRecordBinding private constructor(val root: View) {
    val closeIv: View = root.findViewById(R.id.closeIv)
    val btnLay: View = root.findViewById(R.id.btnLay)
    val btnTv: TextView = root.findViewById(R.id.btnTv)

    companion object {
        @JvmStatic
        fun bind(view: View) = DialogSleepRecordBinding(view)
    }
}
