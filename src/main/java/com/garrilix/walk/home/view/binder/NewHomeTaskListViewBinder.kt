/*
 * Binds one HomeTask row of an outer list as a nested vertical RecyclerView, whose
 * MultiTypeAdapter renders each ListBean through NewHomeTaskItemViewBinder. Each ViewHolder builds
 * its layout manager, adapter and item binder once, at creation, so binding only swaps the item
 * list and redraws it. The constructor's itemLayoutType and mFlowTopListener are forwarded to
 * every nested item binder. ViewHolder is an inner class so that it can reach mFlowTopListener.
 */
package com.garrilix.walk.home.view.binder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.widget.XLinearLayoutManager
import com.garrilix.walk.R
import com.garrilix.walk.widget.ZOrderRecyclerView
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter
import unnamed.FlowTopListener

class NewHomeTaskListViewBinder(
        private val itemLayoutType: Int,
        private val mFlowTopListener: FlowTopListener
) : ItemViewBinder<HomeTask, NewHomeTaskListViewBinder.ViewHolder>() {

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ViewHolder, item: HomeTask) {
        // The selection is posted to run after the current pass, so it reads the row's parent and
        // position once the row is attached rather than while it is still being bound.
        holder.itemView.post {
            selectHolderItem(holder)
        }
        holder.adapter.setItems(item.data.list)
        // The whole list is replaced, so a full refresh is used; the lint suppression above covers
        // this call.
        holder.adapter.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val viewRoot = inflater.inflate(R.layout.new_home_task_list_layout, parent, false)
        return ViewHolder(viewRoot, itemLayoutType)
    }

    companion object {
        /**
         * Does nothing unless the row's parent is a ZOrderRecyclerView, which is then told this
         * row's absolute adapter position.
         */
        private fun selectHolderItem(holder: ViewHolder) {
            val parent = holder.itemView.parent
            if (parent is ZOrderRecyclerView) {
                parent.setSelectItem(holder.absoluteAdapterPosition)
            }
        }
    }

    inner class ViewHolder(
            view: View,
            itemLayoutType: Int
    ) : RecyclerView.ViewHolder(view) {
        private val taskListRecyclerView = view.findViewById<RecyclerView>(R.id.taskListRv)
        val adapter: MultiTypeAdapter = MultiTypeAdapter()
        private val layoutManager: XLinearLayoutManager

        init {
            layoutManager = XLinearLayoutManager(view.context).apply {
                orientation = RecyclerView.VERTICAL
            }
            taskListRecyclerView.layoutManager = layoutManager
            // Every nested item is bound with the outer itemLayoutType, the literal 0 and the
            // shared listener.
            adapter.register(HomeTask.DataBean.ListBean::class.java, NewHomeTaskItemViewBinder(itemLayoutType, 0, mFlowTopListener))
            taskListRecyclerView.adapter = adapter
        }
    }
}
