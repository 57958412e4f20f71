/*
 * Shows a full-width, dimmed popup with one row per required video, each row marked done, current
 * or pending from progress loaded through `WithdrawExtraViewModel`. `initPopupContent` sets up the
 * list, schedules the load 100 ms later, binds the layout, wires the two buttons and observes
 * `infoLiveData`. Each emitted `EwjlBean` passes through `applyResult`, which rebuilds the rows
 * and scrolls toward the current one. `viewModel` must be set before the popup builds its content.
 * Close reports zeros and dismisses, while the action button reports progress and leaves the
 * dialog open.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogWithdrawExtraBinding
import com.garrilix.answer.mvvm.ui.adapter.WithdrawExtraItemAdapter
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.answer.mvvm.viewmodel.WithdrawExtraViewModel
import com.garrilix.common.app.AppConfig2
import com.garrilix.common.bean.WithdrawExtraProgressBean
import com.garrilix.common.bean.qcjb.BottomADParam
import com.garrilix.common.bean.tx.EwjlBean
import com.garrilix.common.utils.GsonUtils
import com.garrilix.common.utils.ScreenUtils
import unnamed.StatisticsHelper

/**
 * 提現-看视频进度弹窗
 */
@SuppressLint("ViewConstructor")
class WithdrawExtraDialog(
    activity: Activity?,
    /**
     * Close reports (0, 0, 0); the action button reports 1 with the finished and needed counts.
     */
    private val progressCallback: (Int, Int, Int) -> Unit
) : BaseCenterPopup(activity) {

    /**
     * This must be assigned before initPopupContent runs, because that method observes infoLiveData.
     */
    lateinit var viewModel: WithdrawExtraViewModel


    var adapter: WithdrawExtraItemAdapter? = null
    /**
     * The same list instance is cleared and refilled on every update and handed to the adapter
     * each time.
     */
    var mutableList: MutableList<WithdrawExtraProgressBean> = ArrayList()

    /**
     * These hold the counts from the last bean, with null read as 0, and drive both the row
     * statuses and the scroll position.
     */
    private var needNum: Int = 0
    private var finishNum: Int = 0

    var layoutManager: LinearLayoutManager? = null

    private fun requestTask() {
        viewModel.loadWithdrawInfo("1")
    }

    /**
     * 数据变化 => 刷新界面
     */
    private fun applyResult(binding: DialogWithdrawExtraBinding?, bean: EwjlBean) {
        Log.e("debugtag", "结果数据:" + GsonUtils.toJson(bean))
        // A null or zero `needNum` produces an empty list.
        this.needNum = bean.needNum ?: 0
        this.finishNum = bean.finishNum ?: 0
        // The plain button image appears only when the counts are equal; if `finishNum` differs,
        // including when it exceeds `needNum`, the ad variant is used.
        binding?.btnAction?.setImageResource(if (finishNum == needNum) R.mipmap.icon_withdraw_extra_dialog_btn_second else R.mipmap.icon_withdraw_extra_dialog_btn_second_ad)
        mutableList.clear()
        // Row labels use a 1-based index, so `needNum` 3 gives rows for videos 1, 2 and 3.
        for (i in 0 until needNum) {
            val withdrawExtraProgressBean = WithdrawExtraProgressBean().apply {
                setText("看第${i + 1}个视频")
            }
            mutableList.add(withdrawExtraProgressBean)
        }
        // With `needNum` 5 and `finishNum` 2, rows 0 and 1 get status 2, row 2 gets 1, and rows 3
        // and 4 get 0. When `finishNum` equals `needNum`, no row gets status 1.
        for (i in 0 until mutableList.size) {
            val withdrawExtraProgressBean = mutableList[i]
            when {
                i == finishNum -> withdrawExtraProgressBean.setStatus(1)
                i < finishNum -> withdrawExtraProgressBean.setStatus(2)
                else -> withdrawExtraProgressBean.setStatus(0)
            }
        }
        adapter?.setList(mutableList)
        // Posting runs the scroll on a later main-thread pass, after the adapter has received the
        // new list.
        findViewById<RecyclerView>(R.id.recycler).post { scrollToProgress() }
    }

    private fun scrollToProgress() {
        // For `finishNum` up to 4, the list stays at the top. At 5 it scrolls so row 3, two before
        // the current row, sits at the top edge.
        if (finishNum - 2 < 3) {
            layoutManager?.scrollToPositionWithOffset(0, 0)
        } else {
            layoutManager?.scrollToPositionWithOffset(finishNum - 2, 0)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_extra
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth(AppConfig2.instance)
    }

    override fun adjustContentHeight() {
        super.adjustContentHeight()

        val layoutParams = popupContentView.layoutParams
        // The content is made 100 px taller than the screen.
        layoutParams.height = ScreenUtils.getScreenHeight(AppConfig2.instance) + 100
        popupContentView.layoutParams = layoutParams
    }

    override fun onShow() {
        super.onShow()
        StatisticsHelper.getInstance().onEvent(AppConfig2.instance, "ksptx10yuan_view")
    }

    @SuppressLint("SetTextI18n")
    override fun initPopupContent() {
        super.initPopupContent()

        val dialog = dialog
        dialog?.let {
            // The `!!` throws if the dialog has no window.
            val lp: WindowManager.LayoutParams = it.window!!.attributes
            lp.dimAmount = 0.7f //0.0-1.0
            dialog.window?.attributes = lp
            dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        // The adapter must exist before the observer can fire, because `applyResult` pushes rows
        // into it.
        initRecyclerView()

        // The load runs 100 ms later, after this method has registered the observer below, so the
        // first result is not missed.
        requestAfterDelay()

        val binding = DataBindingUtil.bind<DialogWithdrawExtraBinding>(contentView)
        binding?.let {
            loadBottomAd(
                binding.adContainer, BottomADParam(
                    isDialog = true,
                    module_type = "提现页-观看视频进度弹窗", did = ""
                )
            )

            binding.btnClose.setOnClickListener {
                progressCallback.invoke(0, 0, 0)
                dismiss()
            }

            // A tap before any data has loaded does nothing, and even after data loads this button
            // does not dismiss the popup.
            binding.btnAction.setOnClickListener {
                val value = viewModel.infoLiveData.value
                if (value != null) {
                    progressCallback.invoke(
                        1,
                        value.finishNum ?: 0,
                        value.needNum ?: 0
                    )
                }
            }
        }

        // The popup itself is the lifecycle owner, so updates are delivered according to its
        // lifecycle.
        viewModel.infoLiveData.observe(this) { bean ->
            this.applyResult(binding, bean)
        }

        StatisticsHelper.getInstance().onEvent(AppConfig2.instance, "ksptx10yuan_view")
    }

    fun requestAfterDelay() {
        handler.postDelayed({ requestTask() }, 100)
    }

    private fun initRecyclerView() {
        // The same manager instance is kept in a field so `scrollToProgress` can scroll it later.
        layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.recycler).layoutManager =
            layoutManager
        adapter = WithdrawExtraItemAdapter()
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter

    }

}
