/*
 * Holds a content type string plus an offset and limit for paged requests.
 */
package com.sybenex.android.buff.core.domain.usecase

data class SeriesViewAllParameter(
    val contentsType: String,
    val offset: Int,
    val limit: Int
)
