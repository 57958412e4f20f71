// Part of the backend replacement: the home step page's data.
package backend

import java.time.LocalDate

/**
 * home/index: the user's gold and balance and the daily tasks; the sign-in task shows claimed once
 * the user signed in today.
 */
fun BackendServer.homeRoutes() {
    userRoute("/home/index") { user, _ ->
        val signed = user.signedOn == LocalDate.now()
        val tasks = listOf(
            Triple("每日签到", "qiandaotixian", if (signed) "已领取" else "去签到"),
            Triple("答题赚金币", "dati", "去答题"),
            Triple("抽红包", "chouhongbao", "去抽奖"),
            Triple("看视频领金币", "rewardVideo", "去观看")
        ).mapIndexed { index, (title, action, button) ->
            mapOf(
                "index" to index, "title" to title, "url" to "walk://task?action=$action", "btnContent" to button,
                "rewardGold" to "100", "hasGotStepRed" to (index == 0 && signed), "finish_num" to "-1",
                "first" to (index == 0), "last" to (index == 3)
            )
        }
        mapOf("user" to mapOf("gold" to user.gold, "money" to String.format("%.2f", user.money)), "task" to mapOf("list" to tasks))
    }
}
