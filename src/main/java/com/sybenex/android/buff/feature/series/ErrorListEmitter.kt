/*
 * Shows the common error dialog for an error list, with a retry callback that holds the same list.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.network.BFError

import kotlinx.coroutines.flow.FlowCollector

//  에러 처리
class ErrorListEmitter(
    val activity: SeriesHomeActivity
) : FlowCollector<List<String>> {
    /**
     * Expects at least two entries, a numeric code first and a message second; otherwise the
     * indexing or toInt throws.
     */
    override suspend fun emit(value: List<String>) {
        //  로딩 숨김
        activity.hideLoading()
        //  공통 에러 처리
        BFError.showBFErrorDialog(
            activity,
            value[0].toInt(),
            message = value[1],
            dialogErrorHandlingCallback = ErrorRetryCallback(activity, value)
        )
    }
}
