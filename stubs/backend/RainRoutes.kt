// Part of the backend replacement (see BackendServer.kt): the red-envelope rain tab. Each user
// signs up once (with the account to withdraw to), then has plays (a play is followed by a cooling
// pause), tasks that grant plays, and a balance that counts up to a 100-yuan withdraw.
package backend

import signin.PhoneAuth
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.temporal.ChronoUnit
import java.util.WeakHashMap

class RainState {
    var signed = false
    var entered = false
    var payType = 2
    var plays = 1
    var coolUntil = 0L
    var red = 0.0
    var gold = 0
    var lastWin = 0.0
    var doubled = true
    var verifyCaptcha = false
    var verifyPhone = false
    var finished = false

    /** Task renWuId to its status: "0" to do, "1" done and claimable, "2" claimed. */
    val tasks = linkedMapOf("1" to "0", "2" to "0", "3" to "0", "4" to "0")
}

private val rainStates = WeakHashMap<BackendServer.User, RainState>()

val BackendServer.User.rain: RainState
    get() = rainStates.getOrPut(this) { RainState() }

const val RAIN_COOLING_SECONDS = 60
const val RAIN_TARGET = 100.0
private const val SIGN_MONEY = 1.0
private const val MONEY_PER_ENVELOPE = 0.05
private const val MAX_ENVELOPES = 40
private val TASK_TITLES = mapOf("1" to "成语答题", "2" to "幸运转盘", "3" to "抢红包", "4" to "看视频")

private fun yuan(value: Double) = String.format("%.2f", value)

fun BackendServer.rainRoutes() {
    userRoute("/rain/first") { user, _ ->
        val rain = user.rain
        val first = !rain.entered
        rain.entered = true
        if (first) rain.plays++
        // 1 while not signed up: the tab offers the sign-up.
        mapOf("firstEnter" to if (rain.finished) 2 else if (!rain.signed) 1 else 0, "bmNum" to if (rain.signed) 1 else 0,
            "isWx" to user.withdraw.bindWx, "reward" to if (first) 1 else 0)
    }
    userRoute("/rain/info") { user, params -> rainInfo(user, params["type"]) }
    userRoute("/rain/payType") { user, params ->
        user.rain.payType = params["payType"]?.toIntOrNull() ?: return@userRoute fail(400, "参数错误")
        mapOf("payType" to user.rain.payType)
    }
    userRoute("/rain/sign") { user, params ->
        val rain = user.rain
        if (rain.signed) return@userRoute fail(400, "已报名")
        rain.signed = true
        rain.payType = params["payType"]?.toIntOrNull() ?: rain.payType
        rain.red += SIGN_MONEY
        mapOf("uGold" to SIGN_MONEY, "random_money" to yuan(rain.red))
    }
    userRoute("/rain/single") { user, _ -> mapOf("random_money" to yuan(user.rain.red)) }
    userRoute("/rain/start") { user, _ ->
        val rain = user.rain
        when {
            !rain.signed -> fail(400, "请先报名")
            rain.finished -> fail(400, "本轮红包雨活动已结束")
            System.currentTimeMillis() < rain.coolUntil -> fail(400, "红包雨冷却中")
            rain.plays <= 0 -> fail(400, "完成任务后可玩")
            else -> {
                rain.plays--
                rain.coolUntil = System.currentTimeMillis() + RAIN_COOLING_SECONDS * 1000L
                mapOf("shengYuTimes" to rain.plays)
            }
        }
    }
    userRoute("/rain/result") { user, params ->
        val rain = user.rain
        val count = (params["count"]?.toIntOrNull() ?: 0).coerceIn(0, MAX_ENVELOPES)
        rain.lastWin = minOf(count * MONEY_PER_ENVELOPE, RAIN_TARGET - rain.red).coerceAtLeast(0.0)
        rain.red += rain.lastWin
        rain.gold += count * 10
        rain.doubled = false
        mapOf("money" to yuan(rain.lastWin), "type" to if (rain.lastWin > 0) 1 else 0)
    }
    userRoute("/rain/double") { user, _ ->
        val rain = user.rain
        if (rain.doubled) return@userRoute fail(400, "已翻倍")
        rain.doubled = true
        val extra = minOf(rain.lastWin, RAIN_TARGET - rain.red)
        rain.red += extra
        mapOf("money" to yuan(rain.lastWin + extra), "type" to 1)
    }
    userRoute("/rain/task/start") { user, params ->
        val id = params["renWuId"]
        if (user.rain.tasks[id] != "0") return@userRoute fail(400, "任务不可做")
        // Going to a page or the wheel counts as doing it; the video task is done by its video.
        if (id != "4") user.rain.tasks[id!!] = "1"
        mapOf("status" to user.rain.tasks[id])
    }
    userRoute("/rain/task/video") { user, params ->
        if (user.rain.tasks[params["renWuId"]] != "0") return@userRoute fail(400, "任务不可做")
        user.rain.tasks[params["renWuId"]!!] = "1"
        mapOf("status" to "1")
    }
    userRoute("/rain/task/claim") { user, params ->
        val id = params["id"]
        if (user.rain.tasks[id] != "1") return@userRoute fail(400, "任务未完成")
        user.rain.tasks[id!!] = "2"
        user.rain.plays++
        mapOf("shengYuTimes" to user.rain.plays)
    }
    userRoute("/rain/withdrawInfo") { user, _ ->
        val rain = user.rain
        if (rain.red < RAIN_TARGET) return@userRoute fail(400, "余额满100元可提现")
        mapOf("isZf" to user.withdraw.bindZfb, "isWx" to user.withdraw.bindWx, "money" to yuan(rain.red),
            "tid" to "rain", "type" to "hby", "isVerifyCaptcha" to rain.verifyCaptcha, "isVerifyPhone" to rain.verifyPhone,
            "captchaId" to "rain-withdraw", "verifyMode" to "slide")
    }
    userRoute("/rain/verifyCaptcha") { user, params ->
        if (params["validate"].isNullOrEmpty()) fail(400, "验证失败") else mapOf("passed" to true).also { user.rain.verifyCaptcha = false }
    }
    userRoute("/rain/verifyPhone") { user, params ->
        if (!PhoneAuth.check(params["phone_token"], params["accessCode"])) fail(400, "验证失败") else mapOf("passed" to true).also { user.rain.verifyPhone = false }
    }
    userRoute("/rain/withdraw") { user, params ->
        val rain = user.rain
        val money = params["money"]?.toDoubleOrNull() ?: return@userRoute fail(400, "参数错误")
        val bound = if (params["payType"] == "2") user.withdraw.bindZfb else user.withdraw.bindWx
        when {
            !bound -> fail(400, "请先绑定提现账户")
            rain.verifyCaptcha || rain.verifyPhone -> fail(400, "请先完成验证")
            money > rain.red || rain.red < RAIN_TARGET -> fail(400, "余额不足")
            else -> {
                rain.red -= money
                rain.finished = true
                user.withdraw.records.add(mapOf("money" to money, "date" to LocalDate.now().toString(), "status" to "已到账",
                    "payType" to if (params["payType"] == "2") "支付宝" else "微信"))
                mapOf("prepay" to "0")
            }
        }
    }
}

