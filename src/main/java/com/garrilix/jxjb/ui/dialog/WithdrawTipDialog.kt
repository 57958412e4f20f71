/*
 * Shows a centered popup with a withdrawal result or warning, where tipType picks the title,
 * message, icon and button text once in initView. Both listeners are wired inside that bind step,
 * so if binding fails the popup shows only the layout defaults and has no click handling. Confirm
 * always dismisses, and for type 8 it also exits the app; the dismiss view is ignored for type 8.
 * View lookups in the branches go through findViewCached, which stores each found view by id.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.AppNavigator
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogWithdrawBinding

@SuppressLint("ViewConstructor")
class WithdrawTipDialog(private val activity: Activity, private val tipType: Int,private val tipMsg:String, private val callback: (Int) -> Unit) : BaseCenterPopup(activity) {
    override fun getImplLayoutId(): Int = R.layout.dialog_withdraw
    /**
     * Holds only views that were found; an id that findViewById cannot resolve is not stored and
     * is looked up again on every call.
     */
    val viewCache: MutableMap<Int, View> = mutableMapOf<Int, View>()

    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()
        // bind yields null when contentView was not inflated from a data-binding layout, and then
        // none of the setup below runs.
        val dialogWithdrawBinding: DialogWithdrawBinding? = DataBindingUtil.bind<DialogWithdrawBinding>(contentView)
        if (dialogWithdrawBinding != null) {
            dialogWithdrawBinding.apply {
                confirmView.setOnClickListener {
                    onConfirmClicked(it)
                }
                // tipMsg is used only by types 6 and 8, and only when it is non-empty; for
                // example, type 6 with an empty tipMsg shows the fixed limit text, while any other
                // tipMsg replaces it. Types 2, 7 and all unlisted values always show fixed text.
                when (tipType) {
                    6 -> {
                        this.titleView.visibility = View.VISIBLE
                        this.titleView.text = "温馨提示"
                        (findViewCached(R.id.three_bei_btn) as Button).text = "好的"
                        (findViewCached(R.id.tv_msg) as TextView).text =
                            if (TextUtils.isEmpty(tipMsg))
                                "今日提现次数超过限制！请明日再来"
                            else
                                tipMsg
                        (findViewCached(R.id.iv_type) as ImageView).setBackgroundResource(R.mipmap.shibai)
                    }

                    7 -> {
                        // Type 7 is the only branch that sets confirmView visible explicitly; the
                        // others rely on the layout's default.
                        this.confirmView.visibility = View.VISIBLE
                        this.titleView.visibility = View.VISIBLE
                        this.titleView.text = "温馨提示"
                        (findViewCached(R.id.three_bei_btn) as Button).text = "视频教程"
                        (findViewCached(R.id.tv_msg) as TextView).text =
                            "提款机资产不足，请参与天天提款机活动。如需了解天天提款机活动详情，请点击下方视频查看活动介绍。"
                    }

                    8 -> {
                        this.titleView.visibility = View.VISIBLE
                        this.titleView.text = "温馨提示"
                        (findViewCached(R.id.tv_msg) as TextView).setTextSize(
                            TypedValue.COMPLEX_UNIT_SP,
                            14f
                        )
                        (findViewCached(R.id.tv_msg) as TextView).text =
                            if (TextUtils.isEmpty(tipMsg))
                                "系统检测账号状态异常"
                            else
                                tipMsg
                        (findViewCached(R.id.iv_type) as ImageView).setBackgroundResource(R.mipmap.tx_icon_remind)
                        (findViewCached(R.id.three_bei_btn) as Button).text = "退出App"
                        (findViewCached(R.id.three_bei_btn) as Button).setBackgroundResource(R.drawable.bg_shape_896433_r30)

                    }

                    2 -> {
                        (findViewCached(R.id.three_bei_btn) as Button).text = "知道了"
                        (findViewCached(R.id.tv_msg) as TextView).text = "提交失败，请稍后再试"
                        (findViewCached(R.id.iv_type) as ImageView).setBackgroundResource(R.mipmap.shibai)

                    }

                    else -> {
                        (findViewCached(R.id.three_bei_btn) as Button).text = "知道了"
                        (findViewCached(R.id.tv_msg) as TextView).text = "提交成功"
                        (findViewCached(R.id.iv_type) as ImageView).setBackgroundResource(R.mipmap.tijiaochenggong)
                    }
                }
                dismissView.setOnClickListener { onDismissClicked(it) }
            }
        }
    }

    /**
     * Dismisses first. For type 8 it then leaves the app.
     */
    private fun onConfirmClicked(view: View) {
        // The popup is dismissed before the exit call, so it is already closing when the activity
        // is handed to exitApp.
        dismiss()
        if(tipType==8){
            AppNavigator.getInstance().exitApp(activity)
        }
    }

    private fun onDismissClicked(view: View) {
        // For type 8 this click does nothing, which leaves confirm, and so leaving the app, as the
        // only way out.
        if(tipType!=8){
            dialog.dismiss()
        }
    }

    fun setChecked(b: Boolean) {}

    /**
     * Returns null when the id is not in the popup's view tree; the callers above cast the result
     * without a null check.
     */
    fun findViewCached(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (null != view) {
                viewCache[id] = view
            }
        }
        return view
    }
}
