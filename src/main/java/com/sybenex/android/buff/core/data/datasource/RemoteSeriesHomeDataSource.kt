/*
 * Exposes series-home network calls as Flows. Each function wraps one RetrofitService call in a
 * cold flow that emits that call's BFResult once and then completes. No request runs until a
 * collector starts, and each new collection makes the call again, so callers should collect once
 * per request they want.
 */
package com.sybenex.android.buff.core.data.datasource

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Contents
import com.sybenex.android.buff.core.model.EpisodeData
import com.sybenex.android.buff.core.model.EpisodesVO
import com.sybenex.android.buff.core.model.SeriesVO
import com.sybenex.android.buff.core.model.Ticket
import com.sybenex.android.buff.core.model.TicketSubscribe
import com.sybenex.android.buff.core.network.RetrofitService

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The service comes in through the injected constructor and is public, so other code can call it
 * directly without these flows.
 */
class RemoteSeriesHomeDataSource @Inject constructor(
    val service: RetrofitService
) {
    // 시리즈 홈 화면에 필요한 기본 시리즈 정보
    fun getSeriesInfo(seriesIdx: Int): Flow<BFResult<BFResponse<SeriesVO>>> = flow {
        emit(service.getSeriesInfo(seriesIdx))
    }

    fun getTicketInfo(seriesIdx: Int): Flow<BFResult<BFResponse<Ticket>>> = flow {
        emit(service.getTicketInfo(seriesIdx))
    }

    fun getEpisodeInfo(seriesIdx: Int, episodeIdx: Int): Flow<BFResult<BFResponse<EpisodeData>>> = flow {
        emit(service.getEpisodeInfo(seriesIdx, episodeIdx))
    }

    /**
     * All four arguments are passed through unchanged, so the service call decides paging and
     * ordering.
     */
    fun getEpisodes(seriesIdx: Int, sortType: Int, offset: Int, limit: Int): Flow<BFResult<BFResponse<EpisodesVO>>> = flow {
        emit(service.getEpisodes(seriesIdx, sortType, offset, limit))
    }

    /**
     * Collecting this flow sends the pin request itself, so collecting it twice sends two
     * requests.
     */
    fun setSeriesHomePin(seriesIdx: Int): Flow<BFResult<BFResponse<SeriesVO.Series.PostPin>>> = flow {
        emit(service.setSeriesHomePin(seriesIdx))
    }

    fun setSeriesHomeNotification(seriesIdx: Int): Flow<BFResult<BFResponse<SeriesVO.Series.PostNotification>>> = flow {
        emit(service.setSeriesHomeNotification(seriesIdx))
    }

    fun getTicketSubscribe(
        channel: String,
        subscribeTicketIdx: Int?,
        seriesIdx: Int?,
        isSuper: Int?,
    ): Flow<BFResult<BFResponse<TicketSubscribe>>> = flow {
        // The nullable arguments, nulls included, go unchanged to getTicketSubscribeCoroutine, a
        // service method whose name differs from this one.
        emit(service.getTicketSubscribeCoroutine(channel, subscribeTicketIdx, seriesIdx, isSuper))
    }

    fun getContents(seriesIdx: Int, episodeIdx: Int): Flow<BFResult<BFResponse<Contents>>> = flow {
        emit(service.getContents(seriesIdx, episodeIdx))
    }
}
