/*
 * A list adapter for sport clock-in rows. It shows the title and status as plain text and renders
 * the content field as HTML in compact mode, so markup in the content is styled rather than
 * printed.
 */
package com.garrilix.jbxjl.adapter

import android.text.Html
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.walk.ToolMainSportClockInModel
import com.garrilix.jbxjl.R

class ToolSportClockInAdapter: BaseQuickAdapter<ToolMainSportClockInModel,BaseViewHolder>(R.layout.tool_item_main_sport) {

    override fun convert(holder: BaseViewHolder, item: ToolMainSportClockInModel) {
        holder.setText(R.id.tvTitle,item.title)
        holder.setText(R.id.tvStatus,item.status)
        // The content string is parsed as HTML. Tags such as <b> are rendered, not shown
        // literally.
        holder.getView<TextView>(R.id.tvContent).text = Html.fromHtml(item.content,Html.FROM_HTML_MODE_COMPACT)
    }
}
