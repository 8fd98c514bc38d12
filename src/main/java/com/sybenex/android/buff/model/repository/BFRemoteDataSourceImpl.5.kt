/*
 * Wraps each remote endpoint for daily webtoon listings, all-series lists, the user's series,
 * reads, pins and purchases, banners and ticket orders in one RxJava pipeline that returns an
 * Observable of BFResponse. Every method calls RetrofitCreator.create with the given Context,
 * packs its arguments into a parameter map or passes them as separate service arguments, and feeds
 * the service's result into the same chain. That chain converts to a Flowable, lifts in
 * apiErrorOperator, composes two stages that pass API errors and other errors to handlers from
 * RxBase, moves subscription to the IO scheduler, maps through a per-endpoint response function
 * and converts back to an Observable.
 */
package com.sybenex.android.buff.model.repository

import android.content.Context
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.lib.rx.transformers.Transformers
import com.sybenex.android.buff.model.retrofit.RetrofitCreator
import com.sybenex.android.buff.model.vo.Banner
import com.sybenex.android.buff.model.vo.MyBuysItem
import com.sybenex.android.buff.model.vo.MyPinsItem
import com.sybenex.android.buff.model.vo.MyReadItem
import com.sybenex.android.buff.model.vo.MySeries
import com.sybenex.android.buff.model.vo.Today
import com.sybenex.android.buff.model.vo.ViewAllSeriesVO
import com.sybenex.android.buff.model.vo.common.BFResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

// This file shows part 5 of 8 of BFRemoteDataSourceImpl. This part holds the remote calls
// that fetch webtoon, series, reading, pin, purchase and banner data, and the ticket orders.
// Members used here but declared in other parts:
//   private fun <T> apiErrorOperator(context: Context): ApiErrorOperator<T>
//   private fun getBannersResponse(response1: BFResponse<Banner>): BFResponse<Banner>
//   private fun getDiscountAllListResponse(response1: BFResponse<ViewAllSeriesVO>): BFResponse<ViewAllSeriesVO>
//   private fun getMyBuysResponse(response1: BFResponse<List<MyBuysItem>>): BFResponse<List<MyBuysItem>>
//   private fun getMyPinsResponse(response1: BFResponse<List<MyPinsItem>>): BFResponse<List<MyPinsItem>>
//   private fun getMyReadsResponse(response1: BFResponse<List<MyReadItem>>): BFResponse<List<MyReadItem>>
//   private fun getMySeriesResponse(response1: BFResponse<MySeries>): BFResponse<MySeries>
//   private fun getNewAllListResponse(response1: BFResponse<ViewAllSeriesVO>): BFResponse<ViewAllSeriesVO>
//   private fun getOriginalAllListResponse(response1: BFResponse<ViewAllSeriesVO>): BFResponse<ViewAllSeriesVO>
//   private fun getTodayWebtoonResponse(response1: BFResponse<Today>): BFResponse<Today>
//   private fun getWaitFreeAllListResponse(response1: BFResponse<ViewAllSeriesVO>): BFResponse<ViewAllSeriesVO>
//   private fun orderSubscribeTicketResponse(response1: BFResponse<Any>): BFResponse<Any>
//   private fun orderWaitFreeTicketResponse(response1: BFResponse<Any>): BFResponse<Any>
//   private fun removeMyReadsResponse(response1: BFResponse<Any>): BFResponse<Any>
class BFRemoteDataSourceImpl : BFRemoteDataSource {
    /**
     * Builds query parameters that depend on isFirst, then runs the shared pipeline. The context
     * must be non-null, because the !! applied to it throws NullPointerException before the
     * service is created.
     */
    override fun getTodayWebtoon(context: Context?, day: Int, offset: Int, limit: Int, isFirst: Boolean): Observable<BFResponse<Today>> {
        val params = mapOf<String, Any>()

        // The first request leaves out the day
        val filteredParams = if (isFirst) {
            // For example, isFirst = true with offset 0 and limit 20 gives {offset=0, limit=20},
            // and the day argument is ignored.
            mapOf("offset" to offset,
                    "limit" to limit)
        } else {
            // For example, isFirst = false with day 3, offset 20 and limit 20 gives {day=3,
            // offset=20, limit=20}. The day is sent only on requests that are not the first.
            mapOf("day" to day,
                    "offset" to offset,
                    "limit" to limit)
        }

        // subscribeOn moves the subscription, and so the service call, onto Schedulers.io()
        // wherever it sits in the chain. The map to getTodayWebtoonResponse comes after the error
        // stages, so it only receives items that get through them. The label "getTodayWebtoon" is
        // passed together with RxBase.apiErrorWithUrl().
        return RetrofitCreator.create(context!!)
                .getTodayWebtoon(filteredParams)
                .toFlowable()
                .lift(apiErrorOperator(context))
                .compose(Transformers.pipeApiErrorsTo(RxBase.apiErrorWithUrl(), "getTodayWebtoon"))
                .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
                .subscribeOn(Schedulers.io())
                .map(::getTodayWebtoonResponse)
                .toObservable()
    }

