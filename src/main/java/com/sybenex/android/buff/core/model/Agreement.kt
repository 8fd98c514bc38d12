package com.sybenex.android.buff.core.model

import com.google.gson.annotations.SerializedName

// 결제 동의 데이터
data class Agreement(
    // 첫 결제 여부
    @SerializedName("isFirstPayment")
    var isFirstPayment: Boolean,
    // 팝업입니다.
    @SerializedName("popup")
    var popup: PopupData?
)
