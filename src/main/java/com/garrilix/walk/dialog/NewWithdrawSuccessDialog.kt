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
     * [type] and [from] name the withdraw (4: the new user's, from 0: the home); [onClose] runs
     * when the dialog closes.
     */
    fun show(activity: Activity, money: String, type: Int, from: Int, onClose: () -> Unit) {
        XPopup.Builder(activity).asCustom(KNewTxSuccessDialog(activity, WithdrawResult(money)) { onClose() }).show()
    }
}
