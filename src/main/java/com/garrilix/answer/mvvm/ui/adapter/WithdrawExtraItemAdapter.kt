/*
 * Binds each video-progress row's text and picks its colour by status: 2 is grey, 1 is the
 * highlight colour, and any other value, 0 included, is dark grey.
 */
package com.garrilix.answer.mvvm.ui.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.WithdrawExtraProgressBean

/**
 * The video progress rows: watched (2) in grey, the next one (1) highlighted, later ones (0) plain.
 */
class WithdrawExtraItemAdapter : BaseQuickAdapter<WithdrawExtraProgressBean, BaseViewHolder>(R.layout.item_withdraw_extra) {
    override fun convert(holder: BaseViewHolder, item: WithdrawExtraProgressBean) {
        holder.setText(R.id.tv_progress, item.text)
        holder.setTextColor(
            R.id.tv_progress, when (item.status) {
                2 -> Color.GRAY
                1 -> Color.parseColor("#FF5A3C")
                else -> Color.DKGRAY
            }
        )
    }
}
