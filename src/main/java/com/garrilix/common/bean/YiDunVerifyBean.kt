package com.garrilix.common.bean

/**
 * A passed captcha check.
 */
class YiDunVerifyBean
