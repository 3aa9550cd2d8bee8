/*
 * Robolectric tests of App start-up, seen through CusActivity and the stub SDKs: screen values,
 * the remote config, the ad SDK init count, the analytics setup and image loading.
 */
package com.braverex.jieya

import android.Manifest
import android.os.Looper
import android.widget.ImageView
import com.heytap.msp.mobad.api.MobAdManager
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class AppTest {
    private lateinit var activity: CusActivity
    private val app get() = App.instance()

    @Before
    fun start() {
        activity = Robolectric.buildActivity(CusActivity::class.java).setup().get()
    }

    /**
     * Runs main-looper tasks and sleeps 20 ms between checks, giving work on other threads up to
     * about 5 s (250 rounds) to post back.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun startComputesTheScreenAndOpensCusActivity() {
        assertEquals(1.5f, app.scaleFactor)
        assertFalse(app.bSmallPhone)
        assertSame(activity, CusActivity.instance())
    }

    @Test
    fun remoteConfigIsFetchedAndApplied() {
        // Waits for the fetch thread's post to the main handler to set the flag; the config URL
        // must answer with bInExam true.
        idleUntil { app.bInExam }
        assertEquals(ServerCfg(bInExam = true, dialogAdCanRepeat = true), app.serverCfg)
        assertTrue(app.bInExam)
    }

    @Test
    fun adSdkInitAnswersEveryCallButInitsOnce() {
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(activity).lastRequestedPermission.requestedPermissions[0])
        app.oppoSdkInitSuccess = false
        val results = mutableListOf<Boolean>()
        // Counts are compared with this baseline because the activity's own create has already run
        // an init.
        val inits = MobAdManager.getInstance().initCount
        app.initOppoAdSdk { results += it }
        app.initOppoAdSdk { results += it }
        assertEquals(listOf(true, true), results)
        assertEquals(inits + 1, MobAdManager.getInstance().initCount)
        assertTrue(app.oppoSdkInitSuccess)

        // forceInitAd must init again even though an earlier init succeeded.
        app.oppoSdkInitSuccess = false
        app.forceInitAd()
        assertTrue(app.oppoSdkInitSuccess)
        assertEquals(inits + 2, MobAdManager.getInstance().initCount)
    }

    @Test
    fun analyticsIsInitedWithTheAppKeyAndChannel() {
        assertTrue(UMConfigure.preInited)
        assertEquals(App.Umeng_AppKey, UMConfigure.appKey)
        assertEquals(App.Umeng_Channel, UMConfigure.channel)
        assertEquals(MobclickAgent.PageMode.AUTO, MobclickAgent.pageMode)
    }

    @Test
    fun showImagePutsTheImageInTheView() {
        val view = ImageView(activity)
        // Loading may finish later, so the test polls until a drawable is set.
        App.showImage("file://" + File("stubs/ad.png").absolutePath, view)
        idleUntil { view.drawable != null }
        assertEquals(64, view.drawable.intrinsicWidth)
    }
}
