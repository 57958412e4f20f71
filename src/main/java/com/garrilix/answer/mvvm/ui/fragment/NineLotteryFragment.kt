/*
 * Shows a nine-cell lottery. The first press posts a draw request carrying the go_type and
 * continue arguments, and the reply fills the cells, highlights the won index and stores its kind.
 * A second press closes the dialog. On dismissal a CloseDialogEvent is posted and the listener
 * hears the kind, or 0 when nothing was drawn.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.GridLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.garrilix.common.event.CloseDialogEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.HttpClient
import com.garrilix.walk.R
import com.garrilix.walk.dialog.BaseDialogFragment
import com.garrilix.walk.dialog.fillNotice
import com.google.gson.JsonObject
import org.greenrobot.eventbus.EventBus

/**
 * The nine-cell lottery: the draw is asked of the backend, which picks the cell and adds its
 * prize; on close the listener hears the prize's kind (1 gold, 2 cash, 0 no draw).
 */
class NineLotteryFragment : BaseDialogFragment() {

    fun interface OnLotteryListener {
        fun onResult(result: Int)

        fun onDismiss() {}
    }

    private var listener: OnLotteryListener? = null
    /**
     * The won prize's kind from the reply, where 0 means no draw yet; any other value turns the
     * button into a close action.
     */
    private var result = 0
    /**
     * True while a draw request is in flight, so a second tap sends nothing.
     */
    private var drawing = false

    fun setOnLotteryListener(listener: OnLotteryListener) {
        this.listener = listener
    }

    fun show(manager: FragmentManager?) {
        manager?.let { show(it, fragmentTag()) }
    }

    override fun getLayoutId(): Int = R.layout.dialog_home_notice

    override fun initView(view: View) {
        view.fillNotice("九宫格抽奖", "每天免费抽一次，看视频再抽", "抽奖", onConfirm = { onDrawClick(view) }) { dismissDialog(true) }
        val grid = view.findViewById<GridLayout>(R.id.cellGrid)
        grid.visibility = View.VISIBLE
        repeat(9) {
            grid.addView(TextView(requireContext()).apply {
                text = "?"
                setPadding(30, 20, 30, 20)
                setBackgroundColor(CELL)
            })
        }
    }

    private fun onDrawClick(view: View) {
        // After a draw, the same button closes the dialog instead of drawing again.
        if (result != 0) {
            dismissDialog(true)
            return
        }
        if (drawing) return
        drawing = true
        val args = arguments
        // With no arguments the safe calls give null, which is sent as the text "null"; otherwise
        // go_type 2, for example, is sent as "2" and continue as "true" or "false".
        val params = mapOf("go_type" to args?.getInt("go_type").toString(), "continue" to args?.getBoolean("continue").toString())
        HttpClient().post<JsonObject>("lottery/nine/draw", params, JsonObject::class.java) { data, msg ->
            drawing = false
            // The reply can arrive after the dialog is gone, and its views are then left alone.
            if (!isAdded) return@post
            if (data == null) {
                ToastHelper.showToast(msg)
                return@post
            }
            val grid = view.findViewById<GridLayout>(R.id.cellGrid)
            val cells = data.getAsJsonArray("cells")
            val index = data.get("index").asInt
            // Cell i takes cells[i] as its text, and only the cell at index gets the highlight
            // colour.
            for (i in 0 until grid.childCount) {
                (grid.getChildAt(i) as TextView).apply {
                    text = cells[i].asString
                    setBackgroundColor(if (i == index) Color.parseColor("#FFC94D") else CELL)
                }
            }
            // Stored only after the cells are filled, so a non-zero kind makes the next press
            // close the dialog.
            result = data.get("kind").asInt
            view.findViewById<TextView>(R.id.msgTv).text = "抽中 " + cells[index].asString
            view.findViewById<TextView>(R.id.confirmBtn).text = "收下"
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The event carries null for no draw and the kind otherwise, for example 2, while the
        // listener gets 0 or the kind.
        EventBus.getDefault().post(CloseDialogEvent(fragmentTag(), if (result == 0) null else result))
        listener?.onResult(result)
        listener?.onDismiss()
    }

    companion object {
        private const val CELL = 0xFFF2F2F2.toInt()

        /**
         * [goType] 1 a day's free draw, 2 a draw after a video; [isContinue] for a further draw.
         */
        @JvmStatic
        fun newInstance(type: Int, goType: Int, isContinue: Boolean = false): NineLotteryFragment =
            NineLotteryFragment().apply {
                // type is stored, but only go_type and continue are read back for the draw.
                arguments = Bundle().apply {
                    putInt("type", type)
                    putInt("go_type", goType)
                    putBoolean("continue", isContinue)
                }
            }

        @JvmStatic
        fun fragmentTag(): String = "NineLotteryFragment"
    }
}
