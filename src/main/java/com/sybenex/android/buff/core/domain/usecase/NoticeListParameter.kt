/*
 * Holds a notice type plus offset and limit for paging notices.
 */
package com.sybenex.android.buff.core.domain.usecase

data class NoticeListParameter(
    val noticeType: Int,
    val offset: Int,
    val limit: Int
)
