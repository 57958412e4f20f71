/*
 * Shows a plain alert with a fixed coin-reward message and one button with no listener, so a tap
 * only dismisses it; newInstance just builds the fragment and takes no arguments.
 */
package com.garrilix.answer.yudong

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * The coins earned by the extra videos.
 */
class ExtraVideoGoldDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage("恭喜获得金币奖励")
            .setPositiveButton("好的", null)
            .create()

    companion object {
        @JvmStatic
        fun newInstance(): ExtraVideoGoldDialogFragment = ExtraVideoGoldDialogFragment()
    }
}
