/*
 * Shows the lottery task as one picture in an ImageRowHolder row, with Glide loading the task's
 * image on each bind.
 */
package com.garrilix.walk.home.view.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.garrilix.common.bean.walk.HomeLotteryTask
import me.drakeet.multitype.ItemViewBinder

/**
 * The home list's lottery entry: its image.
 */
class LotteryTaskBinder : ItemViewBinder<HomeLotteryTask, ImageRowHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) = ImageRowHolder.create(inflater, parent)

    override fun onBindViewHolder(holder: ImageRowHolder, item: HomeLotteryTask) {
        // Glide replaces any earlier request on a recycled view, so the reused row ends up showing
        // this item's image.
        Glide.with(holder.image).load(item.image).into(holder.image)
    }
}
