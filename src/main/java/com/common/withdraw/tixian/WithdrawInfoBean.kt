package com.common.withdraw.tixian

/**
 * A withdraw to make, or made: its amount and checks, and what the result dialog shows.
 */
class WithdrawInfoBean(
    var withdrawId: String = "",
    var captchaId: String = "",
    var isVerifyCaptcha: Boolean = false,
    var isVerifyPhone: Int = 0,
    var amount: Float = 0f,
    var type: String = "",
    var verifyMode: String = "",
    var bindZfb: Boolean = false,
    var bindWx: Boolean = false,
    var withdrawType: Int = 0,
    var status: Int = 0,
    var tips: String? = null,
    var account: String? = null,
    var isCancelled: Boolean = false,
    var isShowAd: Boolean = false
)
