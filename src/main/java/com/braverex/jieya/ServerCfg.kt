package com.braverex.jieya

/**
 * The server's config for the app, with App's defaults.
 */
data class ServerCfg(val bInExam: Boolean = false, val dialogAdCanRepeat: Boolean = true)
