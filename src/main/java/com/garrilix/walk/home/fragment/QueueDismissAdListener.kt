/*
 * Re-enables queue dialog dismissal whether the ad closes or fails, and swallows any exception
 * from the dialog. Showing the ad changes nothing.
 */
package com.garrilix.walk.home.fragment

import com.garrilix.walk.dialog.QueueDialogFragment
import unnamed.AdCloseListener

/**
 * 广告关闭或失败后允许队列弹窗关闭。
 */
class QueueDismissAdListener(
    private val queueDialog: QueueDialogFragment
) : AdCloseListener {
    override fun onAdShow() {}
    override fun onAdError() {
        try {
            queueDialog.setDismissEnabled(true)
        } catch (_: Exception) {
        }
    }

    override fun onAdClose() {
        try {
            queueDialog.setDismissEnabled(true)
        } catch (_: Exception) {
        }
    }
}
