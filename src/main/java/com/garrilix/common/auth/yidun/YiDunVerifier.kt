package com.garrilix.common.auth.yidun

/**
 * Phone verification: the callback receives the check's two results.
 */
class YiDunVerifier private constructor() {
    private var callback: ((String, String) -> Unit)? = null

    fun setCallback(callback: (String, String) -> Unit) {
        this.callback = callback
    }

    companion object {
        private val verifier = YiDunVerifier()

        @JvmStatic
        fun getInstance(): YiDunVerifier = verifier
    }
}
