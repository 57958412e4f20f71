/*
 * Shows the tool image task as a tappable picture loaded by Glide.
 */
package com.garrilix.walk.home.view.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.garrilix.common.bean.walk.HomeToolImageTask
import me.drakeet.multitype.ItemViewBinder

/**
 * The home list's red-envelope entry: its image; a tap runs [onClick].
 */
class ToolImageBinder(private val onClick: Runnable) : ItemViewBinder<HomeToolImageTask, ImageRowHolder>() {
    /**
     * The listener is set once per created row, not per bind, and ignores which item the row
     * shows, so every tool image runs the same onClick.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ImageRowHolder.create(inflater, parent).also { it.image.setOnClickListener { onClick.run() } }

    override fun onBindViewHolder(holder: ImageRowHolder, item: HomeToolImageTask) {
        Glide.with(holder.image).load(item.image).into(holder.image)
    }
}