/**
 * The tab's state; [type] "1" asks it after the account to sign up with was picked, which sends a
 * user not signed up to the sign-up page (updateType 1).
 */
private fun rainInfo(user: BackendServer.User, type: String?): Map<String, Any?> {
    val rain = user.rain
    val now = System.currentTimeMillis()
    val cooling = now < rain.coolUntil
    val midnight = LocalDateTime.now().toLocalDate().plusDays(1).atTime(LocalTime.MIDNIGHT)
    val tasks = rain.tasks.entries.mapIndexed { index, (id, status) ->
        mapOf("id" to index + 1, "taskId" to id, "renWuId" to id, "status" to status, "title" to TASK_TITLES[id])
    }
    val cha = RAIN_TARGET - rain.red
    return mapOf(
        "updateType" to if (!rain.signed && type == "1") 1 else 0,
        "renwu" to tasks,
        "nextTime" to ChronoUnit.SECONDS.between(LocalDateTime.now(), midnight),
        "red" to yuan(rain.red),
        "is_zf" to user.withdraw.bindZfb,
        "is_wx" to user.withdraw.bindWx,
        "user_pic" to "",
        "user_name" to user.nickname,
        "wt_gold" to rain.gold,
        "wt_gold_cha" to 100 - rain.gold % 100,
        "cha" to yuan(cha),
        "cha_gold" to (cha * 100).toInt(),
        "shengYuTimes" to rain.plays.toString(),
        "is_over" to when {
            rain.red >= RAIN_TARGET -> 2
            rain.finished -> 3
            rain.plays == 0 && !cooling && rain.tasks.values.all { it == "2" } -> 1
            else -> 0
        },
        "is_cool" to if (cooling) 1 else 0,
        "cooling_duration" to if (cooling) ((rain.coolUntil - now) / 1000).toInt() + 1 else -1,
        "gz_url" to "https://rain.example/rule",
        "kefu_url" to "https://rain.example/kefu"
    )
}
