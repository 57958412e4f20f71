package com.garrilix.jxjb.withdraw.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.tx.WithdrawNoteRuleBean
import com.garrilix.walk.R

/**
 * The amounts to withdraw; the picked one is highlighted.
 */
class WithdrawItemAdapter : BaseQuickAdapter<WithdrawNoteRuleBean, BaseViewHolder>(R.layout.item_withdraw_rule) {
    override fun convert(holder: BaseViewHolder, item: WithdrawNoteRuleBean) {
        holder.setText(R.id.tv_rule_money, "${item.money ?: 0.0}元")
        holder.setTextColor(R.id.tv_rule_money, if (item.isSelect) Color.WHITE else Color.DKGRAY)
        holder.setBackgroundColor(R.id.tv_rule_money, if (item.isSelect) Color.parseColor("#FF5A3C") else Color.parseColor("#F2F2F2"))
    }
}
