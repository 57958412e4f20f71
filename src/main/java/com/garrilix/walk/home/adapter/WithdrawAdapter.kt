/*
 * Backs an AdapterView with one TextView per withdraw record, reusing convertView when it already
 * is a TextView.
 */
package com.garrilix.walk.home.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.garrilix.common.bean.walk.WithdrawBeanList.WithdrawInfo

/**
 * The withdraw records, a row each.
 */
class WithdrawAdapter(private val context: Context, private val list: List<WithdrawInfo>?) : BaseAdapter() {
    /**
     * A null list shows as empty: the count is 0, so no rows are requested.
     */
    override fun getCount(): Int = list?.size ?: 0

    override fun getItem(position: Int): WithdrawInfo? = list?.get(position)

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View =
        (convertView as? TextView ?: TextView(context)).apply {
            val item = getItem(position)
            // A null record or field prints as the text null, since the string template renders
            // each value as text.
            text = "${item?.payType}提现 ${item?.money}元  ${item?.date}  ${item?.status}"
        }
}