    /**
     * contentsType goes to the service as its own argument, while offset and limit go in the map,
     * e.g. {offset=0, limit=20}. All four all-list methods pass the same label "getSeriesAllList"
     * to pipeApiErrorsTo alongside RxBase.apiErrorWithUrl().
     */
    override fun getWaitFreeAllList(context: Context?, contentsType: String, offset: Int, limit: Int): Observable<BFResponse<ViewAllSeriesVO>> =
            RetrofitCreator.create(context!!)

                    .getWaitFreeAllList(contentsType, mapOf("offset" to offset,
                    "limit" to limit))


                    .toFlowable()
                    .lift(apiErrorOperator(context))
                    .compose(Transformers.pipeApiErrorsTo(RxBase.apiErrorWithUrl(), "getSeriesAllList"))
                    .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
                    .subscribeOn(Schedulers.io()).map(::getWaitFreeAllListResponse).toObservable()

    /**
     * This has the same shape as getWaitFreeAllList. Only the service method getOriginalAllList
     * and the response function getOriginalAllListResponse differ.
     */
    override fun getOriginalAllList(context: Context?, contentsType: String, offset: Int, limit: Int): Observable<BFResponse<ViewAllSeriesVO>> =
            RetrofitCreator.create(context!!)

                    .getOriginalAllList(contentsType, mapOf("offset" to offset,
                    "limit" to limit))


                    .toFlowable()
                    .lift(apiErrorOperator(context))
                    .compose(Transformers.pipeApiErrorsTo(RxBase.apiErrorWithUrl(), "getSeriesAllList"))
                    .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
                    .subscribeOn(Schedulers.io()).map(::getOriginalAllListResponse).toObservable()

    /**
     * This has the same paging shape as the other all-list calls, calling the getNewAllList
     * service and mapping through getNewAllListResponse.
     */
    override fun getNewAllList(context: Context?, contentsType: String, offset: Int, limit: Int): Observable<BFResponse<ViewAllSeriesVO>> =
            RetrofitCreator.create(context!!)

                    .getNewAllList(contentsType, mapOf("offset" to offset,
                    "limit" to limit))


                    .toFlowable()
                    .lift(apiErrorOperator(context))
                    .compose(Transformers.pipeApiErrorsTo(RxBase.apiErrorWithUrl(), "getSeriesAllList"))
                    .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
                    .subscribeOn(Schedulers.io()).map(::getNewAllListResponse).toObservable()

    /**
     * This has the same shape again and differs only in the getDiscountAllList service call and
     * the getDiscountAllListResponse mapping.
     */
    override fun getDiscountAllList(context: Context?, contentsType: String, offset: Int, limit: Int): Observable<BFResponse<ViewAllSeriesVO>> =
            RetrofitCreator.create(context!!)

                    .getDiscountAllList(contentsType, mapOf("offset" to offset,
                    "limit" to limit))


                    .toFlowable()
                    .lift(apiErrorOperator(context))
                    .compose(Transformers.pipeApiErrorsTo(RxBase.apiErrorWithUrl(), "getSeriesAllList"))
                    .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
                    .subscribeOn(Schedulers.io()).map(::getDiscountAllListResponse).toObservable()

    /**
     * Takes no request parameters besides the Context. Unlike the all-list calls, it uses
     * RxBase.apiError() with no label, and so do all the methods after it.
     */
    override fun getMySeries(context: Context?): Observable<BFResponse<MySeries>> =

            RetrofitCreator.create(context!!)

                    .getMySeries()

                    .toFlowable()
                    .lift(apiErrorOperator(context))
                    .compose(Transformers.pipeApiErrorsTo(RxBase.apiError()))
                    .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
                    .subscribeOn(Schedulers.io()).map(::getMySeriesResponse).toObservable()

    /**
     * seriesType is sent as an Int in the same map as offset and limit. For example, seriesType 1,
     * offset 0 and limit 30 gives {seriesType=1, offset=0, limit=30}, and the list result is
     * mapped through getMyReadsResponse.
     */
    override fun getMyReads(context: Context?, seriesType: Int, offset: Int, limit: Int): Observable<BFResponse<List<MyReadItem>>> =
            RetrofitCreator.create(context!!)

                    .getMyReads(mapOf("seriesType" to seriesType,
                    "offset" to offset,
                    "limit" to limit))


