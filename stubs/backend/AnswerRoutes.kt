// Part of the backend replacement (see BackendServer.kt): the 1000-yuan answer challenge. Each
// user signs up for a timed challenge, passes levels, has lives, a balance of answer rewards
// and withdraws; the challenge's result is worked out when its time is up.
package backend

import java.util.WeakHashMap

class AnswerState {
    /** 1 not signed up, 2 in a challenge, 3 the activity ended, 4 passed. */
    var status = 1
    var signUps = 0
    var maxSignUps = 3
    var levelsPassed = 0
    var endsAt = 0L
    var lives = 5
    var bindPhone = false
    var redMoney = 0.0
    /** The last challenge's result status (2 passed, 5 failed), once it has one. */
    var result: Int? = null
    var resultLevels = 0
    var applied: Int? = null
    var captchaFails = 0
    /** The answer page: the level the user is on, right answers so far, lives lost when. */
    var questionNum = 1
    var rightTotal = 0
    var rightStreak = 0
    var lifeLostAt = 0L
    var pendingRed = 0.0
    var randomRed = 0.0
    var closeRed = 0
    var redsOpened = ArrayList<Int>()
    val tasksClaimed = HashSet<String>()
}

private val answerStates = WeakHashMap<BackendServer.User, AnswerState>()

val BackendServer.User.answer: AnswerState
    get() = answerStates.getOrPut(this) { AnswerState() }

const val CHALLENGE_LEVELS = 1000
const val MAX_LIVES = 5
const val LIFE_SECONDS = 600
const val RANDOM_RED_STREAK = 3
const val DAILY_REDS = 3
private val idioms = listOf("一心一意", "三心二意", "五湖四海", "七上八下", "十全十美", "万紫千红", "春暖花开", "画蛇添足", "守株待兔", "对牛弹琴")
const val CHALLENGE_MILLIS = 30 * 60 * 1000L
private const val LIVES_PER_VIDEO = 3
private const val CAPTCHA_TRIES = 3

/** The withdraw amounts of the answer pages: id, money, pay ways and the right answers they need. */
private class Amount(val id: String, val money: Double, val payWays: Int, val rightAnswers: Int)

private val answerAmounts = listOf(Amount("a1", 0.3, 1, 1), Amount("a2", 1.0, 1, 20), Amount("a3", 5.0, 2, 100))

fun BackendServer.answerRoutes() {
    answerPageRoutes()
    userRoute("/answer/winHome") { user, _ -> winHome(user) }
    userRoute("/answer/withdrawInfo") { user, _ -> answerWithdrawInfo(user) }
    userRoute("/answer/signUp") { user, _ ->
        val state = user.answer.also { it.finish() }
        when {
            state.status == 2 -> fail(400, "闯关进行中")
            state.status >= 3 -> fail(400, "闯关活动已结束")
            state.signUps >= state.maxSignUps -> fail(400, "闯关次数已用完")
            else -> {
                state.status = 2
                state.signUps++
                state.levelsPassed = 0
                state.endsAt = System.currentTimeMillis() + CHALLENGE_MILLIS
                "1"
            }
        }
    }
    userRoute("/answer/result") { user, _ ->
        val state = user.answer.also { it.finish() }
        mapOf("bm_cg_status" to state.result, "bm_surplus_count" to state.maxSignUps - state.signUps, "cg_num" to state.resultLevels)
    }
    userRoute("/answer/restart") { user, _ ->
        val state = user.answer
        if (state.status != 1 || state.signUps < state.maxSignUps) return@userRoute fail(400, "还有闯关机会")
        state.signUps = 0
        state.result = null
        mapOf("signUps" to 0)
    }
    userRoute("/answer/withdraw") { user, params -> answerWithdraw(user, params) }
    userRoute("/answer/captchaFail") { user, _ ->
        val state = user.answer
        state.captchaFails++
        val out = state.captchaFails >= CAPTCHA_TRIES
        mapOf("captcha_verify_out" to out, "captcha_verify_out_text" to if (out) "验证次数过多，请明日再试" else "验证失败，请重试")
    }
    userRoute("/answer/alipayAuth") { user, _ -> mapOf("auth_str" to "apiname=com.alipay.account.auth&target_id=${user.uid}") }
    userRoute("/answer/bindPhone") { user, params ->
        if (params["token"].isNullOrEmpty() || params["accessCode"].isNullOrEmpty()) fail(400, "验证失败")
        else mapOf("bind_phone" to true).also { user.answer.bindPhone = true }
    }
    userRoute("/answer/applyWithdraw") { user, params ->
        val state = user.answer
        when {
            state.status != 4 -> fail(400, "闯关成功后才能申请提现")
            !state.bindPhone -> fail(400, "请先完成安全验证")
            state.applied != null -> fail(400, "已提交提现申请")
            else -> mapOf("type" to params["type"]).also { state.applied = params["type"]?.toIntOrNull() }
        }
    }
}

