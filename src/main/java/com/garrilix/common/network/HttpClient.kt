package com.garrilix.common.network

import android.os.Handler
import android.os.Looper
import com.garrilix.common.app.AppConfig2
import com.garrilix.common.R
import com.garrilix.common.bean.tx.WechatBean
import com.google.gson.Gson
import com.google.gson.JsonObject
import unnamed.SpHelper
import unnamed.UserManager
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Executors

/**
 * The backend's transport: a form POST to the base URL (the setting "api_base_url", else
 * R.string.api_base_url), carrying the user's uid and token, answered with JSON
 * {"code":200,"msg":"…","data":…}. The answer is handed on on the main thread.
 */
class HttpClient {

    /**
     * Told of a refused request's code before the callback runs.
     */
    interface Listener {
        fun onFailure(code: Int, msg: String?) {}
    }

    private var listener: Listener? = null

    /**
     * The outcome of [request] or [execute].
     */
    interface HttpCallback<T> {
        fun onSuccess(data: T?, code: Int, msg: String?) {}

        fun onError(isNetworkError: Boolean, code: Int, msg: String?) {}

        fun onError(data: T?, code: Int, msg: String) {}

        fun onFinish(success: Boolean, code: Int, errMsg: String) {}
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Calls back with the answer's data, or with null and the reason on failure.
     */
    fun <T> post(path: String, params: Map<String, String?>, type: Type, callback: (T?, String?) -> Unit) {
        executor.execute {
            var data: T? = null
            var error: String? = null
            var code = 0
            try {
                val answer = gson.fromJson(call(path, params), JsonObject::class.java)
                if (answer.get("code")?.asInt == 200) {
                    data = gson.fromJson<T>(answer.get("data"), type)
                } else {
                    code = answer.get("code")?.asInt ?: 0
                    error = answer.get("msg")?.asString ?: "request failed"
                }
            } catch (e: Exception) {
                error = e.message ?: e.javaClass.simpleName
            }
            mainHandler.post {
                if (error != null) listener?.onFailure(code, error)
                callback(data, error)
            }
        }
    }

    /**
     * Binds the account of an auth [code] to the logged-in user (withdraw/bind): payType 1 is
     * WeChat, 2 Alipay.
     */
    fun bindAccount(payType: Int, code: String?, callback: (WechatBean?, String?) -> Unit) =
        post("withdraw/bind", mapOf("payType" to payType.toString(), "auth_code" to code), WechatBean::class.java, callback)

    /**
     * The request made without a path: the music list ("music/list"), answered as the callback's
     * type argument.
     */
    fun <T> request(callback: HttpCallback<T>) {
        val type = (callback.javaClass.genericInterfaces[0] as ParameterizedType).actualTypeArguments[0]
        post<T>("music/list", emptyMap(), type) { data, error ->
            if (error == null) callback.onSuccess(data, 200, null) else callback.onError(false, 0, error)
        }
    }

    /**
     * Tells the backend the user opened customer service (kefu/open).
     */
    fun <T> execute(callback: HttpCallback<T>) = post<Any>("kefu/open", emptyMap(), Any::class.java) { _, error ->
        if (error != null) callback.onError(null, 0, error)
        callback.onFinish(error == null, if (error == null) 200 else 0, error ?: "")
    }

    private fun call(path: String, params: Map<String, String?>): String {
        val user = UserManager.getInstance()
        val form = (params + mapOf("uid" to user.userId, "token" to user.token))
            .filterValues { it != null }
            .map { "${it.key}=${URLEncoder.encode(it.value, "UTF-8")}" }
            .joinToString("&")
        val connection = URL(baseUrl() + path).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.connectTimeout = 10_000
            connection.readTimeout = 10_000
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            connection.outputStream.use { it.write(form.toByteArray()) }
            return connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        // One request at a time: the answers come back in the order they were asked for.
        private val executor = Executors.newSingleThreadExecutor()
        private val mainHandler = Handler(Looper.getMainLooper())
        private val gson = Gson()

        private fun baseUrl(): String =
            SpHelper.getString("api_base_url", null) ?: AppConfig2.instance.getString(R.string.api_base_url)
    }
}
