/*
 * When the withdraw dialog finishes, posts a RefreshHomeEvent on the default EventBus, flagged
 * true, for the home main position.
 */
package com.garrilix.walk.home.fragment

import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.jxjb.withdraw.fragment.WithdrawFragment
import org.greenrobot.eventbus.EventBus

/**
 * 提现弹窗结束后发送刷新事件
 */
class PostRefreshOnFinishListener : WithdrawFragment.OnFinishListener {
    override fun onFinish() {
        EventBus.getDefault().post(RefreshHomeEvent(true, RefreshHomeEvent.POSITION_HOME_MAIN))
    }
}
