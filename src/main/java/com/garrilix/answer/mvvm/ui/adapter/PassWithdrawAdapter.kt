/*
 * Binds each withdraw amount row of the challenge's list by setting only its amount text with the
 * yuan suffix, so a money of 10 shows as "10元".
 */
package com.garrilix.answer.mvvm.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.xyjb.WithdrawInfoBean

/**
 * The challenge's withdraw amounts, each with its withdraw button (scl_immediately_withdraw).
 */
class PassWithdrawAdapter : BaseQuickAdapter<WithdrawInfoBean.WithdrawList, BaseViewHolder>(R.layout.item_pass_withdraw) {
    override fun convert(holder: BaseViewHolder, item: WithdrawInfoBean.WithdrawList) {
        holder.setText(R.id.tv_money, "${item.getMoney()}元")
    }
}
