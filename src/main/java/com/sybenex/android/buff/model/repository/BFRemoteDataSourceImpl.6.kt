/*
 * Wraps remote API calls in RxJava chains. Each method builds a parameter map or multipart parts
 * from its arguments and asks RetrofitCreator for the service bound to the given Context. It then
 * runs the reply through apiErrorOperator and the two Transformers error steps with their RxBase
 * sinks, and subscribes on the io scheduler. Some methods hand back the whole BFResponse envelope,
 * while others unwrap its result, sometimes first copying the envelope's page onto it. The class
 * keeps no instance fields, so each call builds its own chain.
 */
package com.sybenex.android.buff.model.repository

import android.content.Context
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.lib.rx.transformers.Transformers
import com.sybenex.android.buff.model.retrofit.RetrofitCreator
import com.sybenex.android.buff.model.vo.CoinGive
import com.sybenex.android.buff.model.vo.CoinUsed
import com.sybenex.android.buff.model.vo.GenreSearchVO
import com.sybenex.android.buff.model.vo.KeywordVO
import com.sybenex.android.buff.model.vo.MultipleOrderEpisode
import com.sybenex.android.buff.model.vo.MultipleOrderVO
import com.sybenex.android.buff.model.vo.Order
import com.sybenex.android.buff.model.vo.SearchResult
import com.sybenex.android.buff.model.vo.SelectBuyInfo
import com.sybenex.android.buff.model.vo.TagVO
import com.sybenex.android.buff.model.vo.common.BFResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.MultipartBody

class BFRemoteDataSourceImpl : BFRemoteDataSource {
    companion object {

        private val TAG: String = BFRemoteDataSourceImpl::class.java.simpleName
    }

    override fun order(
        context: Context?,
        orderType: Int,
        episodeIdx: Int
    ): Observable<BFResponse<Order>> {
        val map = mapOf(
            Pair("orderType", orderType),
            Pair("episodeIdx", episodeIdx)
        )

        // context!! throws at call time, before any Observable exists, so that failure never
        // reaches the error steps below. The identity map leaves the whole BFResponse<Order> for
        // the caller to read.
        return RetrofitCreator.create(context!!)
            .order(map).toFlowable()
            .lift(apiErrorOperator(context))
            .compose(Transformers.pipeApiErrorsTo(RxBase.apiError()))
            .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map { response -> response }
            .toObservable()
    }

    override fun orderMultipleCheck(
        context: Context?,
        orderType: Int,
        seriesIdx: Int,
        episodeIdxs: List<Int>
    ): Observable<MultipleOrderVO> {
        // orderType and seriesIdx go in the plain map. A Map holds one value per key, so the
        // repeated episode indexes are sent as parts instead.
        val params = mapOf(
            Pair("orderType", orderType),
            Pair("seriesIdx", seriesIdx)
        )

        // Each index becomes its own form-data part under the same name "episodeIdxs". For
        // example, [3, 7] gives two parts carrying "3" and "7", and an empty list sends no parts.
        val parts = mutableListOf<MultipartBody.Part>()
        episodeIdxs.forEach { value ->
            parts.add(
                MultipartBody.Part.createFormData(
                    "episodeIdxs",
                    value.toString()
                )
            )
        }

        // The map step unwraps result with !!, so a reply without a result throws inside map and
        // reaches the subscriber as onError.
        return RetrofitCreator.create(context!!)
            .orderMultipleCheck(params, parts).toFlowable()
            .lift(apiErrorOperator(context))
            .compose(Transformers.pipeApiErrorsTo(RxBase.apiError()))
            .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map { response -> response.result!! }
            .toObservable()
    }

    override fun orderMultiple(
        context: Context?,
        orderType: Int,
        seriesIdx: Int,
        episodeIdxs: List<Int>,
        orderCoinValue: Int
    ): Observable<BFResponse<Any>> {
        // Same parameters as orderMultipleCheck plus orderCoinValue; the episode parts are built
        // the same way below.
        val params = mapOf(
            Pair("orderType", orderType),
            Pair("seriesIdx", seriesIdx),
            Pair("orderCoinValue", orderCoinValue)
        )

        val parts = mutableListOf<MultipartBody.Part>()
        episodeIdxs.forEach { value ->
            parts.add(
                MultipartBody.Part.createFormData(
                    "episodeIdxs",
                    value.toString()
                )
            )
        }

        // Unlike the check call, this returns the whole BFResponse<Any> untouched, so the caller
        // must inspect it.
        return RetrofitCreator.create(context!!)
            .orderMultiple(params, parts).toFlowable()
            .lift(apiErrorOperator(context))
            .compose(Transformers.pipeApiErrorsTo(RxBase.apiError()))
            .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map { response -> response }
            .toObservable()
    }

