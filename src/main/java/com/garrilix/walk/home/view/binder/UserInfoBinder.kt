/*
 * Binds the home header into NewMainStepItemViewBinder's holder, which forwards header taps to the
 * given HomeStepView. Creating a row also starts the top ad. Binding fills gold, balance and steps
 * from string resources.
 */
package com.garrilix.walk.home.view.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.garrilix.common.bean.walk.HomeMainUserInfo
import com.garrilix.walk.R
import com.garrilix.walk.databinding.NewHomeMainStepTopLayoutBinding
import com.garrilix.walk.home.view.HomeStepView
import me.drakeet.multitype.ItemViewBinder

/**
 * The home list's header: the user's gold, balance and today's steps; a tap goes to the page.
 */
class UserInfoBinder(private val homeStepView: HomeStepView) : ItemViewBinder<HomeMainUserInfo, NewMainStepItemViewBinder.ViewHolder>() {

    /**
     * The ad loads once per created row, so rebinding a recycled row only refreshes the numbers.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        NewMainStepItemViewBinder.ViewHolder(inflater.inflate(R.layout.item_home_user_info, parent, false), homeStepView).also { holder ->
            // The top's ad slot.
            NewHomeMainStepTopLayoutBinding.bind(holder.itemView.findViewById(R.id.home_top)).taAd.loadAd("home_top", "home_top", 0)
        }

    override fun onBindViewHolder(holder: NewMainStepItemViewBinder.ViewHolder, item: HomeMainUserInfo) {
        val context = holder.itemView.context
        holder.gold.text = context.getString(R.string.home_user_gold, item.data?.gold ?: 0)
        // Without data, the balance shows as 0.00 and the gold as 0.
        holder.money.text = context.getString(R.string.home_user_money, item.data?.money ?: "0.00")
        holder.steps.text = context.getString(R.string.home_user_steps, item.stepSum)
    }
}
