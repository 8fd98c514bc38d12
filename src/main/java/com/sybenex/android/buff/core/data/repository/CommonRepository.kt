/*
 * Groups the app's miscellaneous server calls behind one injected remote data source: API and app
 * info, coin balance and coin info, banners, subscription tickets, series pin, rating and like,
 * push devices and push logs. Every method forwards its arguments in order and returns the
 * source's Flow without mapping, so parsing and error wrapping happen below this class.
 * getErrorJson differs in kind: it yields a raw Retrofit Call instead of a BFResult.
 */
package com.sybenex.android.buff.core.data.repository

import com.google.gson.JsonObject
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.datasource.RemoteCommonDataSource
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

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

import retrofit2.Call

class CommonRepository @Inject constructor(
    private val remoteCommonDataSource: RemoteCommonDataSource
) {
    fun getApiInfo(): Flow<BFResult<BFResponse<ApiInfo>>> {
        return remoteCommonDataSource.getApiInfo()
    }

    fun getInfoApp(): Flow<BFResult<BFResponse<Info>>> {
        return remoteCommonDataSource.getInfoApp()
    }

    fun getCoinBalance(): Flow<BFResult<BFResponse<List<CoinBalanceItem>>>> {
        return remoteCommonDataSource.getCoinBalance()
    }

    fun getBanners(
        bannerType: String,
        seriesIdx: Int,
        episodeIdx: Int
    ): Flow<BFResult<BFResponse<Banner>>> {
        return remoteCommonDataSource.getBanners(
            bannerType,
            seriesIdx,
            episodeIdx
        )
    }

    fun getTicketSubscribe(
        channel: String,
        subscribeTicketIdx: Int,
        seriesIdx: Int?,
        isSuper: Int?
    ): Flow<BFResult<BFResponse<TicketSubscribe>>> {
        // seriesIdx and isSuper may be null and pass through untouched. isSuper is an Int, not a
        // Boolean, so the caller supplies whatever number the server expects.
        return remoteCommonDataSource.getTicketSubscribe(
            channel,
            subscribeTicketIdx,
            seriesIdx,
            isSuper
        )
    }

    fun getCoinInfo(): Flow<BFResult<BFResponse<CoinInfo>>> {
        return remoteCommonDataSource.getCoinInfo()
    }

    // Series
    fun postSeriesPin(
        seriesIdx: Int
    ): Flow<BFResult<BFResponse<SeriesVO.Series.PostPin>>> {
        return remoteCommonDataSource.postSeriesPin(seriesIdx)
    }

    fun postSeriesRatingScore(
        seriesIdx: Int,
        episodeIdx: Int,
        score: Int
    ): Flow<BFResult<BFResponse<Contents.AvgScore>>> {
        // score is forwarded with no range check, and the reply comes back as Contents.AvgScore
        // rather than echoing the sent score.
        return remoteCommonDataSource.postSeriesRatingScore(
            seriesIdx,
            episodeIdx,
            score
        )
    }

    fun postSeriesLike(
        seriesIdx: Int,
        episodeIdx: Int
    ): Flow<BFResult<BFResponse<Contents.Like>>> {
        return remoteCommonDataSource.postSeriesLike(
            seriesIdx,
            episodeIdx
        )
    }

    fun postUpdatePushDevice(
        deviceToken: String,
        pushActive: String,
        pushType: String
    ): Flow<BFResult<BFResponse<UpdatePushDevice>>> {
        // pushActive and pushType are plain strings, not flags, so their accepted values are not
        // checked here.
        return remoteCommonDataSource.postUpdatePushDevice(deviceToken, pushActive, pushType)
    }

    fun postRegisterPushDevice(
        encryptDeviceToken: String,
        errorMessage: String
    ): Flow<BFResult<BFResponse<RegisterPushDevice>>> {
        // Whatever the caller puts in encryptDeviceToken and errorMessage is sent as is; no
        // encoding happens in this layer.
        return remoteCommonDataSource.postRegisterPushDevice(encryptDeviceToken, errorMessage)
    }

    fun getSendPushStatisticsLog(
        url: String
    ): Flow<BFResult<BFResponse<PushLog>>> {
        // Takes a full url rather than fixed parameters, so the caller chooses the endpoint.
        return remoteCommonDataSource.getSendPushStatisticsLog(url)
    }

    fun getErrorJson(url: String): Flow<Call<JsonObject>> {
        // The Call is not executed here; whoever collects it runs it with execute or enqueue. A
        // Retrofit Call can run only once, so a retry needs clone.
        return remoteCommonDataSource.getErrorJson(url)
    }
}
