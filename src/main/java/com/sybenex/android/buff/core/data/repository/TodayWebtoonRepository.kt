/*
 * Fetches the webtoons for a given day, page by page, by forwarding to one injected data source
 * and returning its flow unchanged.
 */
package com.sybenex.android.buff.core.data.repository

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.datasource.RemoteTodayWebtoonDataSource
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Today
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class TodayWebtoonRepository @Inject constructor(
    private val remoteTodayWebtoonDataSource: RemoteTodayWebtoonDataSource
) {

    /**
     * day and isFirst pass through untouched; this class does not interpret them.
     */
    fun getTodayWebtoon(day: Int, offset: Int, limit: Int, isFirst: Boolean): Flow<BFResult<BFResponse<Today>>> =
        remoteTodayWebtoonDataSource.getTodayWebtoon(day, offset, limit, isFirst)

}
