// Stand-in for NetEase's captcha service (its SDK and servers can't be had here): a check is
// passed at once, and the listener gets a fresh validate token for the backend to accept.
package com.netease.nis.captcha

import android.app.Activity
import java.util.UUID

class Captcha private constructor() {

    interface CaptchaListener {
        fun onValidate(result: String, validate: String, msg: String)
    }

    fun validate(activity: Activity, captchaId: String, listener: CaptchaListener) {
        activity.runOnUiThread { listener.onValidate("true", "validate-$captchaId-" + UUID.randomUUID(), "") }
    }

    enum class CloseType { USER_CLOSE, VERIFY_SUCCESS_CLOSE, TIP_CLOSE }

    private var configuration: CaptchaConfiguration? = null

    fun init(configuration: CaptchaConfiguration): Captcha = apply { this.configuration = configuration }

    /**
     * Runs the configured check: it is ready, passed, and closes.
     */
    fun validate() {
        val config = configuration ?: return
        val listener = config.listener ?: return
        android.os.Handler(android.os.Looper.getMainLooper()).post {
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
