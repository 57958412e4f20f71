package com.garrilix.walk.dialog

import android.app.Dialog
import android.view.View

/**
 * A dialog of the home's queue whose view its listener makes: the gold or red packet flight
 * (type 1) or an ad's host. A tap closes it while dismissing is enabled.
 */
class QueueDialogFragment : BaseDialogFragment() {

    interface OnDialogViewListener {
        fun getLayout(): Int

        fun convertView(dialog: Dialog, view: View)
    }

    private var viewListener: OnDialogViewListener? = null
    private var type = 0
    private var dismissEnabled = true

    fun setOnRefresh(listener: OnDialogViewListener, type: Int) {
        viewListener = listener
        this.type = type
    }

    fun getType(): Int = type

    /**
     * While false, neither a tap nor the back key closes the dialog.
     */
    fun setDismissEnabled(enabled: Boolean) {
        dismissEnabled = enabled
        isCancelable = enabled
    }

    override fun getLayoutId(): Int = viewListener!!.getLayout()

    override fun initView(view: View) {
        view.setOnClickListener { if (dismissEnabled) dismissDialog(true) }
        viewListener?.convertView(requireDialog(), view)
    }

    companion object {
        @JvmStatic
        fun newInstance(): QueueDialogFragment = QueueDialogFragment()
    }
}
