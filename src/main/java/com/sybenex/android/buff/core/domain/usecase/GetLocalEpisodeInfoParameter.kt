/*
 * Pairs a series IDX with an episode IDX for one local episode lookup.
 */
package com.sybenex.android.buff.core.domain.usecase

data class GetLocalEpisodeInfoParameter(
    val seriesIdx: Int,
    val episodeIdx: Int
)
