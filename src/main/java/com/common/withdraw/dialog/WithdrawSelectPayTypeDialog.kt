/*
 * Centered popup that lets the user pick one of two payout options and reports the choice through
 * callback: 1 for the ivZfb option, 2 for the ivWx option and 0 for cancel. payType holds the
 * current choice. The two option handlers update it together with the selection state and hint
 * visibility, and the confirm handler reads it.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawSelectPayTypeCommonBinding
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class WithdrawSelectPayTypeDialog(
    context: Activity,
    amount: Double,
    private val callback: (Int) -> Unit
) : CenterPopupView(context) {

    /**
     * Starts at 2, which matches the ivWx option that onCreate shows as selected.
     */
    var payType = 2

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_select_pay_type_common
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e("devlog", "onDestroy---")
    }

    override fun onDismiss() {
        super.onDismiss()

        Log.e("devlog", "onDismiss---")
    }


    override fun onCreate() {
        super.onCreate()

        val binding: DialogWithdrawSelectPayTypeCommonBinding? = DataBindingUtil.bind(popupImplView)

        if (binding != null) {
            binding.tvCancel.setOnClickListener { onCancelClick(it) }

            // After these three lines ivWx is selected and ivZfb is not, so the initial look
            // agrees with payType 2. tvZfb visibility is left as the layout sets it.
            binding.ivZfb.isSelected = true
            binding.ivWx.isSelected = true
            binding.ivZfb.setSelected(false)
            binding.tvWx.visibility = View.VISIBLE

            binding.ivZfb.setOnClickListener { onFirstOptionClick(binding, it) }
            binding.ivWx.setOnClickListener { onSecondOptionClick(binding, it) }
            binding.tvCommit.setOnClickListener { onConfirmClick(it) }

        }
    }

    // Has no effect.
    fun setChecked(checked: Boolean) {}


    private fun onFirstOptionClick(binding: DialogWithdrawSelectPayTypeCommonBinding, v: View) {
        payType = 1
        binding.ivZfb.isSelected = true
        binding.ivWx.isSelected = false
        binding.tvZfb.visibility = View.VISIBLE
        binding.tvWx.visibility = View.GONE
    }

    private fun onSecondOptionClick(
        binding: DialogWithdrawSelectPayTypeCommonBinding,
        v: View
    ) {
        payType = 2

        binding.ivWx.isSelected = true
        binding.ivZfb.isSelected = false
        binding.tvWx.visibility = View.VISIBLE
        binding.tvZfb.visibility = View.GONE

    }

    /**
     * Dismisses before calling back, so the callback runs while the popup is already closing. Any
     * payType other than 2 is reported as 1.
     */
    private fun onConfirmClick(v: View) {
        if (payType == 2) {
            dismiss()
            callback(2)
        } else {
            dismiss()
            callback(1)
        }
    }


    private fun onCancelClick(v: View) {
        dismiss()
        callback(0)
    }
}
