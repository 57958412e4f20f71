package com.garrilix.common.bean.tx

/**
 * The extra reward for watching videos: how many are needed and done, and the withdraw it unlocks.
 */
class EwjlBean(
    var needNum: Int? = null,
    var finishNum: Int? = null,
    var money: Float? = null,
    var icon: String? = null,
    var withdrawId: String? = null,
    var captchaId: String? = null,
    var isVerifyCaptcha: Boolean? = null,
    var isVerifyPhone: Int? = null,
    var type: String? = null,
    var verifyMode: String? = null,
    var bind_zfb: Boolean? = null,
    var bind_wx: Boolean? = null,
    var remainNum: Int? = null
)
