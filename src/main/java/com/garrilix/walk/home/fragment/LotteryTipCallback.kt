/*
 * Result callback for the red packet tip that ignores its value.
 */
package com.garrilix.walk.home.fragment

/**
 * 红包结果弹窗的空回调。
 */
internal object LotteryTipCallback : (Int) -> Unit {
    override fun invoke(p1: Int) {
        // 空实现
    }
}
