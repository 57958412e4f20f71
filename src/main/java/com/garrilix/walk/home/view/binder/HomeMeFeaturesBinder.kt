/*
 * Binds one me-page menu entry into a plain text row: rows come from TextRowHolder's layout, and
 * each bind copies only the entry's text into the row's single view.
 */
package com.garrilix.walk.home.view.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.garrilix.common.bean.walk.HomeMeFeatures
import me.drakeet.multitype.ItemViewBinder

/**
 * A menu entry of the me page.
 */
class HomeMeFeaturesBinder : ItemViewBinder<HomeMeFeatures.DataBean.ListBean, TextRowHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) = TextRowHolder.create(inflater, parent)

    override fun onBindViewHolder(holder: TextRowHolder, item: HomeMeFeatures.DataBean.ListBean) {
        holder.text.text = item.text
    }
}
