// Stand-in for the ad SDK: a native ad and the view that holds it.
package com.heytap.msp.mobad.api.params

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

interface INativeAdvanceData {
    val title: String
    val imgUrl: String
}

class NativeAdvanceContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
