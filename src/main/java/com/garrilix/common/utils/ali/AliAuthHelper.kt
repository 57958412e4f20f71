package com.garrilix.common.utils.ali

import android.app.Activity
import signin.AlipayAuth

/**
 * Alipay's authorisation with the backend's request parameters [authInfo]: [onOk] gets the auth
 * code; without parameters [onFail] runs.
 */
object AliAuthHelper {
    fun auth(activity: Activity, authInfo: String, onOk: (String) -> Unit, onFail: () -> Unit) {
        if (authInfo.isEmpty()) onFail() else AlipayAuth.auth(onOk)
    }
}
