/*
 * Builds the pair the viewer collector expects from episode info and its read episode list.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.model.EpisodeInfo

class SeriesHomeViewModelGetReadItemReadListFromViewerCombiner {
    suspend operator fun invoke(info: EpisodeInfo, list: List<Int>): Pair<EpisodeInfo, List<Int>> {
        return Pair(info, list)
    }
}
