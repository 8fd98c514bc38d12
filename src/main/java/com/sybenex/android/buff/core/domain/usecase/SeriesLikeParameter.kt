/*
 * Groups seriesIdx and episodeIdx into one immutable, value-compared data class.
 */
package com.sybenex.android.buff.core.domain.usecase

data class SeriesLikeParameter(val seriesIdx: Int, val episodeIdx: Int)
