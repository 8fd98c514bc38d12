/*
 * Applies a like toggle result. The paired callback receives the new liked state and score, and
 * the currently held episode is updated to match. Only a like, not an unlike, sends a map log
 * keyed by series and episode index and requests an in-app review. Loading is ignored; other
 * failures go to errorHideLoading.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFMapLog
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Contents
import kotlinx.coroutines.flow.FlowCollector

internal class EpubViewerLikeCollector(private val activity: EpubViewerActivity) : FlowCollector<Pair<(Boolean, Int) -> Unit, BFResult<BFResponse<Contents.Like>>>> {
    override suspend fun emit(value: Pair<(Boolean, Int) -> Unit, BFResult<BFResponse<Contents.Like>>>) {
        when (val data = value.second) {
            is BFResult.Loading -> {}
            is BFResult.Success -> {
                val result = data.data.result
                if (result != null) {
                    value.first.invoke(result.isLiked, result.likedScore)
                    if (result.isLiked) {
                        BFMapLog.sendMapLog(activity, "좋아요", "뷰어", "${activity.epubViewerViewModel.seriesIdx}_${activity.epubViewerViewModel.currentEpisodeIdx}")
                        activity.requestInAppReview()
                    }
                    // This step is skipped silently when no contents or episode is held, after the
                    // callback has already run.
                    activity.epubViewerViewModel.contents?.episode?.apply {
                        isLiked = result.isLiked
                        likedScore = result.likedScore
                    }
                }
            }

            else -> { activity.errorHideLoading(data) }
        }
    }
}
