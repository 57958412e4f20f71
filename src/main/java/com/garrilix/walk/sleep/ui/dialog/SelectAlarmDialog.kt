/*
 * Centered popup that lets the user pick a wake-up time from an hour wheel and a minute wheel. The
 * wheels write their values into two fields. Only the confirm button stores those values under the
 * wake-up keys and then calls the callback, so the caller can read the new time once the callback
 * fires. Cancel closes without storing anything.
 */
package com.garrilix.walk.sleep.ui.dialog

import android.content.Context
import com.hjq.shape.view.ShapeTextView
import com.garrilix.walk.R
import com.lxj.xpopup.core.CenterPopupView
import me.simple.picker.widget.TextPickerView
import unnamed.SpHelper

class SelectAlarmDialog(
    context: Context,
    private val confirmCallback: () -> Unit
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_select_alarm

    /**
     * Starts at 8 to match the hour wheel's preselected "08", so confirming without scrolling
     * stores 8.
     */
    private var selectedHour = 8

    private var selectedMinute = 0

    override fun onCreate() {
        super.onCreate()
        val pickerViewHour = findViewById<TextPickerView>(R.id.pickerViewHour)
        val pickerViewMinute = findViewById<TextPickerView>(R.id.pickerViewMinute)

        findViewById<ShapeTextView>(R.id.tvCancel).setOnClickListener {
            this.dismiss()
        }

        findViewById<ShapeTextView>(R.id.tvConfirm).setOnClickListener {
            SpHelper.putInt(
                "WAKEUP_TIME_KEY",
                selectedHour
            )
            SpHelper.putInt(
                "WAKEUP_TIME_MINUTE_KEY",
                selectedMinute
            )
            confirmCallback.invoke()
            this.dismiss()
        }
        // Item i reads as i padded to two digits, so a listener value of 7 lines up with the item
        // "07".
        val hourList = ArrayList<String>()
        for (i in 0 until 24) {
            hourList.add(String.format("%02d", i))
        }
        pickerViewHour.setData(hourList)
        pickerViewHour.selectedItem("08")
        pickerViewHour.addOnSelectedItemListener {
            selectedHour = it
        }

        val minuteList = ArrayList<String>()
        for (i in 0 until 60) {
            minuteList.add(String.format("%02d", i))
        }
        pickerViewMinute.setData(minuteList)
        pickerViewMinute.addOnSelectedItemListener {
            selectedMinute = it
        }
    }
}
