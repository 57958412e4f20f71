package com.garrilix.common.auth.yidun

import android.app.Activity
import signin.PhoneAuth

/**
 * Phone verification: once the callback is set, the one-tap phone service is asked for this
 * number's token, and the callback receives the token and access code, once: a check's callback
 * runs for that check alone.
 */
class YiDunVerifier private constructor() {
    private var callback: ((String, String) -> Unit)? = null

    fun setCallback(callback: (String, String) -> Unit) {
        this.callback = callback
        PhoneAuth.getToken { token, accessCode -> take()?.invoke(token, accessCode) }
    }

    /**
     * Readies the one-tap check for this device; [onFail] runs when the phone service can't.
     */
    fun preLogin(activity: Activity, onFail: () -> Unit) {
        PhoneAuth.getToken { token, _ -> if (token.isEmpty()) onFail() }
    }

    /**
     * Checks the phone again for a callback set and not yet answered; [onFail] runs when no token comes.
     */
    fun verify(activity: Activity, onFail: () -> Unit) {
        PhoneAuth.getToken { token, accessCode ->
            if (token.isEmpty()) onFail() else take()?.invoke(token, accessCode)
        }
    }

    private fun take() = callback.also { callback = null }

    companion object {
        private val verifier = YiDunVerifier()

        @JvmStatic
        fun getInstance(): YiDunVerifier = verifier
    }
}
