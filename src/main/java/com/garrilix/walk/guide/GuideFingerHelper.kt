package com.garrilix.walk.guide

/**
 * The home's finger guides still to point at: the money-record red packet and the zero-threshold
 * red packet.
 */
object GuideFingerHelper {
    var isNotifyShowMoneyRecordHongBao = false

    var isNotifyShowHongBao = false
}
