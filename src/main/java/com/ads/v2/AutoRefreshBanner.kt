/*
 * Builds one bottom-aligned native ad container on the current activity the first time it is
 * shown, then keeps reloading its ad through the main handler. show and hide share the reload
 * runnable, so each one first removes any pending post of it.
 */
package com.ads.v2

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.braverex.jieya.App
import com.braverex.jieya.CusActivity
import com.braverex.jieya.R
import com.heytap.msp.mobad.api.ad.NativeAdvanceAd
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer

// A banner at the bottom of the activity whose ad is loaded again every 30 seconds while it shows.
class AutoRefreshBanner {
    private var bannerView: NativeAdvanceContainer? = null
    private var bannerAd: NativeAdvanceAd? = null
    /**
     * Loads now and reposts itself after 30 000 ms, so the chain keeps running until the runnable
     * is removed.
     */
    private val reload = object : Runnable {
        override fun run() {
            bannerAd?.loadAd()
            App.instance().handler.postDelayed(this, 30_000)
        }
    }

    fun show() {
        // Only the first show builds the view. The view holds an ad_title so that the shared
        // listener can fill it.
        if (bannerAd == null) {
            val activity = CusActivity.instance()
            val view = NativeAdvanceContainer(activity)
            view.addView(TextView(activity).apply { id = R.id.ad_title })
            activity.addContentView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
            bannerView = view
            bannerAd = NativeAdvanceAd(activity, App.BannerAdId, NativeAdLoadListener({ }, { bannerView }))
        }
        // Removing the pending post first keeps a second show from starting a second 30-second
        // chain.
        App.instance().handler.removeCallbacks(reload)
        reload.run()
    }

    fun hide() {
        App.instance().handler.removeCallbacks(reload)
        bannerView?.visibility = View.GONE
    }
}
