/*
 * Asks the package manager whether an app is installed.
 */
package utils

import android.content.Context
import android.content.pm.PackageManager

object ThemeColorUtils {
    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String?): Boolean {
        // A null package name answers false without asking the package manager.
        packageName ?: return false
        return try {
            // getPackageInfo throws NameNotFoundException for a package it cannot find, so
            // reaching the next line means the package is known.
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
