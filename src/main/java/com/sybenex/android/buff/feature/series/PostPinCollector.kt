package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.SeriesVO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Handles pin results paired with the isClicked flag. A tap animates the pin (isInit = false);
 * any other call only restores its state (isInit = true).
 */
class PostPinCollector(private val activity: SeriesHomeActivity) : FlowCollector<Pair<Boolean, BFResult<BFResponse<SeriesVO.Series.PostPin>>>> {
    override suspend fun emit(result: Pair<Boolean, BFResult<BFResponse<SeriesVO.Series.PostPin>>>) {
        activity.hideLoading()
        when (val apiResult = result.second) {
            is BFResult.Loading -> {
            }
            is BFResult.Success -> {
                // If the result or isPin is null, the screen stays unchanged and only the loading
                // indicator is hidden.
                val isPin = apiResult.data.result?.isPin
                if (isPin != null) {
                    if (result.first) {
                        activity.updateSeriesHomePin(isPin = isPin, isInit = false, isApi = true)
                    } else {
                        // When the flag is false, the update runs in a new Main coroutine with
                        // isInit = true, and emit returns without waiting for it.
                        CoroutineScope(Dispatchers.Main).launch {
                            activity.updateSeriesHomePin(isPin = isPin, isInit = true, isApi = true)
                        }
                    }
                }
            }
            else -> {
                activity.apply { baseViewModel.apiResultError(apiResult) }
            }
        }
    }
}
