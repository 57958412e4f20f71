/*
 * Runs the home guide flow after RTA targeting returns, whatever the boolean.
 */
package com.garrilix.walk.home.fragment

/**
 * RTA 目标判定回调
 */
internal class TargetSuccessCallback(
    private val fragment: NewHomeStepFragment
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        //首页引导逻辑
        fragment.runGuideFlow()
    }
}
