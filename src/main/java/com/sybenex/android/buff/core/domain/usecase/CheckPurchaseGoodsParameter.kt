/*
 * Pairs a goods key with a flag for disabling purchases.
 */
package com.sybenex.android.buff.core.domain.usecase

data class CheckPurchaseGoodsParameter(
   val goodsKey: String,
   val disablePurchases: Boolean
)
