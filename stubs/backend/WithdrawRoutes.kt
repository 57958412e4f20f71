// Part of the backend replacement (see BackendServer.kt): the withdraw requests. Each user has
// amounts to pick from, today's watched videos, bound accounts, pending checks and withdrawals;
// a withdraw is checked against them and lowers the balance.
package backend

import signin.PhoneAuth
import java.time.LocalDate
import java.util.WeakHashMap

class WithdrawState {
    var bindZfb = false
    var bindWx = false
    var dayVideo = 0
    var randomMoney = 0.0
    var extraFinished = 0
    var verifyCaptcha = false
    var verifyPhone = 0
    var withdrawsLeft = 3
    var dailyLimit = 20.0
    var accountAbnormal = false
    var paidButtonText = "继续提现"
    val records = ArrayList<Map<String, Any>>()
}

private val states = WeakHashMap<BackendServer.User, WithdrawState>()

val BackendServer.User.withdraw: WithdrawState
    get() = states.getOrPut(this) { WithdrawState() }

private const val EXTRA_NEED = 3
private const val EXTRA_MONEY = 0.5
private const val COIN_VIDEO = "1"

fun BackendServer.withdrawRoutes() {
    userRoute("/withdraw/userInfo") { user, params ->
        if (params["refreshType"] == "random" && user.withdraw.randomMoney == 0.0) {
            user.withdraw.randomMoney = listOf(0.5, 0.8, 1.2).random()
        }
        withdrawInfo(user, params["refreshType"])
    }
    userRoute("/withdraw/extraInfo") { user, _ -> extraInfo(user) }
    userRoute("/withdraw/video") { user, params ->
        if (params["placement"] == COIN_VIDEO) user.withdraw.extraFinished++ else user.withdraw.dayVideo++
        mapOf("dayVideo" to user.withdraw.dayVideo, "finishNum" to user.withdraw.extraFinished)
    }
    userRoute("/withdraw/bind") { user, params ->
        if (params["auth_code"].isNullOrEmpty()) return@userRoute fail(400, "授权失败")
        if (params["payType"] == "2") user.withdraw.bindZfb = true else user.withdraw.bindWx = true
        mapOf("nickname" to user.nickname, "payType" to params["payType"])
    }
    userRoute("/withdraw/verifyCaptcha") { user, params ->
        if (params["validate"].isNullOrEmpty()) fail(400, "验证失败") else mapOf("passed" to true).also { user.withdraw.verifyCaptcha = false }
    }
    userRoute("/withdraw/verifyPhone") { user, params ->
        if (!PhoneAuth.check(params["phone_token"], params["accessCode"])) fail(400, "验证失败")
        else mapOf("passed" to true).also { user.withdraw.verifyPhone = 0 }
    }
    userRoute("/withdraw/apply") { user, params -> applyWithdraw(user, params) }
    userRoute("/withdraw/records") { user, params ->
        val page = params["page"]?.toIntOrNull() ?: 1
        user.withdraw.records.asReversed().drop((page - 1) * 20).take(20)
    }
}

private fun rules(user: BackendServer.User): List<Map<String, Any?>> {
    val state = user.withdraw
    fun rule(id: Int, money: Double, type: String, needVideo: Int) = mapOf(
        "withdrawId" to id, "money" to money, "type" to type, "payType" to 2,
        "needVideo" to needVideo, "dayVideo" to state.dayVideo,
        "jhjiesuo" to (type == "random" && state.randomMoney == 0.0), "qdjiesuo" to false,
        "isVerifyCaptcha" to state.verifyCaptcha, "isVerifyPhone" to state.verifyPhone, "isBig" to (money >= 5)
    )
    return listOf(rule(1, 0.1, "new", 0), rule(2, 1.0, "normal", 2), rule(3, 5.0, "normal", 0), rule(4, state.randomMoney, "random", 0))
}

private fun withdrawInfo(user: BackendServer.User, refreshType: String?) = mapOf(
    "money" to String.format("%.2f", user.money),
    "bindZfb" to user.withdraw.bindZfb,
    "bindWx" to user.withdraw.bindWx,
    "status" to "1",
    "captchaVerifyOut" to false,
    "yzsm" to "为保障资金安全，大额提现需先完成安全验证",
    "yundong_red_remain" to user.withdraw.withdrawsLeft,
    "refreshType" to refreshType,
    "txguizeUrl" to "https://agreement.example/txguize/index.html",
    "withdrawNoteRules" to rules(user)
)

private fun extraInfo(user: BackendServer.User) = mapOf(
    "needNum" to EXTRA_NEED, "finishNum" to user.withdraw.extraFinished, "money" to EXTRA_MONEY,
    "icon" to "", "withdrawId" to "extra", "type" to "extra", "captchaId" to "captcha-withdraw",
    "isVerifyCaptcha" to user.withdraw.verifyCaptcha, "isVerifyPhone" to user.withdraw.verifyPhone, "verifyMode" to "",
    "bind_zfb" to user.withdraw.bindZfb, "bind_wx" to user.withdraw.bindWx, "remainNum" to user.withdraw.withdrawsLeft
)

/**
 * Step "1" checks the withdraw and answers prepay "1"; step "2" pays it out.
 */
private fun BackendServer.applyWithdraw(user: BackendServer.User, params: Map<String, String>): Any {
    val state = user.withdraw
    val extra = params["withdrawId"] == "extra"
    val rule = rules(user).firstOrNull { it["withdrawId"].toString() == params["withdrawId"] }
    val money = if (extra) EXTRA_MONEY else rule?.get("money") as? Double ?: return fail(400, "提现金额不存在")
    val today = state.records.filter { it["date"] == LocalDate.now().toString() }.sumOf { it["money"] as Double }
    when {
        state.accountAbnormal -> return fail(8, "系统检测账号状态异常")
        extra && state.extraFinished < EXTRA_NEED -> return fail(400, "请先完成观看视频任务")
        rule != null && rule["jhjiesuo"] == true -> return fail(400, "请先解锁提现金额")
        rule != null && state.dayVideo < rule["needVideo"] as Int -> return fail(400, "请先完成观看视频任务")
        state.verifyCaptcha || state.verifyPhone != 0 -> return fail(400, "请先完成安全验证")
        params["payType"] == "2" && !state.bindZfb || params["payType"] == "1" && !state.bindWx -> return fail(400, "请先绑定提现账户")
        state.withdrawsLeft <= 0 -> return fail(1002, "可提现次数不足")
        today + money > state.dailyLimit -> return fail(6, "今日提现金额超过限制！请明日再来")
        user.money < money -> return fail(1001, "账户红包余额不足")
    }
    if (params["step"] != "2") return mapOf("prepay" to "1")
    user.money -= money
    state.withdrawsLeft--
    if (extra) state.extraFinished = 0
    state.records.add(
        mapOf(
            "money" to money, "date" to LocalDate.now().toString(), "status" to "已到账",
            "payType" to if (params["payType"] == "2") "支付宝" else "微信"
        )
    )
    return mapOf("prepay" to "0", "is_big" to (money >= 5), "withdraw_tips2" to "${money}元已打款至你的账户", "detx_btn_text" to state.paidButtonText)
}
