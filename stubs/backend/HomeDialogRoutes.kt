// Part of the backend replacement: the step home's dialogs (the nine-cell lottery, the new user's
// targeted withdraw).
package backend

import java.time.LocalDate
import kotlin.random.Random

private val lotteryCells = listOf("50金币", "0.10元", "100金币", "0.30元", "200金币", "0.50元", "300金币", "1.00元", "500金币")

/**
 * lottery/nine/draw: a cell picked at random, its prize (gold, or cash for "元") added to the user;
 * one free draw a day and three more after videos (go_type 2). home/rta_withdraw: the new user's
 * 0.30 yuan, paid once and recorded with the withdrawals; home/targetWithdrawResult: whether it was paid.
 */
fun BackendServer.homeDialogRoutes() {
    userRoute("/lottery/nine/draw") { user, params ->
        val today = LocalDate.now()
        if (user.lotteryDay != today) {
            user.lotteryDay = today
            user.lotteryDraws = 0
        }
        val limit = if (params["go_type"] == "2") 4 else 1
        if (user.lotteryDraws >= limit) return@userRoute fail(409, "今天的抽奖次数已用完")
        user.lotteryDraws++
        val index = Random.nextInt(lotteryCells.size)
        val cell = lotteryCells[index]
        val kind = if (cell.endsWith("元")) 2 else 1
        if (kind == 2) user.money += cell.removeSuffix("元").toDouble() else user.gold += cell.removeSuffix("金币").toInt()
        mapOf("index" to index, "kind" to kind, "cells" to lotteryCells, "left" to limit - user.lotteryDraws)
    }
    userRoute("/home/rta_withdraw") { user, _ ->
        if (user.rtaWithdrawn) return@userRoute fail(409, "新人提现已领取")
        user.rtaWithdrawn = true
        // Paid to the bound WeChat, else to Alipay; the calendar reminder offered while calendar_remind is on.
        val payType = if (user.withdraw.bindWx) 1 else 2
        user.withdraw.records.add(mapOf("money" to 0.3, "date" to LocalDate.now().toString(), "status" to "已到账", "payType" to if (payType == 1) "微信" else "支付宝"))
        mapOf("money" to "0.30", "payType" to payType, "show_calendar_remind" to (appConfig["calendar_remind"] == true))
    }
    userRoute("/home/targetWithdrawResult") { user, _ -> mapOf("withdrawn" to user.rtaWithdrawn) }
}
