package com.garrilix.walk.home.fragment

import com.garrilix.walk.dialog.QueueDialogFragment
import unnamed.AdCloseListener

/**
 * Routes the follow-up flow by ad scene code. Once the ad closed its host dialog closes; codes not
 * listed below do nothing more.
 */
class AdCloseRouteListener(
    private val code: Int,
    private val fragment: NewHomeStepFragment,
    private val queueDialog: QueueDialogFragment,
) : AdCloseListener {
    override fun onAdShow() { // 目前没有埋点
    }

    override fun onAdError() {
        // Only code 10023 sets isSigning before refreshing. On close, 10023 refreshes without
        // setting it.
        if (code == 10023) {
            fragment.isSigning = true
            fragment.refreshNewUserWithDefault()
        }
        // 广告失败也允许关闭队列弹框
        try {
            queueDialog.setDismissEnabled(true)
        } catch (_: Throwable) {
        }
    }

    override fun onAdClose() {
        // Dismissal is enabled before routing, so a failure in the routing below does not keep the
        // dialog locked.
        try {
            queueDialog.setDismissEnabled(true)
            queueDialog.dismissDialog(true)
        } catch (_: Throwable) {
        }
        // 按广告场景码分发后续流程
        when (code) {
            10023 -> fragment.refreshNewUserWithDefault()
            1008, 1010, 10140, 10024, 10025 -> {
                // The guide flow runs before hasPermission is cleared.
                fragment.runGuideFlow()
                fragment.hasPermission = false
            }
        }
    }
}
