/*
 * Keeps one shared set of native ad loaders, their data slots and their host views, in three
 * pairs: dialog, single dialog and big banner. Each show call creates its loader on first use and
 * asks it to load again on every call, so repeated calls reuse the same loader and host view. The
 * first show call of each pair also inflates a host layout and attaches it to the current
 * activity's content; the second call of each pair only creates a loader. Hide calls set host
 * views to GONE and do nothing while those views are still null.
 */
package com.ads.v2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.braverex.jieya.App
import com.braverex.jieya.CusActivity
import com.braverex.jieya.MyLog
import com.braverex.jieya.R
import com.heytap.msp.mobad.api.ad.NativeAdvanceAd
import com.heytap.msp.mobad.api.params.INativeAdvanceData
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer

object AdMgr {
    /**
     * Created eagerly with the object; hideBanner only delegates to it.
     */
    var autoRefreshBanner: AutoRefreshBanner = AutoRefreshBanner()
    var dialogAd1: NativeAdvanceAd? = null
    /**
     * None of the data fields are assigned in this file; they are public so other code can set and
     * read them.
     */
    var dialogAd1Data: INativeAdvanceData? = null
    var dialogAd2: NativeAdvanceAd? = null
    var dialogAd2Data: INativeAdvanceData? = null
    var dialogAdParentView: ViewGroup? = null
    var sDialogAd1: NativeAdvanceAd? = null
    var sDialogAd1Data: INativeAdvanceData? = null
    var sDialogAd2: NativeAdvanceAd? = null
    var sDialogAd2Data: INativeAdvanceData? = null
    var sDialogAdParentView: ViewGroup? = null
    var bigBannerParentView: NativeAdvanceContainer? = null

    var bigBanner1: NativeAdvanceAd? = null
    var bigBanner1Data: INativeAdvanceData? = null
    var bigBanner2: NativeAdvanceAd? = null
    var bigBanner2Data: INativeAdvanceData? = null

    fun hideBanner()
    {
        autoRefreshBanner.hide()
    }

    fun hideDialogAd()
    {
        dialogAdParentView?.visibility = View.GONE
        // Hiding dialogs also hides the big banner container, so one call clears both.
        bigBannerParentView?.visibility = View.GONE
    }

    fun showDialogAd()
    {
        MyLog.info("===> showDialog")
        // Guarding on the loader means inflation and addContentView run once; without it every
        // call would stack another full-screen overlay.
        if(dialogAd1 == null)
        {
            val activity = CusActivity.instance()
            val inflate = LayoutInflater.from(activity).inflate(R.layout.activity_nav_dialog_more_styles, null, false)
            activity.addContentView(inflate,RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
            // The cast throws if the layout's root is not a ViewGroup.
            dialogAdParentView = inflate as ViewGroup
            dialogAd1 = NativeAdvanceAd(CusActivity.instance(), "YOUR_DIALOG_POS_ID_1", DialogAd1LoadListener())
        }
        // The !! cannot fail because the branch above assigns the loader when it is null.
        dialogAd1!!.loadAd()
    }

    fun showDialogAd2()
    {
        MyLog.info("===> showDialog2")
        if(dialogAd2 == null)
        {
            // No host view is created here; dialogAdParentView is set only by showDialogAd.
            dialogAd2 = NativeAdvanceAd(CusActivity.instance(), "YOUR_DIALOG_POS_ID_2", DialogAd2LoadListener())
        }
        dialogAd2!!.loadAd()
    }

    fun hideSingleDialogAd()
    {
        sDialogAdParentView?.visibility = View.GONE
    }

    fun showSingleDialog()
    {
        MyLog.info("===> showSingleDialog")
        if(sDialogAd1 == null)
        {
            val activity = CusActivity.instance()
            val inflate = LayoutInflater.from(activity).inflate(R.layout.activity_nav_dialog_more_styles, null, false)
            activity.addContentView(inflate,RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
            // This is the same layout but a separate instance, so the single dialog overlay hides
            // independently of the dialog pair.
            sDialogAdParentView = inflate as ViewGroup
            sDialogAd1 = NativeAdvanceAd(CusActivity.instance(), "YOUR_DIALOG_POS_ID_1", SingleDialogAd1LoadListener())
        }

        sDialogAd1!!.loadAd()
    }

    fun showSingleDialog2()
    {
        MyLog.info("===> showSingleDialog2")
        if(sDialogAd2 == null)
        {
            sDialogAd2 = NativeAdvanceAd(CusActivity.instance(), "YOUR_DIALOG_POS_ID_2", SingleDialogAd2LoadListener())
        }
        sDialogAd2!!.loadAd()
    }

    fun hideBigBanner()
    {
        bigBannerParentView?.visibility = View.GONE
    }

    fun showBigBanner()
    {
        MyLog.info("===> showBigBanner")
        if(bigBanner1 == null)
        {
            // Small screens get a more compact banner layout
            val layout: Int = if (App.instance().bSmallPhone) R.layout.activity_nav_big_small else R.layout.activity_nav_big
            val activity = CusActivity.instance()
            val inflate = LayoutInflater.from(activity).inflate(layout, null, false)
            // WRAP_CONTENT height keeps the banner to its own size instead of covering the screen
            // like the dialog overlays.
            activity.addContentView(inflate,RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT))
            // The field holds the inner container found by id, not the inflated root, so hiding it
            // leaves the root attached.
            bigBannerParentView = inflate.findViewById(R.id.native_ad_container)
            // The container starts hidden, so an empty container stays out of view until something
            // sets it visible.
            bigBannerParentView?.visibility = View.GONE
            bigBanner1 = NativeAdvanceAd(CusActivity.instance(), "YOUR_BIG_BANNER_POS_ID_1", BigBanner1LoadListener())
        }

        bigBanner1?.loadAd()
    }

    fun showBigBanner2()
    {
        MyLog.info("===> showBigBanner2")
        if(bigBanner2 == null)
        {
            bigBanner2 = NativeAdvanceAd(CusActivity.instance(), "YOUR_BIG_BANNER_POS_ID_2", BigBanner2LoadListener())
        }
        bigBanner2?.loadAd()
    }
}
