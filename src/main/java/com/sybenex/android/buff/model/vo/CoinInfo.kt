/*
 * Gson maps the isFirstPayment and remainTime24First JSON keys onto these two properties.
 */
package com.sybenex.android.buff.model.vo

import com.google.gson.annotations.SerializedName

data class CoinInfo (
    @SerializedName("isFirstPayment")
    var isFirstPayment: Boolean,
    @SerializedName("remainTime24First")
    var remainTime24First: Int
)
