package com.garrilix.common.bean.xyjb

/**
 * The user's sign-in state: whether today is signed, and the reward button's label; for the new
 * user's seven-day sign-in, its days, the popup switch, the texts and the withdraw it leads to.
 */
class NewerSevenSignInBean(var today_finish: Boolean = false, var qlt_src: String = "") {
    var signed_finish = false
    var sign_pop_switch = false
    var daily_gold: List<DailyGold>? = null
    var tx_daata: NewerSignInWithdrawInfoBean? = null
    var txgz_url: String? = null
    var gdydz_qiandao_text1: String? = null
    var yue_text: String? = null

    /**
     * One day: its money, whether it is today (today 1 too) and signed (is_signed 1), and whether
     * a reward video comes first (jlsp_num 1).
     */
    class DailyGold(val day: Int, val money: String?, val is_today: Boolean, val is_signed: Int, val jlsp_num: Int = 0) {
        var today = 0
    }
}
