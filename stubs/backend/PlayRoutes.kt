// Part of the backend replacement: the play pages' draws (wheel, lucky red packet, red packet
// group, cash red packet).
package backend

import kotlin.random.Random

/**
 * play/draw: the wheel grants 50-500 gold; a red packet 0.01-0.50 yuan. The prize is added to the
 * user and answered with the user's totals.
 */
fun BackendServer.playRoutes() {
    userRoute("/play/draw") { user, params ->
        when (params["kind"]) {
            "wheel" -> {
                val gold = Random.nextInt(50, 501)
                user.gold += gold
                mapOf("gold" to gold, "btn_text" to "开心收下", "user_hongbao" to user.gold.toString())
            }
            "lucky_red", "red_group", "cash_red" -> {
                val money = Random.nextInt(1, 51) / 100.0
                user.money += money
                val text = String.format("%.2f", money)
                mapOf(
                    "hongbao" to text, "money" to text, "user_money" to user.money,
                    "user_hongbao" to String.format("%.2f", user.money), "did" to ""
                )
            }
            else -> fail(400, "没有这个玩法")
        }
    }
}
