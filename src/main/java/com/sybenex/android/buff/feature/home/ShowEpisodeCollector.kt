package com.sybenex.android.buff.feature.home

import android.content.Intent
import com.sybenex.android.buff.core.model.EpisodeData
import com.sybenex.android.buff.feature.series.EpubViewerActivity
import com.sybenex.android.buff.feature.series.ViewerActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * showEpisode 결과 처리 (이어보기): a free preview or an episode the user already owns opens in its
 * viewer; any other episode gets the "cannot be viewed" popup.
 */
internal class ShowEpisodeCollector(private val fragment: HomeFragment) : FlowCollector<EpisodeData> {
    override suspend fun emit(value: EpisodeData) {
        val context = fragment.context ?: return
        if (value.isPreview || value.orderType != null) {
            val viewer = if (value.viewerType == fragment.homeViewModel.imageViewerType) {
                ViewerActivity::class.java
            } else {
                EpubViewerActivity::class.java
            }
            fragment.startActivity(Intent(context, viewer).apply {
                putExtra("seriesIdx", fragment.homeViewModel.continueSeriesIdx)
                putExtra("episodeIdx", value.idx)
            })
        } else {
            fragment.showErrorContinueEpisodePopup()
        }
    }
}
