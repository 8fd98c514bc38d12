/*
 * Pages through recently updated web novels by forwarding offset and limit to one injected data
 * source and returning its flow of UpdateNovel lists unchanged.
 */
package com.sybenex.android.buff.core.data.repository

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.datasource.RemoteUpdateNovelDataSource
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.UpdateNovel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Holds no cache or state of its own.
 */
class UpdateNovelRepository @Inject constructor(
    private val remoteUpdateNovelDataSource: RemoteUpdateNovelDataSource
) {

    /**
     * 최근 업데이트 웹소설 API
     */
    fun getUpdateNovel(offset: Int, limit: Int): Flow<BFResult<BFResponse<List<UpdateNovel>>>> =
        remoteUpdateNovelDataSource.getUpdateNovel(offset, limit)

}
