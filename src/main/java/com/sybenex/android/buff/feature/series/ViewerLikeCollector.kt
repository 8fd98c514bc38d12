/*
 * Applies a like toggle result in the viewer. The paired callback gets the new liked state and
 * score, and the cached episode in viewerViewModel is updated to match. A like, but not an unlike,
 * also sends a map log and requests an in-app review. Errors go to apiResultError.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFMapLog
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Contents
import kotlinx.coroutines.flow.FlowCollector

class ViewerLikeCollector(
    private val activity: ViewerActivity
) : FlowCollector<Pair<(Boolean, Int) -> Unit, BFResult<BFResponse<Contents.Like>>>> {

    override suspend fun emit(value: Pair<(Boolean, Int) -> Unit, BFResult<BFResponse<Contents.Like>>>) {
        when (val result = value.second) {
            BFResult.Loading -> {}
            is BFResult.Success -> {
                result.data.result?.let {
                    activity.run {
                        value.first(it.isLiked, it.likedScore)

                        if (it.isLiked) {
                            // The log value joins the series and current episode indexes with an
                            // underscore, e.g. series 12 and episode 345 give "12_345".
                            BFMapLog.sendMapLog(this, "좋아요", "뷰어", "${seriesIdx}_$currentEpisodeIdx")
                            requestInAppReview()
                        }

                        viewerViewModel.contents?.episode?.let { ep ->
                            ep.isLiked = it.isLiked
                            ep.likedScore = it.likedScore
                        }
                    }
                }
            }
            else -> {
                activity.baseViewModel.apiResultError(result)
            }
        }
    }
}
