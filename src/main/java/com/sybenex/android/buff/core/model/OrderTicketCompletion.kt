/*
 * Pairs a BuyViewModel.BuyType with series and episode index values.
 */
package com.sybenex.android.buff.core.model

import com.sybenex.android.buff.feature.common.BuyViewModel

data class OrderTicketCompletion(
        var buyType: BuyViewModel.BuyType,

        var seriesIdx: Int,
        var episodeIdx: Int
)
