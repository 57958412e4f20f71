package com.garrilix.common.utils

import unnamed.AppGlobals

/**
 * Single features the config turns on by name.
 */
object FeatureSwitch {
    @JvmStatic
    fun isEnabled(name: String): Boolean = AppGlobals.appConfig.feature_switch?.get(name) == true
}
