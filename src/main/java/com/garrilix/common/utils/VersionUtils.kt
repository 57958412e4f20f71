/*
 * Reads the app's own version code from the package manager, cut to an Int.
 */
package com.garrilix.common.utils

import com.garrilix.common.app.AppConfig2

object VersionUtils {
    @JvmStatic
    fun getVersionCode(): Int =
        AppConfig2.instance.packageManager.getPackageInfo(AppConfig2.instance.packageName, 0).longVersionCode.toInt()
}
