package com.garrilix.common.event

/**
 * The captcha verification's outcome.
 */
class YiDunVerifyEvent(val isSuccess: Boolean)
