/*
 * Turns series and episode selections into calls on the Retrofit service, each wrapped in a flow
 * that emits that call's single result. Lookups use the series index with plain or map parameters.
 * The two order calls send a parameter map together with one multipart form part per episode
 * index. The check call and the order call take the same fields, except that the order call adds
 * orderCoinValue.
 */
package com.sybenex.android.buff.core.data.datasource

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.MultipleOrderComplete
import com.sybenex.android.buff.core.model.MultipleOrderEpisode
import com.sybenex.android.buff.core.model.MultipleOrderVO
import com.sybenex.android.buff.core.model.SelectBuyInfo
import com.sybenex.android.buff.core.network.RetrofitService
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MultipartBody

class RemoteSelectBuyDataSource @Inject constructor(val service: RetrofitService) {

    fun getSelectBuyInfo(
        seriesIdx: Int
    ): Flow<BFResult<BFResponse<SelectBuyInfo>>> = flow {
        // Nothing is requested until the flow is collected, and each collection calls the service
        // again.
        emit(service.getSelectBuyInfo(seriesIdx))
    }

    fun getMultipleOrderEpisodeList(
        seriesIdx: Int,
        sortType: Int,
        filterType: Int,
        limit: Int
    ): Flow<BFResult<BFResponse<MultipleOrderEpisode>>> = flow {

        // The offset is fixed at 0, so this method can only request the first page of up to limit
        // episodes.
        val param = mapOf(
            "offset" to 0,
            "limit" to limit,
            "sortType" to sortType,
            "filterType" to filterType
        )

        emit(service.getMultipleOrderEpisodeList(seriesIdx, param))
    }

    fun postOrderMultipleCheck(
        orderType: Int,
        seriesIdx: Int,
        episodeIdxs: List<Int>,
    ): Flow<BFResult<BFResponse<MultipleOrderVO>>> = flow {

        val param = mapOf(
            "orderType" to orderType,
            "seriesIdx" to seriesIdx,
        )

        // Each index becomes its own part under the same name, so [3, 7] sends two parts with the
        // values "3" and "7", and an empty list sends none.
        val formDatas = mutableListOf<MultipartBody.Part>()

        episodeIdxs.forEach {
            formDatas.add(MultipartBody.Part.createFormData("episodeIdxs", it.toString()))
        }

        emit(service.postOrderMultipleCheck(param, formDatas))
    }

    fun postOrderMultiple(
        orderType: Int,
        seriesIdx: Int,
        episodeIdxs: List<Int>,
        orderCoinValue: Int,
    ): Flow<BFResult<BFResponse<MultipleOrderComplete>>> = flow {

        val param = mapOf(
            "orderType" to orderType,
            "seriesIdx" to seriesIdx,
            "orderCoinValue" to orderCoinValue
        )

        val formDatas = mutableListOf<MultipartBody.Part>()

        episodeIdxs.forEach {
            formDatas.add(MultipartBody.Part.createFormData("episodeIdxs", it.toString()))
        }

        emit(service.postOrderMultiple(param, formDatas))
    }
}
