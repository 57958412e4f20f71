package com.garrilix.jxjb.redenveloprain.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.Renwu
import com.garrilix.walk.R

/**
 * The rain's task rows: the task's title and its button (go do, claim, claimed).
 */
class RedTaskItemAdapter : BaseQuickAdapter<Renwu, BaseViewHolder>(R.layout.item_red_task) {
    override fun convert(holder: BaseViewHolder, item: Renwu) {
        holder.setText(R.id.item_title_tv, item.title)
        holder.setText(R.id.item_action_tv, when (item.status) {
            "0" -> "去完成"
            "1" -> "领取"
            else -> "已领取"
        })
        holder.setVisible(R.id.item_guide_tv, item.isShowGuide())
    }
}
