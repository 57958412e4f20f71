package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup

/**
 * The paid-out notice: the amount, its tip, and a button (1) besides closing (0).
 */
@SuppressLint("ViewConstructor")
class MakePaymentDialog(
    activity: Activity,
    private val money: String,
    private val type: Int,
    private val title: String?,
    private val source: String = "",
    private val cancelable: Boolean,
    private val jumpType: Int = 0,
    private val account: String = "",
    private val isCancelled: Boolean = false,
    private val onCustomClicked: (Int) -> Unit
) : BaseCenterPopup(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_make_payment

    override fun initView() {
        findViewById<TextView>(R.id.tv_money).text = money
        findViewById<TextView>(R.id.tv_msg).text = title
        findViewById<View>(R.id.confirm_view).setOnClickListener {
            dismiss()
            onCustomClicked(1)
        }
        findViewById<View>(R.id.closeIv).setOnClickListener {
            dismiss()
            onCustomClicked(0)
        }
    }
}
