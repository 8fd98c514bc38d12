/*
 * Handles the result of a notification request for the series home screen. Each emission hides the
 * loading indicator. A success passes the returned push flag to the activity, a loading state is
 * ignored, and any other result goes to the base view model's error handling.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.SeriesVO
import kotlinx.coroutines.flow.FlowCollector

class NotificationCollector(private val activity: SeriesHomeActivity) : FlowCollector<BFResult<BFResponse<SeriesVO.Series.PostNotification>>> {
    override suspend fun emit(result: BFResult<BFResponse<SeriesVO.Series.PostNotification>>) {
        activity.hideLoading()
        when (result) {
            is BFResult.Loading -> {
            }
            is BFResult.Success -> {
                // A missing result counts as not needing a push. The second argument is always
                // true on this path.
                activity.updateSeriesHomeNotification(result.data.result?.isNeedPush ?: false, true)
            }
            else -> {
                activity.apply { baseViewModel.apiResultError(result) }
            }
        }
    }
}
