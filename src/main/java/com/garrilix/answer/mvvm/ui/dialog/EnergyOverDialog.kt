package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.walk.R
import com.garrilix.walk.dialog.fillNotice

/**
 * The idiom game's energy (lives) ran out: the button asks for free energy; the caller closes the
 * popup once the answer comes.
 */
@SuppressLint("ViewConstructor")
class EnergyOverDialog(activity: Activity, private val onTake: () -> Unit) : BaseCenterPopup(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_home_notice

    override fun initView() {
        contentView.fillNotice("能量不足", "能量用完了，免费领取能量继续闯关", "免费领能量", onConfirm = onTake) { dismiss() }
    }
}
