/*
 * Checks whether a package is installed and opens a URL inside that package's app.
 */
package com.garrilix.walk.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/**
 * Other apps a task opens (a shop's app at a link).
 */
object AppInstallUtils {
    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    @JvmStatic
    fun openApp(context: Context, packageName: String, url: String) {
        // setPackage limits the view intent to that app, and an app that cannot handle the URL
        // makes startActivity throw to the caller. NEW_TASK lets a non-activity context start it.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
