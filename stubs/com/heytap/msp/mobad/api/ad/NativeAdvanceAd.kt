// Stand-in for the ad SDK: loads one ad named after its pos id,
// with stubs/ad.png as its image, once the SDK is inited.
package com.heytap.msp.mobad.api.ad

import android.content.Context
import com.heytap.msp.mobad.api.MobAdManager
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener
import com.heytap.msp.mobad.api.params.INativeAdvanceData
import java.io.File

class NativeAdvanceAd(context: Context, private val posId: String, private val listener: INativeAdvanceLoadListener) {
    private class Data(override val title: String, override val imgUrl: String) : INativeAdvanceData

    fun loadAd() {
        if (!MobAdManager.getInstance().inited) {
            listener.onAdFailed(-1, "ad sdk not inited")
            return
        }
        listener.onAdSuccess(listOf(Data("Ad $posId", "file://" + File("stubs/ad.png").absolutePath)))
    }
}
