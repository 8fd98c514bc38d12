/*
 * Read-only order data: a numeric type, a BuyOrderType, and series and episode indexes.
 */
package com.sybenex.android.buff.core.model

import com.sybenex.android.buff.core.model.enums.BuyOrderType

data class OrderCommonModel(

    val orderType: Int,

    val buyType: BuyOrderType,

    val seriesIdx: Int,

    val episodeIdx: Int
)
