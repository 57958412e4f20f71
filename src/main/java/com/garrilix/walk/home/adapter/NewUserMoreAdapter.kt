/*
 * Binds each NewList entry to a grid cell showing only its title, using the item_new_user_more
 * layout.
 */
package com.garrilix.walk.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.walk.NewUserModel.Result.MyList.Data.NewList
import com.garrilix.walk.R

/**
 * The "me" page's grid of plays.
 */
class NewUserMoreAdapter : BaseQuickAdapter<NewList, BaseViewHolder>(R.layout.item_new_user_more) {
    override fun convert(holder: BaseViewHolder, item: NewList) {
        holder.setText(R.id.item_title, item.title)
    }
}
