// Stand-in for the me.simple picker's TextPickerView (the library is not served by Maven
// Central): a column of the choices; a tap selects one and reports its index.
package me.simple.picker.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

class TextPickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ScrollView(context, attrs) {
    private val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private var listener: ((Int) -> Unit)? = null

    init {
        addView(column)
    }

    fun setData(data: List<String>) {
        column.removeAllViews()
        data.forEachIndexed { index, text ->
            column.addView(TextView(context).apply {
                this.text = text
                gravity = Gravity.CENTER
                setPadding(0, 12, 0, 12)
                setOnClickListener { select(index); listener?.invoke(index) }
            })
        }
        select(0)
    }

    fun selectedItem(value: String) {
        (0 until column.childCount).firstOrNull { (column.getChildAt(it) as TextView).text == value }?.let { select(it) }
    }

    fun addOnSelectedItemListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    /**
     * Selecting only recolours the rows and leaves the scroll where it is, unlike the library's
     * wheel picker, which scrolls the chosen row to its middle.
     */
    private fun select(index: Int) {
        for (i in 0 until column.childCount) {
            (column.getChildAt(i) as TextView).setTextColor(if (i == index) Color.BLACK else Color.GRAY)
        }
    }
}
