package com.garrilix.walk.sleep.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.utils.DateUtils
import com.garrilix.walk.R

/**
 * The night's clips: (the time the clip began, its file); the bar shows its playback.
 */
class SleepResultAdapter :
    BaseQuickAdapter<Pair<Long, String>, BaseViewHolder>(R.layout.item_sleep_record_result) {

    override fun convert(holder: BaseViewHolder, item: Pair<Long, String>) {
        holder.setText(R.id.itemTimeTv, DateUtils.millis2String(item.first, "HH:mm:ss"))
    }
}
