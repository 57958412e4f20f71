/*
 * Tells whether a package is installed: looking its info up throws NameNotFoundException when it
 * is not.
 */
package com.garrilix.common.utils

import android.content.pm.PackageManager
import com.garrilix.common.app.AppConfig2

object PackageUtils {
    @JvmStatic
    fun isInstalled(packageName: String): Boolean = try {
        AppConfig2.instance.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
