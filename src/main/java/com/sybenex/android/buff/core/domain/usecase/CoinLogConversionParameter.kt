/*
 * Pairs a coin conversion log index with a payment goods key.
 */
package com.sybenex.android.buff.core.domain.usecase

data class CoinLogConversionParameter(
   val coinConversionLogIdx: Int,
   val paymentGoodsKey: String
)
