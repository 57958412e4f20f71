/*
 * A centered popup that lets the user pick an age with a text picker and passes the chosen number
 * to confirmCallback when they confirm. The close button dismisses without calling back.
 */
package com.garrilix.jbxjl.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import com.hjq.shape.view.ShapeTextView
import com.garrilix.jbxjl.R
import com.lxj.xpopup.core.CenterPopupView
import me.simple.picker.widget.TextPickerView

class SelectAgeDialog(context: Context,private val confirmCallback:(age:Int)->Unit) : CenterPopupView(context) {

    /**
     * Starts at 20 to match the preselected "20岁" entry. Confirming without scrolling therefore
     * returns 20.
     */
    private var age = 20

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_select_age
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()

        val textPickerView = findViewById<TextPickerView>(R.id.textPickerView)
        findViewById<AppCompatImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }

        findViewById<ShapeTextView>(R.id.tvConfirm).setOnClickListener {
            confirmCallback.invoke(age)
            dismiss()
        }

        val data = arrayListOf<String>()
        val dataInt = arrayListOf<Int>()
        // Builds 76 parallel entries, for ages 5 through 80 inclusive. The label list and the int
        // list share indices, so index i maps to age i + 5.
        for (i in 5..80){
            data.add("$i"+"岁")
            dataInt.add(i)
        }
        textPickerView.setData(data)
        textPickerView.selectedItem("20岁")
        // The selected position is looked up in the int list rather than parsed from the label.
        // For example, position 15 gives age 20.
        textPickerView.addOnSelectedItemListener { selectPos ->
            age = dataInt[selectPos]

        }

    }
}
