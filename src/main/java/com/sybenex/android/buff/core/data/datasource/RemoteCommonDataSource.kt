/*
 * Wraps each RetrofitService call in a cold Flow that emits the service's return value once. Where
 * an endpoint needs parameters, it builds them into a map first. Nothing is requested until the
 * flow is collected, and each new collection calls the service again. The injected service is the
 * only shared state. Most methods emit a BFResult-wrapped response from the service, while
 * getErrorJson emits a raw Retrofit Call.
 */
package com.sybenex.android.buff.core.data.datasource

import com.google.gson.JsonObject
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.ApiInfo
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Banner
import com.sybenex.android.buff.core.model.CoinBalanceItem
import com.sybenex.android.buff.core.model.CoinInfo
import com.sybenex.android.buff.core.model.Contents
import com.sybenex.android.buff.core.model.Info
import com.sybenex.android.buff.core.model.PushLog
import com.sybenex.android.buff.core.model.RegisterPushDevice
import com.sybenex.android.buff.core.model.SeriesVO
import com.sybenex.android.buff.core.model.TicketSubscribe
import com.sybenex.android.buff.core.model.UpdatePushDevice
import com.sybenex.android.buff.core.network.RetrofitService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Call
import javax.inject.Inject

class RemoteCommonDataSource @Inject constructor(val service: RetrofitService) {
    fun getApiInfo(): Flow<BFResult<BFResponse<ApiInfo>>> = flow {
        emit(service.getAPIInfo())
    }

    fun getInfoApp(): Flow<BFResult<BFResponse<Info>>> = flow {
        emit(service.getInfoApp())
    }

    fun getCoinBalance(): Flow<BFResult<BFResponse<List<CoinBalanceItem>>>> = flow {
        emit(service.getCoinBalance())
    }

    fun getBanners(
        bannerType: String,
        seriesIdx: Int,
        episodeIdx: Int,
    ): Flow<BFResult<BFResponse<Banner>>> =
        flow {
            // Both indices are always sent, even when zero, and the map is passed alongside
            // bannerType.
            val param = mapOf("seriesIdx" to seriesIdx, "episodeIdx" to episodeIdx)
            emit(service.getBanners(bannerType, param))
        }

    fun getTicketSubscribe(
        channel: String,
        subscribeTicketIdx: Int,
        seriesIdx: Int?,
        isSuper: Int?,
    ): Flow<BFResult<BFResponse<TicketSubscribe>>> =
        flow {
            // seriesIdx goes into the map only when it is non-null, so (channel, 5, null, 1)
            // yields {subscribeTicketIdx=5, isSuper=1}. The map is mutable so that isSuper can be
            // added afterwards.
            val param: MutableMap<String, Any> = if (seriesIdx == null) {
                mutableMapOf("subscribeTicketIdx" to subscribeTicketIdx)
            } else {
                mutableMapOf("subscribeTicketIdx" to subscribeTicketIdx, "seriesIdx" to seriesIdx)
            }
            // isSuper is added only when it is non-null, so a null value leaves the key out
            // entirely rather than sending null.
            isSuper?.let { param.put("isSuper", it) }
            emit(service.getTicketSubscribe(channel, param))
        }

    fun postSeriesPin(seriesIdx: Int): Flow<BFResult<BFResponse<SeriesVO.Series.PostPin>>> = flow {
        emit(service.postSeriesPin(seriesIdx))
    }

    fun postUpdatePushDevice(deviceToken: String, pushActive: String, pushType: String): Flow<BFResult<BFResponse<UpdatePushDevice>>> = flow {
        val map = mapOf(
            "deviceToken" to deviceToken,
            "pushActive" to pushActive,
            "pushType" to pushType,
        )
        emit(service.updatePushDevice(map))
    }

    fun getCoinInfo(): Flow<BFResult<BFResponse<CoinInfo>>> = flow {
        emit(service.fetchCoinInfo())
    }

    fun postRegisterPushDevice(encryptDeviceToken: String, errorMessage: String): Flow<BFResult<BFResponse<RegisterPushDevice>>> = flow {
        val param: MutableMap<String, String> = mutableMapOf("deviceToken" to encryptDeviceToken)
        // An empty errorMessage is dropped, so the request map then carries only deviceToken.
        if (errorMessage != "") param["errorMessage"] = errorMessage
        emit(service.registerPushDevice(param))
    }

    fun postSeriesRatingScore(seriesIdx: Int, episodeIdx: Int, score: Int): Flow<BFResult<BFResponse<Contents.AvgScore>>> = flow {
        // Only the score goes in the map; the series and episode indices are passed as separate
        // arguments to the service.
        val param = mapOf("score" to score)
        emit(service.postSeriesRatingScore(seriesIdx, episodeIdx, param))
    }

    fun postSeriesLike(seriesIdx: Int, episodeIdx: Int): Flow<BFResult<BFResponse<Contents.Like>>> = flow {
        emit(service.postSeriesLike(seriesIdx, episodeIdx))
    }

    fun getSendPushStatisticsLog(url: String): Flow<BFResult<BFResponse<PushLog>>> = flow {
        emit(service.sendPushStatisticsLog(url))
    }

    /**
     * The emitted Call has not been executed, so the collector must call execute or enqueue to
     * perform the request.
     */
    fun getErrorJson(url: String): Flow<Call<JsonObject>> = flow {
        emit(service.getErrorJson(url))
    }
}
