package com.garrilix.common.bean.tx

/**
 * An amount on the withdraw page, with what it takes: videos to watch, unlocks and checks.
 */
class WithdrawNoteRuleBean(
    var withdrawId: Int? = null,
    var money: Double? = null,
    var type: String? = null,
    var payType: Int? = null,
    var needVideo: Int? = null,
    var dayVideo: Int? = null,
    var jhjiesuo: Boolean? = null,
    var qdjiesuo: Boolean? = null,
    var isVerifyCaptcha: Boolean? = null,
    var isVerifyPhone: Int? = null,
    var isBig: Boolean? = null,
    var isSelect: Boolean = false
)
