package com.garrilix.common.app

import unnamed.AppGlobals

/**
 * The app's mode: tool mode (the plain tool pages, without ads or rewards) when the config's audit
 * switch is on.
 */
object AppKT {
    @JvmStatic
    fun isToolMode(): Boolean = AppGlobals.appConfig.isAudit_switch
}