/**
 * A challenge whose time is up ends: passed with all its levels, else failed.
 */
private fun AnswerState.finish() {
    if (status != 2 || System.currentTimeMillis() < endsAt) return
    resultLevels = levelsPassed
    if (levelsPassed >= CHALLENGE_LEVELS) {
        status = 4
        result = 2
    } else {
        status = 1
        result = 5
    }
}

private fun winHome(user: BackendServer.User): Map<String, Any?> {
    val state = user.answer.also { it.finish() }
    val remaining = if (state.status == 2) ((state.endsAt - System.currentTimeMillis()) / 1000).coerceAtLeast(0) else 0
    val next = answerAmounts.firstOrNull { it.money > state.redMoney }
    return mapOf(
        "bmCgStatus" to state.status,
        "cgingInfo" to mapOf("remainingTime" to remaining, "cgNum" to state.levelsPassed),
        "bm_count" to state.signUps,
        "drawRule" to mapOf(
            "money" to if (state.status == 3) "0" else CHALLENGE_LEVELS.toString(),
            "num" to CHALLENGE_LEVELS - state.levelsPassed,
            "routine_money" to String.format("%.2f", ((next?.money ?: 0.0) - state.redMoney).coerceAtLeast(0.0))
        ),
        "live" to mapOf("lives" to state.lives()),
        "bind_phone" to state.bindPhone,
        "bind_ali" to user.withdraw.bindZfb,
        "bind_wx" to user.withdraw.bindWx,
        "ctivity_rules_link" to "https://agreement.example/answer/rules/index.html"
    )
}

private fun BackendServer.answerWithdrawInfo(user: BackendServer.User) = mapOf(
    "list" to answerAmounts.map { amount ->
        mapOf(
            "place" to 3, "withdraw_id" to amount.id, "money" to amount.money.toString(), "txfs" to amount.payWays,
            "jlsp_num" to if (amount.money >= 5) 1 else 0, "is_verify_captcha" to user.withdraw.verifyCaptcha,
            "is_verify_phone" to user.withdraw.verifyPhone, "captcha_id" to "captcha-answer", "verify_mode" to "MODE_CAPTCHA"
        )
    },
    "lb_list" to users.values.flatMap { other -> other.withdraw.records.filter { it["source"] == "answer" }.map { other.nickname to it["money"] } }
        .takeLast(10).map { (name, money) -> mapOf("nickname" to name, "money" to money.toString()) }
)

/**
 * Step "1" checks the withdraw, step "2" pays it from the answer rewards.
 */
private fun BackendServer.answerWithdraw(user: BackendServer.User, params: Map<String, String>): Any {
    val amount = answerAmounts.firstOrNull { it.id == params["withdraw_id"] } ?: return fail(400, "提现金额不存在")
    val money = amount.money
    val state = user.withdraw
    when {
        user.answer.rightTotal < amount.rightAnswers -> return fail(400, "再答对${amount.rightAnswers - user.answer.rightTotal}题即可提现")
        params["type"] == "2" && !state.bindZfb || params["type"] == "1" && !state.bindWx -> return fail(400, "请先绑定提现账户")
        state.verifyPhone != 0 -> return fail(400, "请先完成安全验证")
        user.answer.redMoney < money -> return fail(1001, "账户红包余额不足")
    }
    // The captcha comes between the check and the payment.
    if (params["step"] != "2") return mapOf("money" to money.toString())
    if (state.verifyCaptcha) return fail(400, "请先完成安全验证")
    user.answer.redMoney -= money
    state.records.add(
        mapOf(
            "money" to money, "date" to java.time.LocalDate.now().toString(), "status" to "已到账", "source" to "answer",
            "payType" to if (params["type"] == "2") "支付宝" else "微信"
        )
    )
    return mapOf(
        "money" to money.toString(), "is_big" to (money >= 5), "withdraw_tips2" to "${money}元已打款至你的${if (params["type"] == "2") "支付宝" else "微信"}",
        "withdraw_tips_title" to "提现任务", "withdraw_tips" to "继续答题，赚更多红包", "waiter_url" to "https://agreement.example/kefu/index.html"
    )
}

/**
 * Lives refill one every [LIFE_SECONDS] after one was lost, up to [MAX_LIVES].
 */
private fun AnswerState.lives(): Int {
    if (lives < MAX_LIVES && lifeLostAt > 0) {
        val refilled = ((System.currentTimeMillis() - lifeLostAt) / 1000 / LIFE_SECONDS).toInt()
        if (refilled > 0) {
            lives = minOf(MAX_LIVES, lives + refilled)
            lifeLostAt += refilled * LIFE_SECONDS * 1000L
        }
    }
    return lives
}

