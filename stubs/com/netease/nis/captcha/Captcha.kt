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

    companion object {
        private val captcha = Captcha()

        @JvmStatic
        fun getInstance(): Captcha = captcha
    }
}
