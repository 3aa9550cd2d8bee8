/*
 * The launch activity records itself for global access and starts the analytics and ad SDKs on
 * each create.
 */
package com.braverex.jieya

import android.app.Activity
import android.os.Bundle

class CusActivity : Activity() {
    companion object {
        private var activity: CusActivity? = null
        @JvmStatic
        fun instance(): CusActivity {
            // The activity created last.
            return activity!!
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the SDK inits, so code they run can already call instance().
        activity = this
        App.instance().initUmengSDK()
        App.instance().initOppoAdSdk { }
    }
}
