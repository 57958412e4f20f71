/*
 * A list adapter that binds each music item's title, content and cover image into a row of
 * tool_item_music_list. The cover is loaded through MusicImageLoader with the adapter's context.
 */
package com.garrilix.jbxjl.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.jbxjl.R
import unnamed.MusicImageLoader
import unnamed.MusicListResponse

/*
    歌曲列表
    */
class ToolMusicListAdapter:BaseQuickAdapter<MusicListResponse.MusicItem,BaseViewHolder>(R.layout.tool_item_music_list) {

    override fun convert(holder: BaseViewHolder, item: MusicListResponse.MusicItem) {
        holder.setText(R.id.tvTopTitle,item.title)
        holder.setText(R.id.tvTopContent,item.content)
        MusicImageLoader.load(context,item.cover,holder.getView(R.id.ivTopMusic),24)
    }
}
