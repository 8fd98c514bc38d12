/*
 * One coupon decoded from JSON by Gson: its title, coin value and coin expiry string.
 */
package com.sybenex.android.buff.core.model

import com.google.gson.annotations.SerializedName

data class Coupon(
    @SerializedName("title") var title: String,
    @SerializedName("coinValue") var coinValue: Int,
    @SerializedName("expireCoinDt") var expireCoinDt: String
)
