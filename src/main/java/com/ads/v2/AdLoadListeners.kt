/*
 * Handles native ad load callbacks. On success the first ad goes to a setter that stores it in
 * AdMgr; then, if the slot's host view already exists, the title and image are filled in and the
 * view is made visible. Each subclass binds one AdMgr data field and one host-view lookup, and a
 * slot's two ads share a host view, so the one that loads last is the one that shows.
 */
package com.ads.v2

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.braverex.jieya.App
import com.braverex.jieya.MyLog
import com.braverex.jieya.R
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener
import com.heytap.msp.mobad.api.params.INativeAdvanceData

// Keeps a slot's first ad and shows it in the slot's host view, once that view is there.
open class NativeAdLoadListener(
    private val keep: (INativeAdvanceData) -> Unit,
    private val hostView: () -> ViewGroup?
) : INativeAdvanceLoadListener {
    override fun onAdSuccess(list: List<INativeAdvanceData>?) {
        // A null or empty list returns early and leaves the stored ad unchanged.
        val data = list?.firstOrNull() ?: return
        keep(data)
        val view = hostView() ?: return
        // The host view must contain an ad_title view, while ad_image is optional.
        view.findViewById<TextView>(R.id.ad_title)!!.text = data.title
        view.findViewById<ImageView>(R.id.ad_image)?.let { App.showImage(data.imgUrl, it) }
        view.visibility = View.VISIBLE
    }

    override fun onAdFailed(code: Int, msg: String?) {
        MyLog.info("ad load failed: $code $msg")
    }
}

class DialogAd1LoadListener : NativeAdLoadListener({ AdMgr.dialogAd1Data = it }, { AdMgr.dialogAdParentView })
class DialogAd2LoadListener : NativeAdLoadListener({ AdMgr.dialogAd2Data = it }, { AdMgr.dialogAdParentView })
class SingleDialogAd1LoadListener : NativeAdLoadListener({ AdMgr.sDialogAd1Data = it }, { AdMgr.sDialogAdParentView })
class SingleDialogAd2LoadListener : NativeAdLoadListener({ AdMgr.sDialogAd2Data = it }, { AdMgr.sDialogAdParentView })
class BigBanner1LoadListener : NativeAdLoadListener({ AdMgr.bigBanner1Data = it }, { AdMgr.bigBannerParentView })
class BigBanner2LoadListener : NativeAdLoadListener({ AdMgr.bigBanner2Data = it }, { AdMgr.bigBannerParentView })
