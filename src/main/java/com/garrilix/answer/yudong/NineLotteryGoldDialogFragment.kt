/*
 * Builds a fixed alert whose positive button calls the listener's onAction2 and whose negative
 * button calls onAction1; either tap also dismisses the dialog. The listener is optional, and
 * until setListener is called a tap only dismisses.
 */
package com.garrilix.answer.yudong

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * The extra-coins offer: action 1 declines, action 2 takes it.
 */
class NineLotteryGoldDialogFragment : DialogFragment() {
    interface CallbackSimple {
        fun onAction1()
        fun onAction2()
    }

    var isFromWithdraw = false
    var isFromHome = false
    var isDoubleGold = false
    var flag = false
    /**
     * The listener is kept only as a field of this instance; nothing puts it in the fragment's
     * arguments or saved state.
     */
    private var listener: CallbackSimple? = null

    fun setListener(listener: CallbackSimple) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage("额外金币奖励")
            .setPositiveButton("领取") { _, _ -> listener?.onAction2() }
            .setNegativeButton("放弃") { _, _ -> listener?.onAction1() }
            .create()

    companion object {
        @JvmStatic
        fun newInstance(): NineLotteryGoldDialogFragment = NineLotteryGoldDialogFragment()
    }
}
