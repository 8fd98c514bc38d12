/*
 * Wraps the app's remote API calls, turning the service from RetrofitCreator.create into RxJava
 * Observables or coroutine Results. Most Rx methods build a map of query values and call the
 * service. They convert the single result to a Flowable and lift it through apiErrorOperator with
 * the payload type inside BFResponse. Then they compose pipeApiErrorsTo and pipeErrorsTo with
 * RxBase targets, subscribe on the io scheduler, unwrap or pass the response through, and convert
 * back to an Observable. The class holds no state of its own.
 */
package com.sybenex.android.buff.model.repository

import android.content.Context

import com.google.gson.JsonObject
import com.sybenex.android.buff.Result
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.lib.rx.transformers.Transformers.pipeApiErrorsTo
import com.sybenex.android.buff.lib.rx.transformers.Transformers.pipeErrorsTo
import com.sybenex.android.buff.model.preference.UserPreference
import com.sybenex.android.buff.model.retrofit.RetrofitCreator
import com.sybenex.android.buff.model.vo.Coupon
import com.sybenex.android.buff.model.vo.Event
import com.sybenex.android.buff.model.vo.GameVO
import com.sybenex.android.buff.model.vo.Help
import com.sybenex.android.buff.model.vo.MainContent
import com.sybenex.android.buff.model.vo.NextUserTokenVO
import com.sybenex.android.buff.model.vo.Notice
import com.sybenex.android.buff.model.vo.Rank
import com.sybenex.android.buff.model.vo.Search
import com.sybenex.android.buff.model.vo.UpdateNovel
import com.sybenex.android.buff.model.vo.common.BFResponse

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The service is requested from RetrofitCreator.create on every call, so each method builds its
 * own chain independently of the others.
 */
