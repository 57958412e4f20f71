/*
 * Binds each list row from a Triple: the first value is a color painted as the background of the
 * shape label, and the second and third are HTML strings shown as the title and the content. Each
 * call rewrites all three views, so a recycled holder keeps nothing from the row it showed before.
 */
package com.garrilix.walk.sleep.ui.adapter

import android.text.Html
import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.garrilix.walk.R

class SleepResultTopAdapter :
    BaseQuickAdapter<Triple<Int, String, String>, BaseViewHolder>(R.layout.item_sleep_record_result_index) {

    override fun convert(holder: BaseViewHolder, item: Triple<Int, String, String>) {
        val sTv = holder.getView<ShapeTextView>(R.id.sTv)
        val titleTv = holder.getView<TextView>(R.id.titleTv)
        val contentTv = holder.getView<TextView>(R.id.contentTv)
        // The builder only holds settings, and intoBackground applies the new solid color to the
        // view, so it must come after setSolidColor.
        val shapeDrawableBuilder = sTv.shapeDrawableBuilder
        shapeDrawableBuilder.setSolidColor(item.first)
        shapeDrawableBuilder.intoBackground()
        // An empty title or content clears what a recycled holder showed.
        if (!TextUtils.isEmpty(item.second)) {
            titleTv.text = Html.fromHtml(item.second)
        } else {
            titleTv.text = ""
        }
        if (!TextUtils.isEmpty(item.third)) {
            contentTv.text = Html.fromHtml(item.third)
        } else {
            contentTv.text = ""
        }
    }
}
