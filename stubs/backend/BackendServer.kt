// Replacement for the app's backend server (the real one can't be had here): a small HTTP server
// on 127.0.0.1 with in-memory state, answering the requests the app's network layer makes
// (form POSTs, JSON answers {"code","msg","data"}) from the request and that state.
// Tests and the README's start command run it and point the app's "api_base_url" setting at it.
package backend

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.util.UUID

class BackendServer private constructor(private val server: HttpServer) {

    class User(
        val uid: String,
        val accountId: String,
        val token: String,
        val nickname: String,
        var gold: Int = 0,
        money: Double = 0.0,
        var signedOn: LocalDate? = null,
        var vip: Boolean = false,
        var lotteryDay: LocalDate? = null,
        var lotteryDraws: Int = 0,
        var rtaWithdrawn: Boolean = false
    ) {
        /** The balance in yuan, kept in whole cents. */
        var money = money
            set(value) {
                field = Math.round(value * 100) / 100.0
            }
    }

    val baseUrl = "http://127.0.0.1:${server.address.port}/"
    val users = LinkedHashMap<String, User>()

    /**
     * The app's configuration switches as the app asks for them at its start (app/config); a
     * switch not held here keeps the app's default.
     */
    val appConfig = linkedMapOf<String, Any?>(
        "protocol_url" to "https://agreement.example/xieyi/sdyonghu/index.html?id=242",
        "conceal_url" to "https://agreement.example/xieyi/yinsi/index.html?id=242"
    )

    /**
     * The newest app version code; an older client is offered it.
     */
    var latestVersion = 1

    private val gson = Gson()
    private val routes = HashMap<String, (Map<String, String>) -> Any?>()

    init {
        route("/user/wxLogin") { login(it["code"], "微信用户") { withdraw.bindWx = true } }
        route("/user/alipayLogin") { login(it["auth_code"], "支付宝用户") { withdraw.bindZfb = true } }
        userRoute("/user/mine") { user, _ -> mine(user) }
        route("/app/version") { version(it["version"]?.toIntOrNull()) }
        musicRoutes()
        route("/app/config") { ok(appConfig) }
        playRoutes()
        homeRoutes()
        homeRequestRoutes()
        homeDialogRoutes()
        withdrawRoutes()
        toolRoutes()
        rainRoutes()
        answerRoutes()
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
        server.start()
    }

    /**
     * Serves [path]; each area's requests are registered from its own file (an extension on this class).
     */
    fun route(path: String, answer: (Map<String, String>) -> Any?) {
        routes[path] = answer
    }

    /**
     * Serves [path] for a logged-in user only; [answer] gives the data of a successful answer.
     */
    fun userRoute(path: String, answer: (User, Map<String, String>) -> Any?) =
        route(path) { params -> withUser(params) { answer(it, params) } }

    /**
     * Serves files under [prefix]: [file] gives a name's bytes, or null where there is no such file.
     */
    fun files(prefix: String, file: (String) -> ByteArray?) {
        server.createContext(prefix) { exchange ->
            exchange.use {
                val bytes = file(it.requestURI.path.removePrefix(prefix))
                it.sendResponseHeaders(if (bytes == null) 404 else 200, bytes?.size?.toLong() ?: -1)
                bytes?.let(it.responseBody::write)
            }
        }
    }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val params = exchange.requestBody.readBytes().toString(Charsets.UTF_8).split("&")
            .filter { it.contains("=") }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val answer = synchronized(this) {
            routes[exchange.requestURI.path]?.invoke(params) ?: fail(404, "no such request")
        }
        val body = gson.toJson(answer).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.write(body)
    }

    class Answer(val code: Int, val msg: String, val data: Any? = null)

    fun ok(data: Any?) = Answer(200, "ok", data)

    fun fail(code: Int, msg: String) = Answer(code, msg)

    /**
     * The logged-in user's answer: [answer] gives its data, or an [Answer] of its own (a refusal).
     */
    fun withUser(params: Map<String, String>, answer: (User) -> Any?): Any? {
        val user = users[params["uid"]]
        return if (user == null || user.token != params["token"]) fail(401, "请先登录")
        else answer(user).let { if (it is Answer) it else ok(it) }
    }

    /**
     * An auth code logs in a new user, [bound] to the account it logged in with.
     */
    private fun login(code: String?, name: String, bound: User.() -> Unit): Answer {
        if (code.isNullOrEmpty()) return fail(400, "授权失败")
        val uid = (10001 + users.size).toString()
        val user = User(uid, "8" + uid.padStart(7, '0'), UUID.randomUUID().toString(), name + uid)
        users[uid] = user.apply(bound)
        return ok(user.loginBean())
    }

    private fun User.loginBean() =
        mapOf("uid" to uid, "account_id" to accountId, "token" to token, "nickname" to nickname, "vip" to vip)

    private fun mine(user: User) = mapOf(
        "list" to listOf(
            block(
                2, mapOf(
                    "userhead" to "",
                    "gold" to user.gold,
                    "money" to String.format("%.2f", user.money),
                    "qlq_url" to "alipays://platformapi/startapp?appId=20000067&uid=${user.uid}",
                    "signData" to mapOf("today_finish" to (user.signedOn == LocalDate.now()), "qlt_src" to "签到领现金")
                )
            ),
            block(
                4, mapOf(
                    "list" to listOf(
                        mapOf("title" to "红包群", "url" to "qunhongbao", "style" to 1),
                        mapOf("title" to "抽红包", "url" to "chouhongbao", "style" to 1),
                        mapOf("title" to "红包雨", "url" to "hongbaoyu", "style" to 1),
                        mapOf("title" to "活动规则", "url" to "https://agreement.example/rules/index.html", "style" to 2)
                    )
                )
            ),
            block(
                5, mapOf(
                    "list" to listOf("关于我们", "设置", "版本更新").map { mapOf("text" to it, "url" to "") } +
                        listOf(
                            "用户协议" to "xieyi/sdyonghu", "隐私政策" to "xieyi/yinsi", "联系客服" to "kefu",
                            "注销账户" to "zhuxiao", "应用权限说明" to "quanxian", "第三方SDK列表" to "sdk"
                        ).map { (text, page) -> mapOf("text" to text, "url" to "https://agreement.example/$page/index.html") }
                )
            )
        )
    )

    private fun block(type: Int, data: Any) = mapOf("type" to type, "data" to data)

    private fun version(clientVersion: Int?) =
        if (clientVersion != null && clientVersion < latestVersion) {
            ok(mapOf("version" to latestVersion, "content" to "修复已知问题，提升稳定性", "url" to "https://agreement.example/download/app.apk"))
        } else {
            ok(null)
        }

    companion object {
        fun start(port: Int = 0): BackendServer =
            BackendServer(HttpServer.create(InetSocketAddress("127.0.0.1", port), 0))
    }
}