private fun AnswerState.live() = mapOf(
    "lives" to lives(),
    "next_live_time" to if (lives >= MAX_LIVES) -1 else (LIFE_SECONDS - (System.currentTimeMillis() - lifeLostAt) / 1000).coerceAtLeast(0)
)

/**
 * The level's idiom with one character left out, and four characters to pick from.
 */
fun question(num: Int): Map<String, Any> {
    val idiom = idioms[(num - 1) % idioms.size]
    val gap = num % 4
    val others = idioms.map { it[gap].toString() }.filter { it != idiom[gap].toString() }.distinct()
    val options = (others.drop(num % others.size) + others).take(3) + idiom[gap].toString()
    return mapOf(
        "question_num" to num, "id" to num.toString(), "question" to idiom.replaceRange(gap, gap + 1, "□"),
        "options" to options.sortedBy { (it.hashCode() + num) % 7 }, "answer" to idiom[gap].toString()
    )
}

private fun BackendServer.User.answerPage() = mapOf(
    "remove_red_num" to DAILY_REDS - answer.redsOpened.size,
    "withdrawalLimit" to answerAmounts.first { it.money > answer.redMoney || it == answerAmounts.last() }.money,
    "withdrawal_limit" to answerAmounts.first { it.money > answer.redMoney || it == answerAmounts.last() }.money,
    "live" to answer.live()
)

private fun withdrawRuleMsg(state: AnswerState): String? {
    val next = answerAmounts.firstOrNull { it.rightAnswers > state.rightTotal } ?: return null
    return "再答对<font color='#F54322'>${next.rightAnswers - state.rightTotal}</font>题，可提现${next.money}元"
}

/**
 * An answer task of tab 1 (daily) or 2 (achievements): its type (1 sign in, 2/4/7 answer,
 * 8 withdraw) and whether it is done.
 */
private class AnswerTask(val id: String, val tab: Int, val type: Int, val title: String, val red: Double, val done: Boolean) {
    fun bean(user: BackendServer.User) = mapOf(
        "id" to id, "type" to type, "title" to title, "red" to String.format("%.2f", red),
        "status" to when {
            id in user.answer.tasksClaimed -> 2
            done -> 1
            else -> 0
        }
    )
}

private fun answerTasks(user: BackendServer.User): List<AnswerTask> {
    val state = user.answer
    val answerWithdrawn = user.withdraw.records.any { it["source"] == "answer" }
    return listOf(
        AnswerTask("sign", 1, 1, "每日签到", 0.05, user.signedOn == java.time.LocalDate.now()),
        AnswerTask("answer3", 1, 2, "答对3题", 0.1, state.rightTotal >= 3),
        AnswerTask("answer10", 1, 4, "答对10题", 0.2, state.rightTotal >= 10),
        AnswerTask("level50", 2, 7, "闯过50关", 0.5, state.levelsPassed >= 50),
        AnswerTask("withdraw", 2, 8, "完成一次答题提现", 0.3, answerWithdrawn)
    )
}

