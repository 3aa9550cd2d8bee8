// Stand-in for the ad SDK: its listeners.
package com.heytap.msp.mobad.api.listener

import com.heytap.msp.mobad.api.params.INativeAdvanceData

interface IInitListener {
    fun onSuccess()
    fun onFailed(errorMessage: String?)
}

interface INativeAdvanceLoadListener {
    fun onAdSuccess(list: List<INativeAdvanceData>?)
    fun onAdFailed(code: Int, msg: String?)
}
