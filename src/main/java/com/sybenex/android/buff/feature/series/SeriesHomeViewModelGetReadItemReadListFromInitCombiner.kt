/*
 * Pairs episode info with its read episode list so two flows can be combined into one value.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.model.EpisodeInfo

class SeriesHomeViewModelGetReadItemReadListFromInitCombiner {
    suspend operator fun invoke(info: EpisodeInfo, list: List<Int>): Pair<EpisodeInfo, List<Int>> {
        return Pair(info, list)
    }
}
