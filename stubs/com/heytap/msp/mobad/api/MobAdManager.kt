// Stand-in for the ad SDK: the init that the app calls.
package com.heytap.msp.mobad.api

import android.content.Context
import com.heytap.msp.mobad.api.listener.IInitListener

class InitParams private constructor(val debug: Boolean) {
    class Builder {
        private var debug = false
        fun setDebug(debug: Boolean) = apply { this.debug = debug }
        fun build(): InitParams = InitParams(debug)
    }
}

class MobAdManager private constructor() {
    var inited = false
        private set
    var initCount = 0
        private set

    /** Succeeds for a non-empty app id. */
    fun init(context: Context, appId: String, params: InitParams, listener: IInitListener) {
        initCount++
        inited = appId.isNotEmpty()
        if (inited) listener.onSuccess() else listener.onFailed("empty app id")
    }

    companion object {
        private val manager = MobAdManager()
        @JvmStatic
        fun getInstance(): MobAdManager = manager
    }
}
