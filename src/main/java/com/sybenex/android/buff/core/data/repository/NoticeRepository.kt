/*
 * Delegates notice lookups to the remote data source: a single notice by its index, given as a
 * String, or a paged list filtered by an integer notice type.
 */
package com.sybenex.android.buff.core.data.repository

import com.sybenex.android.buff.core.data.datasource.RemoteNoticeDataSource

import javax.inject.Inject

class NoticeRepository @Inject constructor(
    private val remoteNoticeDataSource: RemoteNoticeDataSource
) {
    fun fetchSingleNotice(noticeIdx: String) = remoteNoticeDataSource.fetchSingleNotice(noticeIdx)

    fun getNotice(noticeType: Int, offset: Int, limit: Int) = remoteNoticeDataSource.getNotice(noticeType, offset, limit)
}
