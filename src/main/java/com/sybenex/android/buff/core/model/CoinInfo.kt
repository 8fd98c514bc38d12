package com.sybenex.android.buff.core.model

import com.google.gson.annotations.SerializedName

/**
 * 첫결제 추가지급
 * @property isFirstPayment 추가지급 대상 여부
 * @property remainTime24First 추가지급 잔여시간
 */

data class CoinInfo(
        @SerializedName("isFirstPayment") var isFirstPayment: Boolean,
        @SerializedName("remainTime24First") var remainTime24First: Int
)
