/*
 * Binds a withdraw task row of a MultiType list: each row gets a shared TextRowHolder, and only
 * the task's title goes into its text view.
 */
package com.garrilix.walk.home.view.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.garrilix.common.bean.walk.ATMTaskInfo
import me.drakeet.multitype.ItemViewBinder

/**
 * The home list's withdraw (ATM) task row: its title.
 */
class AtmTaskBinder : ItemViewBinder<ATMTaskInfo, TextRowHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) = TextRowHolder.create(inflater, parent)

    override fun onBindViewHolder(holder: TextRowHolder, item: ATMTaskInfo) {
        holder.text.text = item.title
    }
}
