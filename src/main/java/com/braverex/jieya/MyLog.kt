/*
 * Writes info messages to Logcat under the app's single jieya tag.
 */
package com.braverex.jieya

import android.util.Log

object MyLog {
    @JvmStatic
    fun info(msg: String) {
        Log.i("jieya", msg)
    }
}
