package com.garrilix.walk.dialog

import android.text.TextUtils
import android.view.View
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.GoldCloseEvent
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.walk.R
import org.greenrobot.eventbus.EventBus

/**
 * Step or random gold: the result is 1 taken, 2 doubled by a video, 0 closed.
 */
class ShowYDGoldDialogFragment : BaseDialogFragment() {

    interface OnResultListener {
        fun onResult(result: Int)
    }

    private var bean: GoldBean? = null
    private var position = 0
    private var listener: OnResultListener? = null
    private var fromVideo = false

    fun setData(bean: GoldBean, position: Int, moduleType: String?) {
        this.bean = bean
        this.position = position
        module_type = moduleType
    }

    /**
     * False closes the dialog: its reward goes on elsewhere (its double video).
     */
    fun setShowAgain(show: Boolean) {
        if (!show) dismissDialog(true)
    }

    fun setListener(listener: OnResultListener) {
        this.listener = listener
    }

    /**
     * True once the user chose to double the gold by a video.
     */
    fun isFromVideo(): Boolean = fromVideo

    override fun getLayoutId(): Int = R.layout.dialog_home_notice

    override fun initView(view: View) {
        view.fillNotice(
            "恭喜获得", "+${bean?.gold ?: 0} 金币", "开心收下", "看视频翻倍",
            onConfirm = { close(1) }, onCancel = { close(2) }
        ) { close(0) }
    }

    private fun close(result: Int) {
        fromVideo = result == 2
        dismissDialog(true)
        listener?.onResult(result)
        if (!TextUtils.isEmpty(module_type)) EventBus.getDefault().post(GoldCloseEvent(module_type, result != 0))
        EventBus.getDefault().post(RefreshHomeEvent(true, position))
    }

    companion object {
        @JvmStatic
        fun newInstance(): ShowYDGoldDialogFragment = ShowYDGoldDialogFragment()
    }
}
