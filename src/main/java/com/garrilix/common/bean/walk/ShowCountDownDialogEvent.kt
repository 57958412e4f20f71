package com.garrilix.common.bean.walk

/**
 * Asks the home to show ([isShow]) the countdown dialog: [residueTime] ms left, for the request
 * [type].
 */
class ShowCountDownDialogEvent(val isShow: Boolean, val residueTime: Long, val type: String)
