package com.garrilix.walk.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.walk.NewUserModel.Result.MyList.Data.NewList
import com.garrilix.walk.R

/**
 * The "me" page's menu: one row an entry, the last one without a divider.
 */
class NewUserAdapter : BaseQuickAdapter<NewList, BaseViewHolder>(R.layout.item_new_user) {
    override fun convert(holder: BaseViewHolder, item: NewList) {
        holder.setText(R.id.item_text, item.text)
        holder.setGone(R.id.item_divider, item.end)
    }
}
