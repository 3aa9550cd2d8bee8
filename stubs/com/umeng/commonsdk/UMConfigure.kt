// Stand-in for the analytics SDK: keeps what it was told.
package com.umeng.commonsdk

import android.content.Context

object UMConfigure {
    const val DEVICE_TYPE_PHONE = 1

    var preInited = false
        private set
    var appKey: String? = null
        private set
    var channel: String? = null
        private set

    @JvmStatic
    fun preInit(context: Context, appKey: String, channel: String) {
        preInited = true
    }

    /**
     * This stub ignores the flag, unlike Umeng, whose call switches its SDK logging on or off.
     */
    @JvmStatic
    fun setLogEnabled(enabled: Boolean) {
    }

    @JvmStatic
    fun init(context: Context, appKey: String, channel: String, deviceType: Int, pushSecret: String?) {
        this.appKey = appKey
        this.channel = channel
    }
}
