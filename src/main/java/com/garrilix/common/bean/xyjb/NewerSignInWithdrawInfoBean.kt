package com.garrilix.common.bean.xyjb

/**
 * A new user's sign-in withdraw: the amount, what is left, and the verifications the backend asks
 * for.
 */
class NewerSignInWithdrawInfoBean {
    var money: String? = null
    var type: String? = null
    var withdraw_id: String? = null
    var shengyu_money: String? = null
    var jrqdsy_money: String? = null
    var jlsp_num = 0
    var captcha_id: String? = null
    var verify_mode: String? = null
    var is_verify_phone = false
    var is_verify_captcha = false
}
