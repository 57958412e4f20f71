package com.garrilix.walk.dialog

import android.app.Activity

/**
 * The targeted (RTA) new user's withdraw once the target is reached: no video first.
 */
object TargetWithdrawDialog {
    fun showDialog(activity: Activity, onMoney: (String) -> Unit, onClose: () -> Unit) =
        HomeRtaWithdrawDialog.show(activity, false, onMoney, onClose)
}