fun BackendServer.answerPageRoutes() {
    userRoute("/answer/question") { user, _ ->
        val state = user.answer
        user.answerPage() + mapOf(
            "ti_li_url" to "https://agreement.example/tili/index.html",
            "user_profile" to mapOf("close_red_num" to state.closeRed),
            "questions" to question(state.questionNum) - "answer"
        )
    }
    userRoute("/answer/submit") { user, params ->
        val state = user.answer
        if (params["id"] != state.questionNum.toString()) return@userRoute fail(400, "题目已更新")
        if (state.lives() <= 0) return@userRoute fail(400, "体力不足")
        val right = params["answer"] == question(state.questionNum)["answer"]
        if (right) {
            state.questionNum++
            state.rightTotal++
            state.rightStreak++
            if (state.status == 2) state.levelsPassed++
            state.pendingRed = 0.05 + (state.rightTotal % 5) * 0.01
            if (state.rightStreak % RANDOM_RED_STREAK == 0) state.randomRed = 0.1
        } else {
            if (state.lives == MAX_LIVES) state.lifeLostAt = System.currentTimeMillis()
            state.lives--
            state.rightStreak = 0
        }
        mapOf("right" to right, "withdraw_rule_msg" to withdrawRuleMsg(state), "user_live" to state.live(), "random_red" to if (right) state.randomRed else 0.0)
    }
    userRoute("/answer/redPacket") { user, _ ->
        val state = user.answer
        if (state.pendingRed <= 0) return@userRoute fail(400, "暂无红包")
        val next = answerAmounts.firstOrNull { it.money > state.redMoney } ?: answerAmounts.last()
        mapOf(
            "hight" to String.format("%.2f", state.pendingRed * 2), "text_one" to "恭喜答对", "text_two" to "看视频最高可领",
            "jin_du" to mapOf("str1" to "再领<font color='#FFD54F'>${String.format("%.2f", (next.money - state.redMoney).coerceAtLeast(0.0))}元</font>可提现${next.money}元",
                "start" to String.format("%.2f", state.redMoney * 100), "end" to (next.money * 100).toInt()),
            "continue_cp_num" to 3
        )
    }
    userRoute("/answer/takeRed") { user, params ->
        val state = user.answer
        if (state.pendingRed <= 0) return@userRoute fail(400, "红包已领取")
        val red = state.pendingRed * (if (params["times"] == "2") 2 else 1)
        state.redMoney += red
        state.pendingRed = 0.0
        state.closeRed = 0
        mapOf("red" to red)
    }
    userRoute("/answer/closeRed") { user, _ -> mapOf("close_red_num" to (++user.answer.closeRed)).also { user.answer.pendingRed = 0.0 } }
    userRoute("/answer/takeRandomRed") { user, _ ->
        val state = user.answer
        if (state.randomRed <= 0) return@userRoute fail(400, "红包已领取")
        mapOf("red" to state.randomRed).also { state.redMoney += state.randomRed; state.randomRed = 0.0 }
    }
    // The home's free energy grants the same lives.
    for (path in listOf("/answer/takeLives", "/home/freeEnergy")) userRoute(path) { user, _ ->
        val state = user.answer
        state.lives = state.lives() + LIVES_PER_VIDEO
        state.live()
    }
    userRoute("/answer/redList") { user, _ ->
        if (user.answer.redsOpened.size >= DAILY_REDS) fail(400, "今日红包已拆完，请明日再来")
        else (0 until 6).map { mapOf("index" to it, "status" to if (it in user.answer.redsOpened) 0 else 1) }
    }
    userRoute("/answer/openRed") { user, params ->
        val state = user.answer
        val index = params["index"]?.toIntOrNull() ?: return@userRoute fail(400, "红包不存在")
        when {
            state.redsOpened.size >= DAILY_REDS -> fail(400, "今日红包已拆完，请明日再来")
            index in state.redsOpened -> fail(400, "红包已拆开")
            else -> {
                state.redsOpened.add(index)
                val red = 0.02 * (index + 1)
                state.redMoney += red
                mapOf("red" to red)
            }
        }
    }
    userRoute("/answer/page") { user, _ -> user.answerPage() }
    userRoute("/answer/wallet") { user, _ ->
        val state = user.answer.also { it.finish() }
        mapOf(
            "money" to String.format("%.2f", state.redMoney), "bind_zfb" to user.withdraw.bindZfb, "bind_wx" to user.withdraw.bindWx,
            "bmCgStatus" to state.status, "lives" to state.lives(), "video_day_num" to 3,
            "ctivity_rules_link" to "https://agreement.example/answer/rules/index.html",
            "yzsm" to "为保障资金安全，大额提现需先完成安全验证",
            "level_withdraw" to mapOf(
                "title" to "答题提现", "desc" to "已答对${state.rightTotal}题",
                "rule_list" to answerAmounts.map {
                    mapOf(
                        "money" to it.money, "title" to "答对${it.rightAnswers}题可提现", "withdraw_id" to it.id,
                        "withdraw_status" to if (state.rightTotal >= it.rightAnswers) 2 else 1,
                        "is_verify_phone" to user.withdraw.verifyPhone, "is_verify_captcha" to user.withdraw.verifyCaptcha,
                        "is_big" to (it.money >= 5), "jlsp_num" to if (it.money >= 5) 1 else 0,
                        "captcha_id" to "captcha-answer", "verify_mode" to "MODE_CAPTCHA"
                    )
                }
            )
        )
    }
    userRoute("/answer/tasks") { user, params ->
        mapOf("taskList" to answerTasks(user).filter { it.tab.toString() == params["type"] }.map { it.bean(user) })
    }
    userRoute("/answer/taskReward") { user, params ->
        val task = answerTasks(user).firstOrNull { it.id == params["id"] } ?: return@userRoute fail(400, "任务不存在")
        when {
            task.id in user.answer.tasksClaimed -> fail(400, "奖励已领取")
            !task.done -> fail(400, "任务未完成")
            else -> mapOf("red" to String.format("%.2f", task.red)).also {
                user.answer.tasksClaimed.add(task.id)
                user.answer.redMoney += task.red
            }
        }
    }
    userRoute("/kefu/open") { user, _ -> mapOf("uid" to user.uid) }
}