class BFRemoteDataSourceImpl : BFRemoteDataSource {
    override fun getSearch(context: Context?, mainCode: Int): Observable<Search> {
        val params = mapOf<String, Int>("mainCode" to mainCode)

        // The context!! check runs when getSearch is called, before anything subscribes, so a null
        // context throws NullPointerException straight to the caller rather than arriving as an
        // onError.
        return RetrofitCreator.create(context!!)
            .getSearch(params)
            .toFlowable()
            .lift(apiErrorOperator<Search>(context))
            .compose(pipeApiErrorsTo(RxBase.apiError()))
            .compose(pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map { it.result!! }
            .toObservable()
    }

    /**
     * Unlike its neighbours, this chain has no apiErrorOperator or pipe transformers, so failures
     * reach the subscriber as they come. The !! on the preference URL throws synchronously if no
     * URL is stored.
     */
    override fun getErrorJson(context: Context): Observable<JsonObject> {
        return RetrofitCreator.create(context)
            .getErrorJson(UserPreference.getCustomizeMessageUrl(context)!!)
            .toFlowable()
            .subscribeOn(Schedulers.io())
            .map { it }
            .toObservable()
    }

    /**
     * A null result or null contents makes the !! throw inside map, which RxJava turns into an
     * onError downstream rather than a crash on the io thread.
     */
    override fun getGameList(context: Context): Observable<List<GameVO.GameDisplayContent>> {
        return RetrofitCreator.create(context)
            .getGameList()
            .toFlowable()
            .lift(apiErrorOperator<GameVO>(context))
            .compose(pipeApiErrorsTo(RxBase.apiError()))
            .compose(pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map { it.result?.contents!! }
            .toObservable()
    }

    override fun registerCoupon(context: Context, voucherCode: String): Observable<Coupon> {
        return RetrofitCreator.create(context)
            .registerCoupon(voucherCode)
            .toFlowable()
            .lift(apiErrorOperator<Coupon>(context))
            .compose(pipeApiErrorsTo(RxBase.apiError()))
            .compose(pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map { it.result!! }
            .toObservable()
    }

    /**
     * Each Result variant is rebuilt with the same data. The when is an expression and must be
     * exhaustive, so any added Result subtype needs a branch here. Logout and
     * NotSupportedAppViersion carry no values across.
     */
    override suspend fun registerCouponCoroutines(
        context: Context,
        voucherCode: String,
    ): Result<BFResponse<Coupon>> =
        when (val result =
            RetrofitCreator.create(context).registerCouponCoroutines(voucherCode)) {
            is Result.Success -> Result.Success(result.data)
            is Result.ApiError -> Result.ApiError(result.message, result.code)
            is Result.NetworkError -> Result.NetworkError(result.throwable)
            is Result.Logout -> Result.Logout()
            is Result.NotSupportedAppViersion -> Result.NotSupportedAppViersion()
        }

    /**
     * Returns the service's Result unchanged, with no mapping of variants as in
     * registerCouponCoroutines.
     */
    override suspend fun getFAQ(
        context: Context,
        faqType: Int,
        offset: Int,
        limit: Int,
    ): Result<BFResponse<List<Help>>> =
        RetrofitCreator.create(context).getFAQ(faqType, offset, limit)

    override fun getNotice(
        context: Context,
        noticeType: Int,
        offset: Int,
        limit: Int,
    ): Observable<BFResponse<List<Notice>>> {
        // For example, getNotice(ctx, 2, 0, 20) sends noticeType=2, offset=0, limit=20. Because
        // the identity map keeps the whole BFResponse, the caller gets paging metadata as well as
        // the list.
        val params = mapOf<String, Int>("noticeType" to noticeType, "offset" to offset, "limit" to limit)

        return RetrofitCreator.create(context)
            .getNotice(params)
            .toFlowable()
            .lift(apiErrorOperator<List<Notice>>(context))
            .compose(pipeApiErrorsTo(RxBase.apiError()))
            .compose(pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map { it }
            .toObservable()
    }

    override fun getEvents(
        context: Context,
        eventType: Int,
        offset: Int,
        limit: Int,
    ): Observable<List<Event>> {
        val params = mapOf<String, Int>("eventType" to eventType, "offset" to offset, "limit" to limit)

        return RetrofitCreator.create(context)
            .getEvents(params)
            .toFlowable()
            .lift(apiErrorOperator<List<Event>>(context))
            .compose(pipeApiErrorsTo(RxBase.apiError()))
            .compose(pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map { it.result!! }
            .toObservable()
    }

    override fun getWebtoonList(
        context: Context,
        displaySeriesType: Int,
        offset: Int,
        limit: Int,
    ): Observable<JsonObject> {
        // The version entry is fixed at 1 and is added to every request whatever the caller
        // passes.
        val params =
            mapOf<String, Int>("displaySeriesType" to displaySeriesType, "offset" to offset, "limit" to limit, "version" to 1)
        return RetrofitCreator.create(context)
            .getWebtoonList(params)
            .toFlowable()
            .lift(apiErrorOperator<JsonObject>(context))
            .compose(pipeApiErrorsTo(RxBase.apiError()))
            .compose(pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map { it.result!! }
            .toObservable()
    }

    /**
     * Returns the full BFResponse rather than unwrapping result, so a missing token object does
     * not trigger an error here.
     */
    override fun postSsoToken(context: Context?): Observable<BFResponse<NextUserTokenVO>> =
        RetrofitCreator.create(context!!).postSsoToken()
            .toFlowable()
            .lift(apiErrorOperator<NextUserTokenVO>(context))
            .compose(pipeApiErrorsTo(RxBase.apiError()))
            .compose(pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map { it }
            .toObservable()

    override fun getMainContents(context: Context?, contentType: String): Observable<MainContent> {
        return RetrofitCreator.create(context!!).getMainContents(contentType)
            .toFlowable()
            .lift(apiErrorOperator<MainContent>(context))
            .compose(pipeApiErrorsTo(RxBase.apiError()))
            .compose(pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map { it.result!! }
            .toObservable()
    }

    override fun getRankAllList(context: Context?, seriesType: Int): Observable<List<Rank>> {
        val params = mapOf<String, Int>("seriesType" to seriesType)
        return RetrofitCreator.create(context!!).getRankAllList(params)
            .toFlowable()
            .lift(apiErrorOperator<List<Rank>>(context))
            .compose(pipeApiErrorsTo(RxBase.apiErrorWithUrl(), "getRankAllList"))
            .compose(pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map { it.result!! }
            .toObservable()
    }

    override fun getUpdateNovel(
        context: Context?,
        offset: Int,
        limit: Int,
    ): Observable<BFResponse<List<UpdateNovel>>> {
        val params = mapOf<String, Int>("offset" to offset, "limit" to limit)
        // Mirrors getRankAllList's error routing with its own label, but keeps the whole
        // BFResponse so the caller can page with offset and limit.
        return RetrofitCreator.create(context!!).getUpdateNovel(params)
            .toFlowable()
            .lift(apiErrorOperator<List<UpdateNovel>>(context))
            .compose(pipeApiErrorsTo(RxBase.apiErrorWithUrl(), "getUpdateNovel"))
            .compose(pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map { it }
            .toObservable()
    }
}