    override fun getAllEpisodeList(
        context: Context?,
        seriesIdx: Int,
        sortType: Int,
        filterType: Int,
        limit: Int
    ): Observable<MultipleOrderEpisode> {
        // offset is fixed at 0, so this always starts from the first episode and limit alone sets
        // how many come back.
        val params = mapOf(
            Pair("offset", 0),
            Pair("limit", limit),
            Pair("sortType", sortType),
            Pair("filterType", filterType)
        )

        // subscribeOn moves the request onto the io scheduler; the chain sets no observer
        // scheduler of its own.
        return RetrofitCreator.create(context!!)
            .getAllEpisodeList(seriesIdx, params).toFlowable()
            .lift(apiErrorOperator(context))
            .compose(Transformers.pipeApiErrorsTo(RxBase.apiError()))
            .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map { response ->
                response.result?.page = response.page
                // The envelope's page is copied onto result before unwrapping. If result is null,
                // the ?. skips the copy and the !! then fails the stream with onError.
                response.result!!
            }
            .toObservable()
    }

    override fun getSelectBuyInfo(
        context: Context?,
        seriesIdx: Int
    ): Observable<SelectBuyInfo> {
        // Plain unwrap of result, with the same null rule as orderMultipleCheck.
        return RetrofitCreator.create(context!!)
            .getSelectBuyInfo(seriesIdx).toFlowable()
            .lift(apiErrorOperator(context))
            .compose(Transformers.pipeApiErrorsTo(RxBase.apiError()))
            .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map { response -> response.result!! }
            .toObservable()
    }

    override fun getKeywordSearch(
        context: Context?,
        params: Map<String, Any>
    ): Observable<SearchResult> {
        // params goes to the service untouched, so its keys come entirely from the caller.
        return RetrofitCreator.create(context!!)
            .getKeywordSearch(params).toFlowable()
            .lift(apiErrorOperator(context))
            .compose(Transformers.pipeApiErrorsTo(RxBase.apiError()))
            .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map { response ->
                response.result?.page = response.page
                // Same page copy as getAllEpisodeList. Unlike getTagSeriesList, the copy here is
                // unconditional.
                response.result!!
            }
            .toObservable()
    }

    override fun getKeywordList(context: Context?): Observable<KeywordVO> {
        return RetrofitCreator.create(context!!)
            .getKeywordList().toFlowable()
            .lift(apiErrorOperator(context))
            .compose(Transformers.pipeApiErrorsTo(RxBase.apiError()))
            .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map { response -> response.result!! }
            .toObservable()
    }

    override fun getGenreSeriesSearchList(
        context: Context?,
        params: Map<String, Any>
    ): Observable<GenreSearchVO> {
        // Rather than writing page onto result, the map step builds a new GenreSearchVO from
        // result and page, so result!! must succeed first.
        return RetrofitCreator.create(context!!)
            .getGenreSeriesSearchList(params).toFlowable()
            .lift(apiErrorOperator(context))
            .compose(Transformers.pipeApiErrorsTo(RxBase.apiError()))
            .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map { response ->
                GenreSearchVO(
                    response.result!!,
                    response.page
                )
            }
            .toObservable()
    }

    override fun getTagSeriesList(
        context: Context?,
        tagIdx: Int,
        params: Map<String, Any>
    ): Observable<TagVO> {
        // Only this chain uses RxBase.apiErrorWithUrl with the label "getTagSeriesList"; every
        // other method here uses RxBase.apiError.
        return RetrofitCreator.create(context!!)
            .getTagSeriesList(tagIdx, params).toFlowable()
            .lift(apiErrorOperator(context))
            .compose(Transformers.pipeApiErrorsTo(RxBase.apiErrorWithUrl(), "getTagSeriesList"))
            .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map { response ->
                val page = response.page
                // page is copied only when the envelope carries one, so result keeps its own page
                // when the reply omits it.
                if (page != null)
                    response.result?.page = page
                response.result!!
            }
            .toObservable()
    }

    /**
     * 코인 지급내역
     */
    override fun getGiveHistory(
        context: Context?,
        offset: Int,
        limit: Int
    ): Observable<BFResponse<CoinGive>> {
        // offset and limit pass straight through with no bounds check here.
        val map = mapOf(
            Pair("offset", offset),
            Pair("limit", limit)
        )

        // The full BFResponse<CoinGive> is returned, envelope included.
        return RetrofitCreator.create(context!!)
            .getGiveHistory(map).toFlowable()
            .lift(apiErrorOperator(context))
            .compose(Transformers.pipeApiErrorsTo(RxBase.apiError()))
            .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map { response -> response }
            .toObservable()
    }

    /**
     * 코인 사용내역
     */
    override fun getUsedHistory(
        context: Context?,
        offset: Int,
        limit: Int
    ): Observable<BFResponse<List<CoinUsed>>> {
        val map = mapOf(
            Pair("offset", offset),
            Pair("limit", limit)
        )

        // Same chain as getGiveHistory, but the payload inside the envelope is a list of CoinUsed.
        return RetrofitCreator.create(context!!)
            .getUsedHistory(map).toFlowable()
            .lift(apiErrorOperator(context))
            .compose(Transformers.pipeApiErrorsTo(RxBase.apiError()))
            .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map { response -> response }
            .toObservable()
    }
}
