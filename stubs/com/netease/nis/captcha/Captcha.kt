// Stand-in for NetEase's captcha service (its SDK and servers can't be had here): a check is
// passed at once: the listener hears it ready, a fresh validate token for the backend to accept,
// and the close after success.
package com.netease.nis.captcha

import android.app.Activity
import android.os.Handler
import android.os.Looper
import java.util.UUID

class Captcha private constructor() {

    enum class CloseType { USER_CLOSE, VERIFY_SUCCESS_CLOSE, TIP_CLOSE }

    private var configuration: CaptchaConfiguration? = null

    fun init(configuration: CaptchaConfiguration): Captcha = apply { this.configuration = configuration }

    fun validate() {
        val config = configuration ?: return
        Handler(Looper.getMainLooper()).post {
            val listener = config.listener ?: return@post
            listener.onReady()
            listener.onValidate("true", "validate-${config.captchaId}-" + UUID.randomUUID(), "")
            listener.onClose(CloseType.VERIFY_SUCCESS_CLOSE)
        }
    }

    fun destroy() {
        configuration = null
    }

    companion object {
        private val captcha = Captcha()

        @JvmStatic
        fun getInstance(): Captcha = captcha
    }
}
