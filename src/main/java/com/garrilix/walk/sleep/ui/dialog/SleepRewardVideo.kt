package com.garrilix.walk.sleep.ui.dialog

import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.event.SleepRecordResultUnlockEvent
import com.garrilix.common.event.SleepRecordUnlockEvent
import com.garrilix.walk.dialog.BaseDialogFragment
import org.greenrobot.eventbus.EventBus

/**
 * Plays the sleep unlocks' reward video; once it is watched, the unlock event of its type (24100
 * the sleep record, 24101 its results) is posted.
 */
fun BaseDialogFragment.showRewardVideo(param: RewardVideoParam) {
    val activity = mContext ?: return
    BestInterFullRewardAdPresenter.getInstance(activity).showRewardVideo(activity) { rewarded ->
        if (rewarded) EventBus.getDefault().post(if (param.type == 24100) SleepRecordUnlockEvent() else SleepRecordResultUnlockEvent())
    }
}
