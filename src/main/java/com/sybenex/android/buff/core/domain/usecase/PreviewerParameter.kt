/*
 * Holds a series index and an episode index together as one immutable value.
 */
package com.sybenex.android.buff.core.domain.usecase

data class PreviewerParameter(
    val seriesIdx: Int,
    val episodeIdx: Int
)
