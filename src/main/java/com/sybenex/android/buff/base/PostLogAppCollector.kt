/*
 * Singleton collector that ignores the log-post result and writes a debug success message for
 * every emission, even when the result is a failure.
 */
package com.sybenex.android.buff.base

import android.util.Log
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import kotlinx.coroutines.flow.FlowCollector

object PostLogAppCollector : FlowCollector<BFResult<BFResponse<Any>>> {
    override suspend fun emit(value: BFResult<BFResponse<Any>>) {
        Log.d("BaseViewModel", "postLogApp: log app Success")
    }

}
