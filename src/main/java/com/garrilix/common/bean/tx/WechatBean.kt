package com.garrilix.common.bean.tx

/**
 * The user a login returned.
 */
class WechatBean(
    var uid: String = "",
    var account_id: String = "",
    var token: String = "",
    var nickname: String = "",
    var vip: Boolean = false,
    var headimgurl: String? = null
)
