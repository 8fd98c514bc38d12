/*
 * Holds one currency's balance and its identifiers, all as strings.
 */
package com.sybenex.android.buff.core.model

data class CoinBalanceItem(
  var balance: String,
  var currencyGroupId: String,
  var currencyId: String,
  var currencyIdName: String
)
