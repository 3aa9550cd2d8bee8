// Stand-in for the analytics SDK: keeps the page mode it was told.
package com.umeng.analytics

object MobclickAgent {
    enum class PageMode { AUTO }

    var pageMode: PageMode? = null
        private set

    @JvmStatic
    fun setPageCollectionMode(mode: PageMode) {
        pageMode = mode
    }
}
