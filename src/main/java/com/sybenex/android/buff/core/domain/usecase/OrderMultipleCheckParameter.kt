/*
 * Carries an order type, series index and episode index list for an order check.
 */
package com.sybenex.android.buff.core.domain.usecase

data class OrderMultipleCheckParameter(
    val orderType: Int,
    val seriesIdx: Int,
    val episodeIdxs: List<Int>
)