                    .toFlowable()
                    .lift(apiErrorOperator(context))
                    .compose(Transformers.pipeApiErrorsTo(RxBase.apiError()))
                    .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
                    .subscribeOn(Schedulers.io()).map(::getMyReadsResponse).toObservable()

    /**
     * Pages pins with offset and limit only. The list result goes through getMyPinsResponse after
     * the error stages.
     */
    override fun getMyPins(context: Context?, offset: Int, limit: Int): Observable<BFResponse<List<MyPinsItem>>> =
            RetrofitCreator.create(context!!)

                    .getMyPins(mapOf("offset" to offset,
                    "limit" to limit))


                    .toFlowable()
                    .lift(apiErrorOperator(context))
                    .compose(Transformers.pipeApiErrorsTo(RxBase.apiError()))
                    .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
                    .subscribeOn(Schedulers.io()).map(::getMyPinsResponse).toObservable()

    /**
     * Pages purchases with offset and limit, e.g. {offset=40, limit=20}. The list result is mapped
     * through getMyBuysResponse.
     */
    override fun getMyBuys(context: Context?, offset: Int, limit: Int): Observable<BFResponse<List<MyBuysItem>>> =
            RetrofitCreator.create(context!!)

                    .getMyBuys(mapOf("offset" to offset,
                    "limit" to limit))


                    .toFlowable()
                    .lift(apiErrorOperator(context))
                    .compose(Transformers.pipeApiErrorsTo(RxBase.apiError()))
                    .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
                    .subscribeOn(Schedulers.io()).map(::getMyBuysResponse).toObservable()

    /**
     * The ids are joined into one comma-separated value under the single key seriesIdx. For
     * example, [12, 7, 30] becomes "12,7,30". Order and duplicates are kept as given, so [5, 5]
     * sends "5,5".
     */
    override fun removeMyReads(context: Context?, seriesIdxList: List<Int>): Observable<BFResponse<Any>> =
            RetrofitCreator.create(context!!)

                    .removeMyReads(mapOf("seriesIdx" to seriesIdxList.joinToString(",")))

                    .toFlowable()
                    .lift(apiErrorOperator(context))
                    .compose(Transformers.pipeApiErrorsTo(RxBase.apiError()))
                    .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
                    .subscribeOn(Schedulers.io()).map(::removeMyReadsResponse).toObservable()

    /**
     * bannerType is a separate service argument, while seriesIdx and episodeIdx go in the map. For
     * example, seriesIdx 10 and episodeIdx 3 give {seriesIdx=10, episodeIdx=3}.
     */
    override fun getBanners(context: Context?, bannerType: String, seriesIdx: Int, episodeIdx: Int): Observable<BFResponse<Banner>> =
            RetrofitCreator.create(context!!)

                    .getBanners(bannerType, mapOf("seriesIdx" to seriesIdx,
                    "episodeIdx" to episodeIdx))


                    .toFlowable()
                    .lift(apiErrorOperator(context))
                    .compose(Transformers.pipeApiErrorsTo(RxBase.apiError()))
                    .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
                    .subscribeOn(Schedulers.io()).map(::getBannersResponse).toObservable()

    /**
     * Sends only the episode index in the map. The result type is BFResponse<Any>, so callers get
     * no typed payload and depend on orderWaitFreeTicketResponse for what passes through.
     */
    override fun orderWaitFreeTicket(context: Context?, episodeIdx: Int): Observable<BFResponse<Any>> =
            RetrofitCreator.create(context!!)

                    .orderWaitFreeTicket(mapOf("episodeIdx" to episodeIdx))


                    .toFlowable()
                    .lift(apiErrorOperator(context))
                    .compose(Transformers.pipeApiErrorsTo(RxBase.apiError()))
                    .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
                    .subscribeOn(Schedulers.io()).map(::orderWaitFreeTicketResponse).toObservable()

    /**
     * Works like orderWaitFreeTicket but also sends orderType with the episode index. For example,
     * orderType 2 and episodeIdx 45 give {orderType=2, episodeIdx=45}.
     */
    override fun orderSubscribeTicket(context: Context?, orderType: Int, episodeIdx: Int): Observable<BFResponse<Any>> =
            RetrofitCreator.create(context!!)

                    .orderSubscribeTicket(mapOf("orderType" to orderType,
                    "episodeIdx" to episodeIdx))


                    .toFlowable()
                    .lift(apiErrorOperator(context))
                    .compose(Transformers.pipeApiErrorsTo(RxBase.apiError()))
                    .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
                    .subscribeOn(Schedulers.io()).map(::orderSubscribeTicketResponse).toObservable()

}
