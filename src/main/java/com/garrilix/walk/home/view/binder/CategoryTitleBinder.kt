/*
 * Renders a section heading of a MultiType list with the shared TextRowHolder, writing only the
 * category title into the row's text view.
 */
package com.garrilix.walk.home.view.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.garrilix.common.bean.walk.HomeTaskCategoryTitle
import me.drakeet.multitype.ItemViewBinder

/**
 * A home list section's title.
 */
class CategoryTitleBinder : ItemViewBinder<HomeTaskCategoryTitle, TextRowHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) = TextRowHolder.create(inflater, parent)

    override fun onBindViewHolder(holder: TextRowHolder, item: HomeTaskCategoryTitle) {
        holder.text.text = item.title
    }
}
