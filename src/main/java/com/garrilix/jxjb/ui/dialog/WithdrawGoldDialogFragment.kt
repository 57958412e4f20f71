package com.garrilix.jxjb.ui.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * Offers coins for a video; the callback runs when the user takes it.
 */
class WithdrawGoldDialogFragment : DialogFragment() {
    private var callback: () -> Unit = {}

    fun setCallback(callback: () -> Unit) {
        this.callback = callback
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage("看视频领金币")
            .setPositiveButton("去领取") { _, _ -> callback() }
            .setNegativeButton("关闭", null)
            .create()

    companion object {
        @JvmStatic
        fun getInstance(): WithdrawGoldDialogFragment = WithdrawGoldDialogFragment()
    }
}
