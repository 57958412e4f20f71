package com.garrilix.common.event

/**
 * The one-tap phone verification's outcome; on failure its [code] and [message].
 */
class YiDunPhoneVerifyEvent(val isSuccess: Boolean, val code: Int = 0, val message: String = "")
