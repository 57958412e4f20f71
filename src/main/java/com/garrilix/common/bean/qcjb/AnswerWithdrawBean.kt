package com.garrilix.common.bean.qcjb

/**
 * The answer wallet: the balance, bound accounts, challenge status, lives and the level withdraw
 * rules.
 */
class AnswerWithdrawBean {
    class Result {
        var money: String? = null
        var bind_zfb: Boolean? = null
        var bind_wx: Boolean? = null
        var bmCgStatus: Int? = null
        var lives: Int? = null
        var video_day_num: Int? = null
        var ctivity_rules_link: String? = null
        var yzsm: String? = null
        var level_withdraw: LevelWithdraw? = null

        class LevelWithdraw {
            var title: String? = null
            var desc: String? = null
            var rule_list: List<Rule_list>? = null
        }

        /**
         * A withdraw rule: withdraw_status 1 still to earn (answer more), 2 ready to withdraw.
         */
        class Rule_list {
            var money: Float? = null
            var title: String? = null
            var is_verify_phone: Int? = null
            var is_big: Boolean? = null
            var is_verify_captcha: Boolean? = null
            var withdraw_id: String? = null
            var jlsp_num: Int? = null
            var captcha_id: String? = null
            var verify_mode: String? = null
            var withdraw_status: Int? = null
        }
    }
}
