package com.garrilix.walk.home.view.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.garrilix.common.bean.walk.VideoTaskInfo
import com.garrilix.walk.R
import me.drakeet.multitype.ItemViewBinder

/**
 * The home list's video task: its title and the seconds until the next video.
 */
class VideoTaskBinder : ItemViewBinder<VideoTaskInfo, TextRowHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) = TextRowHolder.create(inflater, parent)

    override fun onBindViewHolder(holder: TextRowHolder, item: VideoTaskInfo) {
        holder.text.text = holder.itemView.context.getString(R.string.home_video_task, item.data?.title ?: "", item.data?.remain_time ?: 0)
    }
}
