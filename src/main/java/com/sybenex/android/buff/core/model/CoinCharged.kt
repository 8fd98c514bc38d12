/*
 * Gson model of a charge history response: a list of payment records whose fields all arrive as
 * strings.
 */
package com.sybenex.android.buff.core.model

import com.google.gson.annotations.SerializedName

data class CoinCharged(
  @SerializedName("paymentDataList")
  var paymentDataList: List<Coin>
) {

  /**
   * One payment entry; chargeAmount, chargeCommission and refunded are strings, so callers must
   * parse them before doing arithmetic.
   */
  data class Coin(
    @SerializedName("paymentTypeName")
    var paymentTypeName: String,
    @SerializedName("registered")
    var registered: String,
    @SerializedName("chargeAmount")
    var chargeAmount: String,
    @SerializedName("chargeCommission")
    var chargeCommission: String,
    @SerializedName("refunded")
    var refunded: String,
    @SerializedName("paymentGoodsName")
    var paymentGoodsName: String
  )
}
