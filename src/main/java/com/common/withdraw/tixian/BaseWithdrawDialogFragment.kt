package com.common.withdraw.tixian

import androidx.databinding.ViewDataBinding
import com.garrilix.mvvm.base.BaseVmDbDialogFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * A withdraw dialog page; a tap outside it closes it when isBackgroundDismissable says so.
 */
abstract class BaseWithdrawDialogFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmDbDialogFragment<VM, DB>() {

    val viewModel: VM
        get() = mViewModel

    open fun onPageShow(fromPage: Any?) {}

    open fun isBackgroundDismissable(): Boolean = false

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(isBackgroundDismissable())
    }
}
