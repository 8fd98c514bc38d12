/*
 * Restores the saved reading position into the viewer model: each emitted episode record sets the
 * model's current contents view index.
 */
package com.sybenex.android.buff.feature.series

import android.util.Log
import com.sybenex.android.buff.core.model.EpisodeInfo
import com.sybenex.android.buff.core.model.enums.BFViewerPagePosition
import kotlinx.coroutines.flow.FlowCollector

internal class EpubViewerViewModelEpisodeInfoCollector(
    private val model: EpubViewerViewModel,
    private val episodeIdx: Int,
) : FlowCollector<EpisodeInfo?> {

  override suspend fun emit(value: EpisodeInfo?) {
    model.apply {
      epubViewerCurrentContentsViewIndex = value?.storagePosition ?: BFViewerPagePosition.COPYRIGHT_PAGE.position
      // episodeIdx is used only in this log line.
      Log.e("EpubViewerViewModel", "getLocalStoragePosition: epubViewerCurrentContentsViewIndex = $epubViewerCurrentContentsViewIndex / currentEpisodeIdx = $episodeIdx / episodeInfo = $value")
    }
  }

}
