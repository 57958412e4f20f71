/*
 * Shows a centered popup where the user picks one of two withdrawal pay types and reports the
 * choice through the callback. onCreate binds the layout, starts with option two selected, and
 * keeps payType, the rows' selection and the check marks in step on each click. Confirm reports 1
 * or 2, while the dismiss view reports 0.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogWithdrawSelectPayTypeBinding
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup

/**
 * @Description 选择提现方式弹框
 */
@SuppressLint("ViewConstructor")
class WithdrawSelectPayTypeDialog(
    activity: Activity,
    ratio: Double,
    private val callback: (Int) -> Unit,
) : BaseCenterPopup(
    activity
){

    /**
     * Holds 1 or 2; it defaults to 2, so confirming without a tap reports option two.
     */
    var payType = 2

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_select_pay_type
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()

        // If bind yields null, run is skipped and the popup shows with no click handling.
        val binding = DataBindingUtil.bind<DialogWithdrawSelectPayTypeBinding>(contentView)
        binding?.run {
            dismissView.setOnClickListener {
                dismiss()
                callback.invoke(0)
            }

            // Net effect of these lines is option two selected, matching payType's default.
            payTypeOne.isSelected = true
            payTypeTwo.isSelected = true
            payTypeOne.isSelected = false
            payTypeTwoCheck.visibility = View.VISIBLE

            payTypeOne.setOnClickListener {
                payType = 1
                payTypeOne.isSelected = true
                payTypeTwo.isSelected = false

                payTypeOneCheck.visibility = View.VISIBLE
                payTypeTwoCheck.visibility = View.GONE
            }

            payTypeTwo.setOnClickListener {
                payType = 2
                payTypeTwo.isSelected = true
                payTypeOne.isSelected = false

                payTypeTwoCheck.visibility = View.VISIBLE
                payTypeOneCheck.visibility = View.GONE
            }

            // Each branch dismisses before invoking the callback; any payType other than 2 is
            // reported as 1.
            confirmView.setOnClickListener {
                if (payType == 2 ){
                    dismiss()
                    callback.invoke(2)
                }else {
                    dismiss()
                    callback.invoke(1)
                }
            }
        }
    }

    fun setChecked(isChecked: Boolean) {


    }
}
