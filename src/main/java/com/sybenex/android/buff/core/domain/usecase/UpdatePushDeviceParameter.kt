package com.sybenex.android.buff.core.domain.usecase

/**
 * 푸시 설정 업데이트.
 * @property deviceToken 디바이스 토큰.
 * @property pushActive 푸시 여부.
 * @property pushType 푸시 타입.
 */
data class UpdatePushDeviceParameter(
    val deviceToken: String,
    val pushActive: String,
    val pushType: String
)
