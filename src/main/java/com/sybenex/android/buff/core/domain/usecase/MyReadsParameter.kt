/*
 * Holds a series type plus offset and limit for paging read records.
 */
package com.sybenex.android.buff.core.domain.usecase

data class MyReadsParameter(
    val seriesType: Int,
    val offset: Int,
    val limit: Int
)
