/*
 * Draws a plain divider row from item_home_divider. The divider item carries no data, so binding
 * does nothing. The class stays open so the me page can reuse it through HomeMeDividerBinder.
 */
package com.garrilix.walk.home.view.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.walk.HomeMeDivider
import com.garrilix.walk.R
import me.drakeet.multitype.ItemViewBinder

/**
 * A divider between home list rows.
 */
open class MeDividerBinder : ItemViewBinder<HomeMeDivider, MeDividerBinder.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewHolder(inflater.inflate(R.layout.item_home_divider, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: HomeMeDivider) {}
}
