/*
 * Shows an image task as a single picture. Rows come from ImageRowHolder, and each bind has Glide
 * load the task's image into the row, tied to that view's lifecycle.
 */
package com.garrilix.walk.home.view.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.garrilix.common.bean.walk.HomeImageTask
import me.drakeet.multitype.ItemViewBinder

/**
 * A home list task's image.
 */
open class ImageTaskBinder : ItemViewBinder<HomeImageTask, ImageRowHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) = ImageRowHolder.create(inflater, parent)

    override fun onBindViewHolder(holder: ImageRowHolder, item: HomeImageTask) {
        Glide.with(holder.image).load(item.image).into(holder.image)
    }
}
