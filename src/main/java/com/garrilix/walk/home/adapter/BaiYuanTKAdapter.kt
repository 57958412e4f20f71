/*
 * Fills each winner row of a BaseQuickAdapter list from a RollData: its nickname goes into nameTv
 * and its money into moneyTv.
 */
package com.garrilix.walk.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.walk.BaiYuanListBean
import com.garrilix.walk.R

/**
 * The rows of the hundred-yuan winners: who won how much.
 */
class BaiYuanTKAdapter : BaseQuickAdapter<BaiYuanListBean.RollData, BaseViewHolder>(R.layout.item_bai_yuan) {
    override fun convert(holder: BaseViewHolder, item: BaiYuanListBean.RollData) {
        // setText returns the holder, so both setters chain in one expression.
        holder.setText(R.id.nameTv, item.nickname).setText(R.id.moneyTv, item.money)
    }
}
