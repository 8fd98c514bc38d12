/*
 * Pairs a series index with an episode index as one value.
 */
package com.sybenex.android.buff.core.model

data class OrderMoamuCompletion(
    var seriesIdx: Int,
    var episodeIdx: Int,
)
