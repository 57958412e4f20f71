// Part of the backend replacement: the home step page's data.
package backend

import java.time.LocalDate
import java.util.UUID
import java.util.WeakHashMap
import kotlin.random.Random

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
            Triple("看视频领金币", "rewardVideo", "去观看"),
            Triple("冥想音乐", "music", "去听歌"),
            Triple("睡眠记录", "sleep", "去记录")
        ).mapIndexed { index, (title, action, button) ->
            mapOf(
                "index" to index, "title" to title, "url" to "walk://task?action=$action", "btnContent" to button,
                "rewardGold" to "100", "hasGotStepRed" to (index == 0 && signed), "finish_num" to "-1",
                "first" to (index == 0), "last" to (index == 5)
            )
        }
        // The 7-day sign-in runs in weeks of the calendar: today is day 1-7, days before it count as signed.
        val today = LocalDate.now().dayOfWeek.value
        val week = (1..7).map { day ->
            mapOf("day" to day, "gold" to day * 100, "is_today" to (day == today), "is_sign" to (day < today || day == today && signed))
        }
        val userData = mapOf(
            "gold" to user.gold, "money" to String.format("%.2f", user.money), "nickname" to user.nickname,
            "pfhbIcon" to "android.resource://com.garrilix.walk/mipmap/red_packet_open_btn",
            "sign_pop_switch" to true, "sjtx_switch" to (appConfig["sjtx_switch"] == true), "sign_data" to mapOf("daily_gold" to week, "signed_finish" to false)
        )
        mapOf("user" to userData, "task" to mapOf("list" to tasks))
    }
}

/**
 * The home page's state beyond the user's: the zero-threshold red packets still to double (by did)
 * and the text-message codes sent.
 */
private class HomeState {
    val redPackets = HashMap<String, Double>()
    val codes = HashMap<String, String>()
}

private val homeStates = WeakHashMap<BackendServer, HomeState>()

/**
 * The home page's requests: sign-in, rewards (gold, or red-packet money that a video may double),
 * withdrawals, the text-message check and the reward of a watched video.
 */
fun BackendServer.homeRequestRoutes() {
    val state = homeStates.getOrPut(this) { HomeState() }
    userRoute("/home/signIn") { user, _ ->
        if (user.signedOn == LocalDate.now()) return@userRoute fail(400, "今天已签到")
        user.signedOn = LocalDate.now()
        val gold = LocalDate.now().dayOfWeek.value * 100
        user.gold += gold
        mapOf("gold" to gold)
    }
    userRoute("/home/reward") { user, params -> reward(user, params["kind"], params["did"], state) }
    userRoute("/reward/video") { user, _ ->
        user.gold += VIDEO_GOLD
        mapOf("gold" to VIDEO_GOLD, "user_hongbao" to user.gold.toString())
    }
    userRoute("/home/withdraw") { user, params ->
        val amount = params["money"]?.toDoubleOrNull() ?: MIN_WITHDRAW
        if (amount > user.money + 1e-9) return@userRoute fail(400, "余额不足")
        user.money -= amount
        mapOf("payType" to if (params["channel"] == "2") 2 else 1, "money" to String.format("%.2f", amount), "risk" to 0)
    }
    userRoute("/home/hongbaoWithdraw") { user, _ ->
        if (user.money < 0.01) return@userRoute fail(400, "暂无可提现的红包")
        val amount = user.money
        user.money = 0.0
        mapOf("money" to String.format("%.2f", amount))
    }
    userRoute("/home/freeEnergy") { _, _ -> mapOf("lives" to 1) }
    userRoute("/home/rewardVideoTask") { _, params -> mapOf("task" to params["task"]) }
    userRoute("/auth/sendCode") { user, params ->
        if (params["phone"]?.matches(Regex("1\\d{10}")) != true) return@userRoute fail(400, "手机号有误")
        state.codes[user.uid] = (1000 + Random.nextInt(9000)).toString()
        emptyMap<String, Any>()
    }
    userRoute("/auth/verifyCode") { user, params ->
        if (state.codes[user.uid] == null || state.codes[user.uid] != params["code"]) fail(400, "验证码错误") else emptyMap<String, Any>()
    }
}

private const val VIDEO_GOLD = 100
private const val MIN_WITHDRAW = 0.3

/**
 * A reward of [kind]: red packets pay money (the zero-threshold one once more by its did, through a
 * video), the others gold.
 */
private fun BackendServer.reward(user: BackendServer.User, kind: String?, did: String?, state: HomeState): Any {
    val money: Double
    var newDid = ""
    when (kind) {
        "lmk_double" -> money = state.redPackets.remove(did) ?: return fail(400, "奖励已领取")
        "red", "money_red", "lmk" -> {
            money = Random.nextInt(10, 51) / 100.0
            newDid = UUID.randomUUID().toString()
            state.redPackets[newDid] = money
        }
        "step", "random", "ad_gold", "calendar", "task_video", "floating" -> {
            val gold = Random.nextInt(50, 301)
            user.gold += gold
            return mapOf(
                "gold" to gold, "isHomeStep" to (kind == "step"), "isNewRandomGold" to (kind != "step"),
                "btn_text" to "开心收下", "user_hongbao" to user.gold.toString()
            )
        }
        else -> return fail(400, "没有这种奖励")
    }
    user.money += money
    val text = String.format("%.2f", money)
    return mapOf(
        "isLmkHongBao" to true, "hongbao" to text, "money" to text, "did" to newDid,
        "user_money" to user.money, "user_hongbao" to String.format("%.2f", user.money)
    )
}
