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
}

private val answerStates = WeakHashMap<BackendServer.User, AnswerState>()

val BackendServer.User.answer: AnswerState
    get() = answerStates.getOrPut(this) { AnswerState() }

const val CHALLENGE_LEVELS = 1000
const val CHALLENGE_MILLIS = 30 * 60 * 1000L
private const val LIVES_PER_VIDEO = 3
private const val CAPTCHA_TRIES = 3

/** The withdraw amounts of the challenge page: id, money, pay ways, reward video first. */
private val answerAmounts = listOf(Triple("a1", 0.3, 1), Triple("a2", 1.0, 1), Triple("a3", 5.0, 2))

fun BackendServer.answerRoutes() {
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
    userRoute("/answer/takeLives") { user, _ -> mapOf("lives" to (user.answer.lives + LIVES_PER_VIDEO).also { user.answer.lives = it }) }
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
    val next = answerAmounts.firstOrNull { it.second > state.redMoney }
    return mapOf(
        "bmCgStatus" to state.status,
        "cgingInfo" to mapOf("remainingTime" to remaining, "cgNum" to state.levelsPassed),
        "bm_count" to state.signUps,
        "drawRule" to mapOf(
            "money" to if (state.status == 3) "0" else CHALLENGE_LEVELS.toString(),
            "num" to CHALLENGE_LEVELS - state.levelsPassed,
            "routine_money" to String.format("%.2f", ((next?.second ?: 0.0) - state.redMoney).coerceAtLeast(0.0))
        ),
        "live" to mapOf("lives" to state.lives),
        "bind_phone" to state.bindPhone,
        "bind_ali" to user.withdraw.bindZfb,
        "bind_wx" to user.withdraw.bindWx,
        "ctivity_rules_link" to "https://agreement.example/answer/rules/index.html"
    )
}

private fun BackendServer.answerWithdrawInfo(user: BackendServer.User) = mapOf(
    "list" to answerAmounts.map { (id, money, payWays) ->
        mapOf(
            "place" to 3, "withdraw_id" to id, "money" to money.toString(), "txfs" to payWays,
            "jlsp_num" to if (money >= 5) 1 else 0, "is_verify_captcha" to user.withdraw.verifyCaptcha,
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
    val amount = answerAmounts.firstOrNull { it.first == params["withdraw_id"] } ?: return fail(400, "提现金额不存在")
    val money = amount.second
    val state = user.withdraw
    when {
        params["type"] == "2" && !state.bindZfb || params["type"] == "1" && !state.bindWx -> return fail(400, "请先绑定提现账户")
        state.verifyCaptcha || state.verifyPhone != 0 -> return fail(400, "请先完成安全验证")
        user.answer.redMoney < money -> return fail(1001, "账户红包余额不足")
    }
    if (params["step"] != "2") return mapOf("money" to money.toString())
    user.answer.redMoney -= money
    state.records.add(
        mapOf(
            "money" to money, "date" to java.time.LocalDate.now().toString(), "status" to "已到账", "source" to "answer",
            "payType" to if (params["type"] == "2") "支付宝" else "微信"
        )
    )
    return mapOf("money" to money.toString(), "is_big" to (money >= 5))
}
