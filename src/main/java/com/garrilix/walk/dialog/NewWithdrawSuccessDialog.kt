package com.garrilix.walk.dialog

import android.app.Activity
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.walk.dialogk.KNewTxSuccessDialog
import com.lxj.xpopup.XPopup

/**
 * The withdraw-success dialog (KNewTxSuccessDialog) under the name the home page calls it by.
 */
object NewWithdrawSuccessDialog {
    /**
     * The withdraw's answer as it came: the dialog of its amount shows its pay type and reminder.
     */
    var answer: WithdrawResult? = null

    /**
     * [type] and [from] name the withdraw (4: the new user's, from 0: the home); [onClose] runs
     * when the dialog closes.
     */
    fun show(activity: Activity, money: String, type: Int, from: Int, onClose: () -> Unit) {
        XPopup.Builder(activity).asCustom(KNewTxSuccessDialog(activity, answer ?: WithdrawResult(money)) { onClose() }).show()
    }
}
