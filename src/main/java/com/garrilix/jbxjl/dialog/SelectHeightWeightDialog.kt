/*
 * A centered popup asking for height in CM when dialogType is 1, or weight in KG for any other
 * value. Confirm validates the typed number against that mode's range. Only a value in range
 * reaches resultCallback, which then closes the dialog. Empty or out-of-range input shows a toast
 * and keeps the dialog open.
 */
package com.garrilix.jbxjl.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.hjq.shape.view.ShapeTextView
import com.garrilix.common.helper.ToastHelper
import com.garrilix.jbxjl.R
import com.lxj.xpopup.core.CenterPopupView

class SelectHeightWeightDialog(context: Context, private val dialogType: Int,private val resultCallback:(result:Int) ->Unit) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_select_height_weight
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        val tvTitle=findViewById<TextView>(R.id.tvTitle)
        val tvContent=findViewById<TextView>(R.id.tvContent)
        val etEdit=findViewById<EditText>(R.id.etEdit)
        findViewById<AppCompatImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }

        // Any dialogType other than 1 is treated as weight.
        if(dialogType==1){
            tvTitle.text="输入你的身高"
            tvContent.text="CM"
        }else{
            tvTitle.text="输入你的体重"
            tvContent.text="KG"
        }


        findViewById<ShapeTextView>(R.id.tvConfirm).setOnClickListener {
            val result=etEdit.text.toString()
            if(TextUtils.isEmpty(result)){
                ToastHelper.showToast("请输入正确的数据")
                return@setOnClickListener
            }
            // Accepted heights are 60 to 300 inclusive. For example, 301 is rejected, and 300 is
            // passed on.
            if(dialogType==1){
                if(result.toInt()<60||result.toInt()>=301){
                    ToastHelper.showToast("请输入正确的数据")
                    return@setOnClickListener
                }
            }else{
                // Accepted weights are 30 to 150 inclusive. For example, 29 or 151 shows the
                // toast.
                if(result.toInt()<30||result.toInt()>=151){
                    ToastHelper.showToast("请输入正确的数据")
                    return@setOnClickListener
                }
            }

            resultCallback.invoke(result.toInt())
            dismiss()
        }

    }
}
