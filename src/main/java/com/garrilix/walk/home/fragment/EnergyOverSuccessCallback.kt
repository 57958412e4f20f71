/*
 * On a successful free-energy claim, closes the withdraw popup if one is shown, toasts success,
 * then re-runs task click handling for the fragment's home task item.
 */
package com.garrilix.walk.home.fragment

import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.helper.ToastHelper

/**
 * 免费领能量成功回调
 */
internal class EnergyOverSuccessCallback(
    private val fragment: NewHomeStepFragment
) : (TakeLivesBean.Result) -> Unit {
    override fun invoke(p1: TakeLivesBean.Result) {
        fragment.allWithdrawPopup?.dismiss()
        ToastHelper.showToast("免费领能量成功！")
        fragment.handleTaskClick(fragment.homeTaskItem)
    }
}
