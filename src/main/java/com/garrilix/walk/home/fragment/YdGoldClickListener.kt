/*
 * Handles the choice made in the sport gold dialog. Options 0 and 1 both post a ResetRewardEvent.
 * Option 2 stops the dialog from showing again, then asks the fragment to play a reward video for
 * the red-twice position with type 21000. Any other position does nothing.
 */
package com.garrilix.walk.home.fragment

import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.walk.YunDongEvent
import com.garrilix.common.event.ResetRewardEvent
import com.garrilix.walk.dialog.ShowYDGoldDialogFragment
import org.greenrobot.eventbus.EventBus
import unnamed.AppLog

class YdGoldClickListener(
    private val dialog: ShowYDGoldDialogFragment,
    private val fragment: NewHomeStepFragment,
) : ShowYDGoldDialogFragment.OnResultListener {

    override fun onResult(position: Int) {
        when (position) {
            0 -> {
                EventBus.getDefault().post(ResetRewardEvent())
            }
            1 -> {
                EventBus.getDefault().post(ResetRewardEvent())
            }
            2 -> {
                //广告翻倍
                AppLog.d("打开红包1212","")
                dialog.setShowAgain(false)
                val result = RewardVideoParam().apply {
                    this.taskId = ""
                    this.did = ""
                    this.position = YunDongEvent.POSITION_RED_TWICE
                    this.type = 21000
                }
                fragment.showRewardVideo(result)
            }
        }
    }
}
