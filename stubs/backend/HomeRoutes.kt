// Part of the backend replacement: the home step page's data.
package backend

import java.time.LocalDate
import java.util.UUID
import java.util.WeakHashMap
import kotlin.random.Random

/**
 * home/index: the user's gold and balance and the daily tasks; the sign-in task shows claimed once
 * the user signed in today, the video task its count of today's videos; a guest's, the tasks alone.
 */
fun BackendServer.homeRoutes() {
    val index = { user: BackendServer.User ->
        val signed = user.signedOn == LocalDate.now()
        val video = user.videoTask
        val rows = listOf(
            Triple("每日签到", "qiandaotixian", if (signed) "已领取" else "去签到"),
            Triple("答题赚金币", "dati", "去答题"),
            Triple("抽红包", "chouhongbao", "去抽奖"),
            Triple("看视频领金币", "rewardVideo", "去观看"),
            Triple("冥想音乐", "music", "去听歌"),
            Triple("睡眠记录", "sleep", "去记录"),
            Triple("幸运翻牌", "flop", "去翻牌"),
            Triple("转盘抽奖", "index_guideLottery", "去抽奖"),
            Triple("限时提现", "sjjetx", "去提现"),
            Triple("逛逛赚金币", WEB_TASK, "去逛逛"),
            Triple("看视频赚现金", "", if (video.claimed) "已领取" else "领取")
        )
        val tasks = rows.mapIndexed { index, (title, action, button) ->
            mapOf(
                "index" to index, "title" to title, "url" to if (action == WEB_TASK) action else "walk://task?action=$action",
                "btnContent" to button, "rewardGold" to "100", "hasGotStepRed" to (index == 0 && signed), "finish_num" to "-1",
                "first" to (index == 0), "last" to (index == rows.size - 1), "withdraw_id" to if (action == "sjjetx") 1 else 0
            ) + if (action.isEmpty()) videoTaskRow(video) else emptyMap()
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
        mapOf("user" to userData, "task" to mapOf("list" to tasks), "newer_sign" to newerSignData(user))
    }
    // A guest (no uid) gets the tasks, with no user's data.
    val guest = BackendServer.User("", "", "", "")
    route("/home/index") { params ->
        if (params["uid"] == null) ok(index(guest) + mapOf("user" to emptyMap<String, Any>(), "newer_sign" to null)) else withUser(params, index)
    }
}

/**
 * The new user's 7-day sign-in: the days signed, the last one's date and the sign-in money left to
 * withdraw.
 */
class NewerSign {
    var days = 0
    var lastOn: LocalDate? = null
    var balance = 0.0
}

private val newerSigns = WeakHashMap<BackendServer.User, NewerSign>()

val BackendServer.User.newerSign: NewerSign
    get() = newerSigns.getOrPut(this) { NewerSign() }

private val NEWER_SIGN_MONEY = listOf(0.3, 0.5, 0.5, 0.8, 0.8, 1.0, 1.5)

/**
 * The 7-day sign-in's state: today is the day after the last signed one (the signed one on its
 * day), finished after 7 days. It pops (switch newer_sign_pop) while unfinished, or finished while
 * money is left to withdraw.
 */
private fun BackendServer.newerSignData(user: BackendServer.User): Map<String, Any?> {
    val sign = user.newerSign
    val finished = sign.days >= 7
    val today = if (finished || sign.lastOn == LocalDate.now()) sign.days else sign.days + 1
    val days = (1..7).map { day ->
        mapOf("day" to day, "money" to String.format("%.2f", NEWER_SIGN_MONEY[day - 1]), "is_today" to (day == today), "is_signed" to if (day <= sign.days) 1 else 0)
    }
    val balance = String.format("%.2f", sign.balance)
    return mapOf(
        "signed_finish" to finished, "sign_pop_switch" to (appConfig["newer_sign_pop"] == true && (!finished || sign.balance > 0)),
        "daily_gold" to days, "tx_daata" to mapOf("money" to balance, "shengyu_money" to balance, "type" to "1", "jlsp_num" to 0),
        "txgz_url" to "https://rules.example/sign", "yue_text" to "签到余额"
    )
}

private const val WEB_TASK = "https://tasks.example/shop"
private const val VIDEO_TASK_NEED = 3
private const val VIDEO_TASK_GOLD = 500

/**
 * The video task of the day: the reward videos watched today, and whether its reward was claimed.
 */
class VideoTask {
    var day: LocalDate = LocalDate.now()
    var videos = 0
    var claimed = false
}

private val videoTasks = WeakHashMap<BackendServer.User, VideoTask>()

val BackendServer.User.videoTask: VideoTask
    get() = videoTasks.getOrPut(this) { VideoTask() }.apply {
        if (day != LocalDate.now()) {
            day = LocalDate.now()
            videos = 0
            claimed = false
        }
    }

/**
 * The video task's row (rule 5, a reward video a tap): its count of videos, claimable once done.
 */
private fun videoTaskRow(video: VideoTask) = mapOf(
    "rule_id" to 5, "task_id" to "video", "need_num" to VIDEO_TASK_NEED, "finish_num" to minOf(video.videos, VIDEO_TASK_NEED).toString(),
    "is_tx" to video.claimed, "rewardGold" to VIDEO_TASK_GOLD.toString()
)

/**
 * The home page's state beyond the user's: the zero-threshold red packets still to double (by did),
 * the text-message codes sent and each user's last gold reward, which its video may double.
 */
private class HomeState {
    val redPackets = HashMap<String, Double>()
    val codes = HashMap<String, String>()
    val lastGolds = HashMap<String, Int>()
}

private val homeStates = WeakHashMap<BackendServer, HomeState>()

/**
 * The text-message codes sent, by user: what each user's phone received.
 */
val BackendServer.sentCodes: Map<String, String>
    get() = homeStates.getOrPut(this) { HomeState() }.codes

/**
 * The home page's requests: sign-in, rewards (gold, or red-packet money that a video may double),
 * the balance's withdraw info and withdrawals (checked and recorded as the withdraw screen's), the
 * text-message check and the reward of a watched video.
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
    userRoute("/home/newerSignIn") { user, params ->
        val sign = user.newerSign
        if (sign.days >= 7 || sign.lastOn == LocalDate.now() || params["day"] != (sign.days + 1).toString()) return@userRoute fail(400, "今天已签到")
        sign.days++
        sign.lastOn = LocalDate.now()
        sign.balance += NEWER_SIGN_MONEY[sign.days - 1]
        mapOf("day" to sign.days, "money" to String.format("%.2f", NEWER_SIGN_MONEY[sign.days - 1]))
    }
    userRoute("/home/reward") { user, params -> reward(user, params["kind"], params["did"], state) }
    userRoute("/reward/video") { user, params ->
        user.videoTask.videos++
        // What the video's position asked for: the random gold's double pays that gold again, the
        // new user's red packet its promised money, any other video VIDEO_GOLD.
        when (params["position"]) {
            RANDOM_GOLD_DOUBLE -> {
                val gold = state.lastGolds.remove(user.uid) ?: return@userRoute fail(400, "奖励已领取")
                user.gold += gold
                mapOf("gold" to gold, "user_hongbao" to user.gold.toString())
            }
            NEW_USER_RED_PACKET -> {
                val money = ((appConfig["userData"] as? Map<*, *>)?.get("money") as? String)?.removeSuffix("元")?.toDoubleOrNull() ?: 0.0
                user.money += money
                mapOf("money" to String.format("%.2f", money), "user_money" to user.money)
            }
            else -> {
                user.gold += VIDEO_GOLD
                mapOf("gold" to VIDEO_GOLD, "user_hongbao" to user.gold.toString())
            }
        }
    }
    userRoute("/home/withdrawInfo") { user, _ ->
        val state = user.withdraw
        mapOf(
            "money" to user.money, "bind_wx" to state.bindWx, "bind_ali" to state.bindZfb, "is_verify_captcha" to state.verifyCaptcha,
            "is_verify_phone" to (state.verifyPhone != 0), "captcha_id" to "captcha-home", "verify_mode" to ""
        )
    }
    userRoute("/home/withdraw") { user, params ->
        // A sign_day withdraws the 7-day sign-in's money left.
        val signIn = params["sign_day"] != null
        val amount = if (signIn) user.newerSign.balance else params["money"]?.toDoubleOrNull() ?: MIN_WITHDRAW
        val wechat = params["channel"] != "2"
        when {
            amount < 0.01 || amount > (if (signIn) user.newerSign.balance else user.money) + 1e-9 -> return@userRoute fail(400, "余额不足")
            user.withdraw.verifyCaptcha || user.withdraw.verifyPhone != 0 -> return@userRoute fail(400, "请先完成安全验证")
            if (wechat) !user.withdraw.bindWx else !user.withdraw.bindZfb -> return@userRoute fail(400, "请先绑定提现账户")
        }
        if (signIn) user.newerSign.balance -= amount else user.money -= amount
        // One list of withdrawals: the home's show in the withdraw records too.
        user.withdraw.records.add(
            mapOf("money" to amount, "date" to LocalDate.now().toString(), "status" to "已到账", "payType" to if (wechat) "微信" else "支付宝")
        )
        mapOf("payType" to if (wechat) 1 else 2, "money" to String.format("%.2f", amount), "risk" to 0)
    }
    userRoute("/home/hongbaoWithdraw") { user, _ ->
        if (user.money < 0.01) return@userRoute fail(400, "暂无可提现的红包")
        if (!user.withdraw.bindWx) return@userRoute fail(400, "请先绑定微信")
        val amount = user.money
        user.money = 0.0
        user.withdraw.records.add(mapOf("money" to amount, "date" to LocalDate.now().toString(), "status" to "已到账", "payType" to "微信"))
        mapOf("money" to String.format("%.2f", amount))
    }
    // A watched video counts for its task (by task_id): the video task is the one that counts videos.
    userRoute("/home/rewardVideoTask") { user, params ->
        if (params["task"] != "video") return@userRoute fail(400, "没有这个任务")
        mapOf("task" to "video", "finish_num" to ++user.videoTask.videos)
    }
    userRoute("/auth/sendCode") { user, params ->
        if (params["phone"]?.matches(Regex("1\\d{10}")) != true) return@userRoute fail(400, "手机号有误")
        state.codes[user.uid] = (1000 + Random.nextInt(9000)).toString()
        emptyMap<String, Any>()
    }
    userRoute("/auth/verifyCode") { user, params ->
        if (state.codes[user.uid] == null || state.codes[user.uid] != params["code"]) return@userRoute fail(400, "验证码错误")
        // The text message checked the phone, as the one-tap check would have.
        user.withdraw.verifyPhone = 0
        user.rain.verifyPhone = false
        emptyMap<String, Any>()
    }
}

private const val VIDEO_GOLD = 100
// The positions (the app's AdPlacement) of the random gold's double and of the new user's red packet.
private const val RANDOM_GOLD_DOUBLE = "25"
private const val NEW_USER_RED_PACKET = "11"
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
            state.lastGolds[user.uid] = gold
            return mapOf(
                "gold" to gold, "isHomeStep" to (kind == "step"), "isNewRandomGold" to (kind != "step"),
                "btn_text" to "开心收下", "user_hongbao" to user.gold.toString()
            )
        }
        "task" -> {
            val video = user.videoTask
            if (video.videos < VIDEO_TASK_NEED) return fail(400, "任务还没完成")
            if (video.claimed) return fail(400, "奖励已领取")
            video.claimed = true
            user.gold += VIDEO_TASK_GOLD
            return mapOf("gold" to VIDEO_TASK_GOLD, "isNewRandomGold" to true, "btn_text" to "开心收下", "user_hongbao" to user.gold.toString())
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
