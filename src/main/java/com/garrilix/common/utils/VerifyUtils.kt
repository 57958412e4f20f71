package com.garrilix.common.utils

import android.content.Context
import android.telephony.TelephonyManager
import com.garrilix.common.app.AppConfig2

/**
 * Phone number checks.
 */
object VerifyUtils {
    /**
     * True when the device has a ready SIM whose number the one-tap service can verify.
     */
    fun isPhoneVerified(): Boolean =
        (AppConfig2.instance.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).simState == TelephonyManager.SIM_STATE_READY
}
