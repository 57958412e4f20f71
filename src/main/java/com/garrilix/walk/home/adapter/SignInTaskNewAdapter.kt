/*
 * Shows the daily sign-in rewards as a grid fed through ListAdapter, whose submitList diffs items
 * by day. Each cell shows its day label and gold, and the selected and activated states mark
 * signed days and today for the cell's drawables. Items of itemType 1 span two columns through a
 * lookup set when the adapter is attached, and fill their width.
 */
package com.garrilix.walk.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.walk.SignInDataHomeBean.DailyGold
import com.garrilix.walk.R

/**
 * The 7-day sign-in cells: day and gold, today and the days signed marked; the last day spans
 * two columns.
 */
class SignInTaskNewAdapter : ListAdapter<DailyGold, SignInTaskNewAdapter.Holder>(Diff) {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val dayTv: TextView = view.findViewById(R.id.dayTv)
        val goldTv: TextView = view.findViewById(R.id.goldTv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_sign_in_day, parent, false))

    /**
     * The width is set on every bind, not only for itemType 1, because a recycled cell may still
     * carry the other type's width; the as? cast skips this when the parent isn't a grid.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        // For example, day 3 with today 3 reads 今天, and day 5 reads 第5天.
        holder.dayTv.text = if (item.day == item.today) "今天" else "第${item.day}天"
        holder.goldTv.text = item.gold.toString()
        holder.itemView.isSelected = item.is_sign
        holder.itemView.isActivated = item.day == item.today
        (holder.itemView.layoutParams as? GridLayoutManager.LayoutParams)?.width =
            if (item.itemType == 1) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * Only a GridLayoutManager gets the lookup; under any other manager the spans stay unchanged.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        (recyclerView.layoutManager as? GridLayoutManager)?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // An itemType 1 cell takes 2 columns and every other cell takes 1.
            override fun getSpanSize(position: Int) = if (getItem(position).itemType == 1) 2 else 1
        }
    }

    private object Diff : DiffUtil.ItemCallback<DailyGold>() {
        override fun areItemsTheSame(oldItem: DailyGold, newItem: DailyGold) = oldItem.day == newItem.day
        override fun areContentsTheSame(oldItem: DailyGold, newItem: DailyGold) = oldItem === newItem
    }
}
