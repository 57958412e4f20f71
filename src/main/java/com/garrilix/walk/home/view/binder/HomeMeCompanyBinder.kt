/*
 * Binds the company row of a MultiType list through the shared TextRowHolder, showing only the
 * company's name in the holder's text view.
 */
package com.garrilix.walk.home.view.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.garrilix.common.bean.walk.HomeMeCompany
import me.drakeet.multitype.ItemViewBinder

/**
 * The me page's company row.
 */
class HomeMeCompanyBinder : ItemViewBinder<HomeMeCompany, TextRowHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) = TextRowHolder.create(inflater, parent)

    override fun onBindViewHolder(holder: TextRowHolder, item: HomeMeCompany) {
        holder.text.text = item.name
    }
}
