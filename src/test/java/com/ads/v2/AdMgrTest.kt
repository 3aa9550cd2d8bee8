/*
 * Robolectric tests for the AdMgr slots, driven by the stub ad SDK, which answers loadAd at once
 * with an ad titled "Ad " plus its pos id. Each test builds a fresh CusActivity, whose create
 * inits the stub SDK, then calls AdMgr and reads titles, visibility and image heights off the host
 * views.
 */
package com.ads.v2

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.braverex.jieya.CusActivity
import com.braverex.jieya.R
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class AdMgrTest {
    private lateinit var activity: CusActivity

    @Before
    fun start() {
        // AdMgr keeps its slots from one test to the next.
        AdMgr.dialogAd1 = null
        AdMgr.dialogAd2 = null
        AdMgr.dialogAdParentView = null
        AdMgr.sDialogAd1 = null
        AdMgr.sDialogAd2 = null
        AdMgr.sDialogAdParentView = null
        AdMgr.bigBanner1 = null
        AdMgr.bigBanner2 = null
        AdMgr.bigBannerParentView = null
        // A new instance makes show build its container again, on this test's activity.
        AdMgr.autoRefreshBanner = AutoRefreshBanner()
        activity = Robolectric.buildActivity(CusActivity::class.java).setup().get()
    }

    private fun title(view: View) = view.findViewById<TextView>(R.id.ad_title)!!.text.toString()

    private fun imageHeight() = AdMgr.bigBannerParentView!!.findViewById<ImageView>(R.id.ad_image)!!.layoutParams.height

    /**
     * Both show calls load into one host view. The first must make it visible with title suffix 1,
     * the second must overwrite the title with suffix 2, and hide must set it to GONE.
     */
    private fun checkSlot(show: () -> Unit, show2: () -> Unit, hide: () -> Unit, host: () -> View?, posId: String) {
        show()
        assertEquals(View.VISIBLE, host()!!.visibility)
        assertEquals("Ad ${posId}1", title(host()!!))
        show2()
        assertEquals("Ad ${posId}2", title(host()!!))
        hide()
        assertEquals(View.GONE, host()!!.visibility)
    }

    @Test
    fun dialogAd() = checkSlot(AdMgr::showDialogAd, AdMgr::showDialogAd2, AdMgr::hideDialogAd, { AdMgr.dialogAdParentView }, "YOUR_DIALOG_POS_ID_")

    @Test
    fun singleDialogAd() = checkSlot(AdMgr::showSingleDialog, AdMgr::showSingleDialog2, AdMgr::hideSingleDialogAd, { AdMgr.sDialogAdParentView }, "YOUR_DIALOG_POS_ID_")

    @Test
    fun bigBannerOnATallPhone() {
        checkSlot(AdMgr::showBigBanner, AdMgr::showBigBanner2, AdMgr::hideBigBanner, { AdMgr.bigBannerParentView }, "YOUR_BIG_BANNER_POS_ID_")
        assertEquals(540, imageHeight()) // activity_nav_big: 180dp at xxhdpi
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun bigBannerOnASmallPhoneIsCompact() {
        AdMgr.showBigBanner()
        assertEquals(270, imageHeight()) // activity_nav_big_small: 90dp at xxhdpi
    }

    @Test
    fun secondDialogAdBeforeTheFirstOnlyKeepsItsAd() {
        // The first show never ran, so no host view exists yet; the listener stores the ad and
        // stops.
        AdMgr.showDialogAd2()
        assertEquals("Ad YOUR_DIALOG_POS_ID_2", AdMgr.dialogAd2Data!!.title)
        assertNull(AdMgr.dialogAdParentView)
    }

    @Test
    fun autoRefreshBannerReloadsUntilHidden() {
        AdMgr.autoRefreshBanner.show()
        val title = activity.findViewById<TextView>(R.id.ad_title)!!
        val banner = title.parent as View
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals("Ad 841314", title.text.toString())

        // Clears the title, then advances the main looper 30 seconds, so a non-empty title
        // afterwards proves that the reload ran again.
        val after30s = {
            title.text = ""
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        }
        after30s()
        assertEquals("Ad 841314", title.text.toString())

        // Once the banner is hidden, the pending reload is removed, so the title stays empty and
        // the container stays GONE.
        AdMgr.hideBanner()
        after30s()
        assertEquals(View.GONE, banner.visibility)
        assertEquals("", title.text.toString())
    }
}
