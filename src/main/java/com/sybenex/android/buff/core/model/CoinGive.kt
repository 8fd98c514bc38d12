/*
 * Gson maps a JSON coinGiveList array into Coin entries, matching each SerializedName key exactly.
 */
package com.sybenex.android.buff.core.model

import com.google.gson.annotations.SerializedName

data class CoinGive(@SerializedName("coinGiveList") var coinGiveList: List<Coin>?) {
    /**
     * giveAmount stays a String, so callers must parse it themselves; only expireDt is declared
     * nullable.
     */
    data class Coin(
        @SerializedName("giveAmount") var giveAmount: String,
        @SerializedName("registerDt") var registerDt: String,
        @SerializedName("currencyId") var currencyId: String,
        @SerializedName("giveReason") var giveReason: String,
        @SerializedName("expireDt") var expireDt: String?
    )
}
