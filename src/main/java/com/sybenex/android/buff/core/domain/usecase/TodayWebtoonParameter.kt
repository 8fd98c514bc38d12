package com.sybenex.android.buff.core.domain.usecase

/**
 * 요일웹툰.
 */
data class TodayWebtoonParameter(
    val day: Int = -1,
    val offset: Int,
    val limit: Int,
    val isFirst: Boolean = false
)
