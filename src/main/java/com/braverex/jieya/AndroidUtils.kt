/*
 * Reads facts about the app: the version name from the package manager, and the process name by
 * calling ActivityThread's static currentProcessName through reflection.
 */
package com.braverex.jieya

import android.content.Context

object AndroidUtils {
    @JvmStatic
    fun getAppVersionName(context: Context): String? {
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName
    }

    // This process's name, read from ActivityThread (AT) by reflection.
    @JvmStatic
    fun getCurrentProcessNameByAT(): String? {
        return Class.forName("android.app.ActivityThread").getMethod("currentProcessName").invoke(null) as String?
    }
}
