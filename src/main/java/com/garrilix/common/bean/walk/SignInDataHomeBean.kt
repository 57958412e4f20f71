package com.garrilix.common.bean.walk

/**
 * The 7-day sign-in: the gold of each day, today's marked.
 */
class SignInDataHomeBean(val daily_gold: MutableList<DailyGold> = mutableListOf(), val signed_finish: Boolean = false) {
    class DailyGold(val day: Int, val gold: Int, val is_today: Boolean, val is_sign: Boolean, val jlsp_num: Int = 0) {
        var today = 0

        /**
         * 0: a day's cell; 1: the last day's wide cell.
         */
        var itemType = 0
    }
}
