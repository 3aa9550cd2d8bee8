/*
 * Sets up app-wide state when the process starts: it stores itself in a static so instance() can
 * reach it, initializes the image loader, pre-initializes the analytics SDK, works out screen
 * scaling, and requests remote config only in the main process. The ad SDK and full analytics init
 * do not run in onCreate; callers run initOppoAdSdk or forceInitAd and initUmengSDK later. The ad
 * SDK's listener records the init result in oppoSdkInitSuccess, and initOppoAdSdk reads that flag
 * to skip a repeated init.
 */
package com.braverex.jieya

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import com.heytap.msp.mobad.api.InitParams
import com.heytap.msp.mobad.api.MobAdManager
import com.heytap.msp.mobad.api.listener.IInitListener
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import java.lang.reflect.Field
import java.lang.reflect.Method

class App : Application() {
    @Volatile
    var oppoSdkInitSuccess = false
    var adClicked = false
    /**
     * Bound to the looper of the thread that constructs the App; the !! throws if that thread has
     * none.
     */
    var handler = Handler(Looper.myLooper()!!)
    var serverCfg = ServerCfg()
    var bOppoLoginSuccess = false
    var bSmallPhone = false
    var bInExam = false
    var dialogAdCanRepeat = true
    var scaleFactor = 1f // 缩放的系数
    companion object {
        private var app: App? = null
        @JvmStatic
        fun instance(): App {
            // Throws NullPointerException if called before onCreate has assigned app.
            return app!!
        }
        @JvmStatic
        fun showImage(url: String, imageView: ImageView) {
            ImageLoader.getInstance().displayImage(url,imageView)
        }

        const val IgnoreAllAd = false

        const val bDebug = false
        const val App_Id = "YOUR_APP_ID"
        const val App_Secret = "YOUR_APP_SECRET"

        const val SplashAdId = "841306"
        const val NativeAd1 = "841310"
        const val NativeAd2 = "841312"
        const val NativeBig1 = "841316"
        const val NativeBig2 = "841317"
        const val SingleDialogID1 = "841318"
        const val SingleDialogID2 = "841319"
        const val InterstitialAd = "841320"
        const val VideoAdId = "841322"

        const val DialogNativeAd1 = SingleDialogID1
        const val DialogNativeAd2 = SingleDialogID2

        const val CustomSplashAdId = "841308"
        const val BannerAdId = "841314"

        const val InterVideoAdId = "841344"

        const val Umeng_AppKey = "YOUR_UMENG_APPKEY"

        const val Umeng_Channel = "oppo"

        const val SplashAdToggle = true
    }
    override fun onCreate() {
        super.onCreate()
        app = this
        // Must run before any showImage call, since displayImage needs an initialized loader.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this))

        preInitUmengSdk()

        closeAndroidPDialog()

        //以屏幕宽720像素为基准来做缩放
        scaleFactor = (resources.displayMetrics.widthPixels / 720.0f)
        MyLog.info("w:" + resources.displayMetrics.widthPixels)
        MyLog.info("h:" + resources.displayMetrics.heightPixels)
        // Compares width/height against a fixed ratio: 1080x1920 gives 0.5625, which is true here,
        // while 1080x2340 gives about 0.46, which is false.
        bSmallPhone = resources.displayMetrics.widthPixels.toFloat() / resources.displayMetrics.heightPixels >= 0.56220716f

        MyLog.info("bSmallPhone:" + bSmallPhone)

        MyLog.info("当前版本: " + AndroidUtils.getAppVersionName(this))

        //服务端的依赖配置
        val thisProcessName = AndroidUtils.getCurrentProcessNameByAT();
        // Only the process whose name equals the package name fetches config, so extra processes
        // of the same app skip it.
        if (packageName == thisProcessName) {
            MyLog.info("-----获取远程配置")
            Strategy.reqDepenCfg()

        }


    }

    /**
     * Unlike initOppoAdSdk, this ignores the current flag, skips the Strategy calls and reports no
     * result to a caller.
     */
    fun forceInitAd() {
        val params: InitParams = InitParams.Builder()
            .setDebug(bDebug)
            .build()

        MobAdManager.getInstance().init(this, App_Id, params, object : IInitListener {
            override fun onSuccess() {
                oppoSdkInitSuccess = true
            }

            override fun onFailed(errorMessage: String?) {
                oppoSdkInitSuccess = false
            }
        })
    }

    private fun preInitUmengSdk() {
        // Only pre-initializes; initUmengSDK completes setup with the same key and channel.
        UMConfigure.preInit(this, Umeng_AppKey, Umeng_Channel)
        UMConfigure.setLogEnabled(false);
    }

    fun initUmengSDK() {
        UMConfigure.init(
            this,
            Umeng_AppKey,
            Umeng_Channel, UMConfigure.DEVICE_TYPE_PHONE, null)
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)

    }


    fun initOppoAdSdk(cb: (Boolean) -> Unit) {
        MyLog.info("initOppoAdSdk called!")

        // If an earlier init already succeeded, the callback runs at once and no second init is
        // requested.
        if(oppoSdkInitSuccess) {
            cb(true)
            return
        }
        // These Strategy calls run only on the not-yet-initialized path, before init is requested.
        Strategy.setBPassInitPoint(true)
        Strategy.checkAuth()

        val params: InitParams = InitParams.Builder()
            .setDebug(bDebug)
            .build()

        MobAdManager.getInstance().init(this, App_Id, params, object : IInitListener {
            override fun onSuccess() {
                MyLog.info("########### Ad Sdk 初始化成功 ########")
                oppoSdkInitSuccess = true
                cb(true)


            }

            override fun onFailed(errorMessage: String?) {
                MyLog.info("########### Ad Sdk 初始化失败 ########")
                MyLog.info("error:" + errorMessage)
                // Clearing the flag on failure lets a later call try the init again.
                oppoSdkInitSuccess = false
                cb(false)

            }
        })
    }

    private fun closeAndroidPDialog() {
        // Uses reflection to set the hidden-API warning flag on the current ActivityThread; any
        // lookup or access failure is caught and printed, so onCreate still finishes.
        try {
            val aClass: Class<*> = Class.forName("android.app.ActivityThread")
            val declaredMethod: Method = aClass.getDeclaredMethod("currentActivityThread")
            declaredMethod.setAccessible(true)
            val activityThread = declaredMethod.invoke(null)
            val mHiddenApiWarningShown: Field = aClass.getDeclaredField("mHiddenApiWarningShown")
            mHiddenApiWarningShown.setAccessible(true)
            mHiddenApiWarningShown.setBoolean(activityThread, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
