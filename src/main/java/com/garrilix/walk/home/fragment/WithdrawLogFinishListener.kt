/*
 * When the withdraw dialog finishes, it only writes an error-level log line.
 */
package com.garrilix.walk.home.fragment

import android.util.Log
import com.garrilix.jxjb.withdraw.fragment.WithdrawFragment

/**
 * 提现弹框消失-展示额外奖励-
 */
class WithdrawLogFinishListener : WithdrawFragment.OnFinishListener {
    override fun onFinish() {
        Log.e("stepdev", "提现弹窗消失-展示额外奖励---")
    }
}
