/*
 * Shows a single-image task as one picture. Rows are inflated through ImageRowHolder, and every
 * bind has Glide load the item's image into the row's image view.
 */
package com.garrilix.walk.home.view.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.garrilix.common.bean.walk.HomeSingleImageTask
import me.drakeet.multitype.ItemViewBinder

/**
 * A home list row of one image.
 */
class SingleImageTaskBinder : ItemViewBinder<HomeSingleImageTask, ImageRowHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) = ImageRowHolder.create(inflater, parent)

    override fun onBindViewHolder(holder: ImageRowHolder, item: HomeSingleImageTask) {
        Glide.with(holder.image).load(item.image).into(holder.image)
    }
}
