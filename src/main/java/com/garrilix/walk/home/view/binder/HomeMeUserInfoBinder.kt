/*
 * Shows the me page's header as one text row. The row holds the user's gold, formatted through the
 * home_user_gold string resource.
 */
package com.garrilix.walk.home.view.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.garrilix.common.bean.walk.HomeMeUserInfo
import com.garrilix.walk.R
import me.drakeet.multitype.ItemViewBinder
import unnamed.HomeMeActionListener

/**
 * The me page's header: the user's gold.
 */
class HomeMeUserInfoBinder(actionListener: HomeMeActionListener) : ItemViewBinder<HomeMeUserInfo, TextRowHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) = TextRowHolder.create(inflater, parent)

    override fun onBindViewHolder(holder: TextRowHolder, item: HomeMeUserInfo) {
        // When the response has no data or no gold, the string is formatted with 0.
        holder.text.text = holder.itemView.context.getString(R.string.home_user_gold, item.data?.gold ?: 0)
    }
}
