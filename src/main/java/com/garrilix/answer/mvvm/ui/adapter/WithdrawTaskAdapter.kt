/*
 * Binds each wallet withdraw rule with its amount and yuan suffix, its title, and a button label
 * chosen by withdraw_status.
 */
package com.garrilix.answer.mvvm.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean

/**
 * The wallet's withdraw rules, each with its button (stv_status_btn): answer more (1) or withdraw (2).
 */
class WithdrawTaskAdapter : BaseQuickAdapter<AnswerWithdrawBean.Result.Rule_list, BaseViewHolder>(R.layout.item_withdraw_task) {
    override fun convert(holder: BaseViewHolder, item: AnswerWithdrawBean.Result.Rule_list) {
        holder.setText(R.id.tv_money, "${item.money}元")
        holder.setText(R.id.tv_title, item.title)
        // Only status 2 gives the withdraw label, while 1 and any other value give the answer-more
        // label.
        holder.setText(R.id.stv_status_btn, if (item.withdraw_status == 2) "去提现" else "去答题")
    }
}
