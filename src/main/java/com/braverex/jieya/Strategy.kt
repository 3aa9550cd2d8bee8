/*
 * Holds two start-up steps: fetching the server config into App, and asking for READ_PHONE_STATE
 * once the init point is flagged as passed. The fetch runs on a new thread and hands the parsed
 * values to the main handler, so App's fields are only written on the main thread.
 * setBPassInitPoint(true) must come first, or checkAuth does nothing.
 */
package com.braverex.jieya

import android.Manifest
import android.content.pm.PackageManager
import org.json.JSONObject
import java.net.URL
import kotlin.concurrent.thread

object Strategy {
    private var bPassInitPoint = false

    // Fetches the server config off the main thread; a failure keeps the defaults.
    fun reqDepenCfg() {
        val url = App.instance().getString(R.string.server_cfg_url)
        thread {
            try {
                val json = JSONObject(URL(url).readText())
                // Missing keys fall back to the same defaults as ServerCfg.
                val cfg = ServerCfg(json.optBoolean("bInExam", false), json.optBoolean("dialogAdCanRepeat", true))
                App.instance().handler.post {
                    App.instance().apply {
                        serverCfg = cfg
                        bInExam = cfg.bInExam
                        dialogAdCanRepeat = cfg.dialogAdCanRepeat
                    }
                    MyLog.info("远程配置: $cfg")
                }
            } catch (e: Exception) {
                MyLog.info("获取远程配置失败: $e")
            }
        }
    }

    fun setBPassInitPoint(pass: Boolean) {
        bPassInitPoint = pass
    }

    // Once the init point is passed, asks for the permission that the ad SDK needs.
    fun checkAuth() {
        if (!bPassInitPoint) {
            return
        }
        val activity = CusActivity.instance()
        if (activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(arrayOf(Manifest.permission.READ_PHONE_STATE), 1)
        }
    }
}
