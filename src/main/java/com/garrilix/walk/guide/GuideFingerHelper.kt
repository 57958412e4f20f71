package com.garrilix.walk.guide

import unnamed.SpHelper

/**
 * The new-user guide's finger: the step the user has reached (a super user's guide is recorded
 * apart), and the home's finger guides still to point at: the money-record red packet and the
 * zero-threshold red packet.
 */
object GuideFingerHelper {
    var isNotifyShowMoneyRecordHongBao = false

    var isNotifyShowHongBao = false

    @JvmStatic
    fun showGuide(step: Int, isSuper: Boolean) {
        SpHelper.putInt(if (isSuper) "KEY_GUIDE_FINGER_STEP_SUPER" else "KEY_GUIDE_FINGER_STEP", step)
    }
}
