package com.garrilix.common.auth.yidun

import signin.PhoneAuth

/**
 * Phone verification: once the callback is set, the one-tap phone service is asked for this
 * number's token, and the callback receives the token and access code.
 */
class YiDunVerifier private constructor() {
    private var callback: ((String, String) -> Unit)? = null

    fun setCallback(callback: (String, String) -> Unit) {
        this.callback = callback
        PhoneAuth.getToken { token, accessCode -> this.callback?.invoke(token, accessCode) }
    }

    companion object {
        private val verifier = YiDunVerifier()

        @JvmStatic
        fun getInstance(): YiDunVerifier = verifier
    }
}
