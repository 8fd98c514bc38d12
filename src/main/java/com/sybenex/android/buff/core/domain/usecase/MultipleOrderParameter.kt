/*
 * Carries the series index, sort type, filter type and limit for a multiple-order query.
 */
package com.sybenex.android.buff.core.domain.usecase

data class MultipleOrderParameter(
    val seriesIdx: Int,
    val sortType: Int,
    val filterType: Int,
    val limit: Int
)
