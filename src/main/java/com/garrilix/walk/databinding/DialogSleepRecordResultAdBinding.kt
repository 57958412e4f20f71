/*
 * Looks up the close icon and button container of the sleep-record result-ad dialog once, when
 * bind wraps the given view.
 */
package com.garrilix.walk.databinding

import android.view.View
import com.garrilix.walk.R

class DialogSleepRecordResultAdBinding private constructor(val root: View) {
    val closeIv: View = root.findViewById(R.id.closeIv)
    val btnLay: View = root.findViewById(R.id.btnLay)

    companion object {
        @JvmStatic
        fun bind(view: View) = DialogSleepRecordResultAdBinding(view)
    }
}
