/*
 * Handles the result stream of a pin toggle made from the viewer. On success with a non-null
 * result, it reports the new pin state to the caller's callback and shows a pinned or unpinned
 * toast. A pin also shows the push-setting guide popup, logs the action and asks for an in-app
 * review. Both outcomes then publish a SeriesPin event and copy the state into the cached
 * episode's pin score. Loading results are ignored, and other results go to the activity's error
 * handler.
 */
package com.sybenex.android.buff.feature.series

import androidx.lifecycle.lifecycleScope
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFMapLog
import com.sybenex.android.buff.core.common.BFPushUtils
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFToast
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.SeriesVO
import com.sybenex.android.buff.eventbus.EventBus
import com.sybenex.android.buff.eventbus.SeriesPin
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class PostPinResultCollector(private val activity: EpubViewerActivity) : FlowCollector<Pair<(Boolean) -> Unit, BFResult<BFResponse<SeriesVO.Series.PostPin>>>> {
    override suspend fun emit(value: Pair<(Boolean) -> Unit, BFResult<BFResponse<SeriesVO.Series.PostPin>>>) {
        when (val data = value.second) {
            is BFResult.Loading -> {}
            is BFResult.Success -> {
                val result = data.data.result
                if (result != null) {
                    value.first.invoke(result.isPin)
                    if (result.isPin) {
                        BFToast.show(activity, activity.getString(R.string.str_series_home_toast_like_series_complete))
                        // The second parameter of the popup is left at its default value
                        BFPushUtils.showPushSettingGuidePopup(activity, seriesIdx = activity.epubViewerViewModel.seriesIdx, updatePushDeviceEvent = EpubViewerPushDeviceCallback(activity))
                        BFMapLog.sendMapLog(activity, "찜하기", "뷰어", "${activity.epubViewerViewModel.seriesIdx}_${activity.epubViewerViewModel.currentEpisodeIdx}")
                        activity.requestInAppReview()
                    } else {
                        BFToast.show(activity, activity.getString(R.string.str_series_home_toast_like_series_cancel))
                    }

                    // Publishing runs in a new coroutine on the activity's lifecycle scope, so
                    // this collector continues without waiting for the bus call.
                    activity.lifecycleScope.launch {
                        EventBus.publish(SeriesPin(activity.epubViewerViewModel.seriesIdx, result.isPin))
                    }

                    // The pin state is stored as a number, 1 for pinned and 0 for unpinned.
                    // Nothing is written if contents, episode or pin is null.
                    activity.epubViewerViewModel.contents?.episode?.pin?.score = if (result.isPin) 1 else 0
                }
            }
            else -> { activity.errorHideLoading(data) }
        }
    }
}
