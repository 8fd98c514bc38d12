package com.sybenex.android.buff.core.model

import com.google.gson.annotations.SerializedName

/**
 * API 정보
 */
data class ApiInfo(
    // 버프툰 업데이트 체크 API
    @SerializedName("checkBufftoonApiUrl")
    var checkBufftoonApiUrl: String?,
    // 앱 버전 체크
    @SerializedName("checkAppVersion")
    var checkAppVersion: String?,
    // 버프툰 앱 버전 체크
    @SerializedName("checkBufftoonAppVersion")
    var checkBufftoonAppVersion: String?,
)
