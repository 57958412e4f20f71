/*
 * Binds one music entry to a grid row. The title and content go into two text views, and the cover
 * value goes to MusicImageLoader along with the row's image view. MusicListFragment supplies each
 * tab's items through setNewInstance.
 */
package com.garrilix.walk.music.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.walk.R
import unnamed.MusicImageLoader
import unnamed.MusicListResponse

class MusicListAdapter : BaseQuickAdapter<MusicListResponse.MusicItem, BaseViewHolder>(
    layoutResId = R.layout.item_music_list
) {
    override fun convert(holder: BaseViewHolder, item: MusicListResponse.MusicItem) {
        holder.setText(R.id.tvTopTitle, item.title)
        holder.setText(R.id.tvTopContent, item.content)
        MusicImageLoader.load(context, item.cover, holder.getView<ImageView>(R.id.ivTopMusic), 16)
    }
}
