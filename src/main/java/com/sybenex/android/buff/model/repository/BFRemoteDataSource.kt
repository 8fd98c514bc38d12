/*
 * Declares the contract for a data source in which every operation takes an Android Context as its
 * first argument. Results come back in one of two ways: as an RxJava 3 Observable, or, for suspend
 * functions, as a Result that wraps a BFResponse. Payload shapes differ from method to method.
 * Some are bare value objects, some are wrapped in BFResponse, and a few are raw Gson JsonObject
 * or a Retrofit Response, so each caller must unwrap the result according to the type declared.
 * Many operations come in pairs: an Observable form with a suspend twin, or a plain form with a
 * variant that also takes a PublishSubject for errors.
 */
package com.sybenex.android.buff.model.repository

import android.content.Context

import com.google.gson.JsonObject
import com.sybenex.android.buff.Result
import com.sybenex.android.buff.model.vo.Agreement
import com.sybenex.android.buff.model.vo.Banner
import com.sybenex.android.buff.model.vo.CoinBalanceItem
import com.sybenex.android.buff.model.vo.CoinCharged
import com.sybenex.android.buff.model.vo.CoinGive
import com.sybenex.android.buff.model.vo.CoinGoods
import com.sybenex.android.buff.model.vo.CoinInfo
import com.sybenex.android.buff.model.vo.CoinRefund
import com.sybenex.android.buff.model.vo.CoinUsed
import com.sybenex.android.buff.model.vo.CommentVO
import com.sybenex.android.buff.model.vo.Contents
import com.sybenex.android.buff.model.vo.Coupon
import com.sybenex.android.buff.model.vo.CurationViewer
import com.sybenex.android.buff.model.vo.DeleteComment
import com.sybenex.android.buff.model.vo.DeleteReComment
import com.sybenex.android.buff.model.vo.EpisodeInfo
import com.sybenex.android.buff.model.vo.EpisodesVO
import com.sybenex.android.buff.model.vo.Event
import com.sybenex.android.buff.model.vo.EventInfo
import com.sybenex.android.buff.model.vo.GameVO
import com.sybenex.android.buff.model.vo.GenreSearchVO
import com.sybenex.android.buff.model.vo.Help
import com.sybenex.android.buff.model.vo.Info
import com.sybenex.android.buff.model.vo.KeywordVO
import com.sybenex.android.buff.model.vo.LikeComment
import com.sybenex.android.buff.model.vo.Login
import com.sybenex.android.buff.model.vo.Logout
import com.sybenex.android.buff.model.vo.Main
import com.sybenex.android.buff.model.vo.MainContent
import com.sybenex.android.buff.model.vo.MultipleOrderEpisode
import com.sybenex.android.buff.model.vo.MultipleOrderVO
import com.sybenex.android.buff.model.vo.MyBuysItem
import com.sybenex.android.buff.model.vo.MyPinsItem
import com.sybenex.android.buff.model.vo.MyReadItem
import com.sybenex.android.buff.model.vo.MySeries
import com.sybenex.android.buff.model.vo.NextUserTokenVO
import com.sybenex.android.buff.model.vo.Notice
import com.sybenex.android.buff.model.vo.Order
import com.sybenex.android.buff.model.vo.OrderMultiple
import com.sybenex.android.buff.model.vo.PaidHaving
import com.sybenex.android.buff.model.vo.PreviewerVO
import com.sybenex.android.buff.model.vo.Rank
import com.sybenex.android.buff.model.vo.ReComments
import com.sybenex.android.buff.model.vo.RegisterComment
import com.sybenex.android.buff.model.vo.RegisterPushDevice
import com.sybenex.android.buff.model.vo.RegisterReComment
import com.sybenex.android.buff.model.vo.ReportComment
import com.sybenex.android.buff.model.vo.ReportReComment
import com.sybenex.android.buff.model.vo.Search
import com.sybenex.android.buff.model.vo.SearchResult
import com.sybenex.android.buff.model.vo.SelectBuyInfo
import com.sybenex.android.buff.model.vo.Serial
import com.sybenex.android.buff.model.vo.SeriesVO
import com.sybenex.android.buff.model.vo.SimpleSeriesItem
import com.sybenex.android.buff.model.vo.TagVO
import com.sybenex.android.buff.model.vo.Ticket
import com.sybenex.android.buff.model.vo.TicketAllUsed
import com.sybenex.android.buff.model.vo.TicketReceivable
import com.sybenex.android.buff.model.vo.TicketSubscribe
import com.sybenex.android.buff.model.vo.TicketUsable
import com.sybenex.android.buff.model.vo.Today
import com.sybenex.android.buff.model.vo.UpdateNovel
import com.sybenex.android.buff.model.vo.UpdatePushDevice
import com.sybenex.android.buff.model.vo.UserInfo
import com.sybenex.android.buff.model.vo.ViewAllSeriesVO
import com.sybenex.android.buff.model.vo.common.ApiInfo
import com.sybenex.android.buff.model.vo.common.BFResponse
import com.sybenex.android.buff.model.vo.common.Error

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

import retrofit2.Response

/**
 * Implementations must supply every member, because the interface declares no bodies. Default
 * argument values declared here are the ones every caller gets through this type, since Kotlin
 * forbids overrides from declaring their own defaults.
 */
interface BFRemoteDataSource {
    /**
     * seriesIdx and episodeIdx are nullable here and in getPreview, while getSeriesInfo requires a
     * non-null seriesIdx. How a null is handled is left to the implementation.
     */
    fun getContents(context: Context, seriesIdx: Int?, episodeIdx: Int?): Observable<Contents>
    fun getPreview(context: Context, seriesIdx: Int?, episodeIdx: Int?): Observable<PreviewerVO>
    fun getSeriesInfo(context: Context, seriesIdx: Int): Observable<SeriesVO>
    /**
     * The coroutine variants return com.sybenex.android.buff.Result, imported explicitly, not
     * kotlin.Result. Keep the import so the two are not mixed up. Each one mirrors an Observable
     * method of the same purpose, and changing one usually means changing its twin.
     */
    suspend fun getSeriesInfoCoroutines(context: Context, seriesIdx: Int): Result<BFResponse<SeriesVO>>
    /**
     * A like call needs both a series and an episode index, and its result is the nested
     * Contents.Like type rather than a whole Contents.
     */
    fun setSeriesLike(context: Context, seriesIdx: Int, episodeIdx: Int): Observable<Contents.Like>
    fun setSeriesNotification(context: Context, seriesIdx: Int): Observable<SeriesVO.Series.PostNotification>
    fun setSeriesPin(context: Context, seriesIdx: Int): Observable<SeriesVO.Series.PostPin>
    /**
     * The signature puts no bounds on score, so any range rule has to be enforced by the caller or
     * the implementation.
     */
    fun setSeriesRatingScore(context: Context, seriesIdx: Int, episodeIdx: Int, score: Int): Observable<Contents.AvgScore>
    /**
     * offset and limit let callers page through episodes, and sortType selects the ordering. Both
     * are plain Ints with no declared range.
     */
    fun getEpisodes(context: Context, seriesIdx: Int, sortType: Int, offset: Int, limit: Int): Observable<EpisodesVO>
    fun getEpisodeInfo(context: Context, seriesIdx: Int, episodeIdx: Int): Observable<EpisodeInfo>
    /**
     * The PassError variant hands in a caller-owned PublishSubject alongside the Observable. The
     * signature allows an implementation to publish BFResponse<Error> values there, so the caller
     * should subscribe to the subject before calling.
     */
    fun getEpisodeInfoPassError(context: Context, seriesIdx: Int, episodeIdx: Int, errorHandle: PublishSubject<BFResponse<Error>>): Observable<EpisodeInfo>
    suspend fun getEpisodeInfoCoroutines(context: Context, seriesIdx: Int, episodeIdx: Int): Result<BFResponse<EpisodeInfo>>
    fun getMain(context: Context): Observable<Main>
    /**
     * Unlike getEpisodes, this list takes a filterType and a limit but no offset, so it cannot be
     * paged by position.
     */
    fun getAllEpisodeList(
        context: Context,
        seriesIdx: Int,
        sortType: Int,
        filterType: Int,
        limit: Int
    ): Observable<MultipleOrderEpisode>

    fun getTicketInfo(context: Context, seriesIdx: Int): Observable<Ticket>
    /**
     * This is the error-subject twin of getTicketInfo. It has the same arguments plus the
     * PublishSubject, and the same Ticket result.
     */
    fun getTicketInfoPassError(context: Context, seriesIdx: Int, errorHandle: PublishSubject<BFResponse<Error>>): Observable<Ticket>
    /**
     * A single-episode order comes wrapped in BFResponse<Order>. Callers must therefore unwrap the
     * envelope, which they do not need to do for getTicketInfo.
     */
    fun order(context: Context, orderType: Int, episodeIdx: Int): Observable<BFResponse<Order>>

    /**
     * The payload is BFResponse<Any>, so callers get no typed result and must rely on the envelope
     * itself. orderCoinValue is an extra Int that orderMultipleCheck does not take.
     */
    fun orderMultiple(
        context: Context,
        orderType: Int,
        seriesIdx: Int,
        episodeIdxs: List<Int>,
        orderCoinValue: Int
    ): Observable<BFResponse<Any>>

    /**
     * The first four parameters match orderMultiple, minus the coin value. The result is a typed
     * MultipleOrderVO rather than an untyped envelope.
     */
    fun orderMultipleCheck(
        context: Context,
        orderType: Int,
        seriesIdx: Int,
        episodeIdxs: List<Int>
    ): Observable<MultipleOrderVO>

    /**
     * Unlike orderSubscribeTicket, this order takes no orderType, only the episode index.
     */
    fun orderWaitFreeTicket(context: Context, episodeIdx: Int): Observable<BFResponse<Any>>
    fun orderSubscribeTicket(context: Context, orderType: Int, episodeIdx: Int): Observable<BFResponse<Any>>
    /**
     * Both indices default to 0, so a call such as getBanners(ctx, type) sends seriesIdx 0 and
     * episodeIdx 0.
     */
    fun getBanners(context: Context, bannerType: String, seriesIdx: Int = 0, episodeIdx: Int = 0): Observable<BFResponse<Banner>>
    fun getSelectBuyInfo(context: Context, seriesIdx: Int): Observable<SelectBuyInfo>
    /**
     * secretPayment is nullable in both this suspend form and the Observable form getCoinGoods.
     */
    suspend fun getCoinGoodsCoroutine(context: Context, secretPayment: Int?): Result<BFResponse<CoinGoods>>
    fun getCoinGoods(context: Context, secretPayment: Int?): Observable<BFResponse<CoinGoods>>
    fun getCoinInfo(context: Context): Observable<CoinInfo>
    suspend fun getCoinInfoCoroutine(context: Context): Result<BFResponse<CoinInfo>>
    /**
     * Returning the Retrofit Response exposes the HTTP status and headers. Retrofit's body() can
     * be null, so callers must check it before reading the JsonObject.
     */
    fun getAdInfo(context: Context): Observable<Response<JsonObject>>
    fun getCoinBalance(context: Context): Observable<List<CoinBalanceItem>>
    fun getCoinAllPaidHaving(context: Context): Observable<BFResponse<List<PaidHaving>>>
    fun getInfoApp(context: Context): Observable<BFResponse<Info>>
    suspend fun getInfoAppCoroutines(context: Context): Result<BFResponse<Info>>
    /**
     * This works like getInfoApp with an extra name argument and the same BFResponse<Info> result.
     */
    fun getInfoAppWithName(context: Context, name:String): Observable<BFResponse<Info>>
    /**
     * A history list is paged by offset and limit, with seriesType narrowing the reads.
     */
    fun getMyReads(context: Context, seriesType: Int, offset: Int, limit: Int): Observable<BFResponse<List<MyReadItem>>>
    fun getMyBuys(context: Context, offset: Int, limit: Int): Observable<BFResponse<List<MyBuysItem>>>
    fun getMyPins(context: Context, offset: Int, limit: Int): Observable<BFResponse<List<MyPinsItem>>>
    fun removeMyReads(context: Context, seriesIdxList: List<Int>): Observable<BFResponse<Any>>
    fun getMySeries(context: Context): Observable<BFResponse<MySeries>>
    /**
     * The result is an untyped JsonObject, so the caller does its own field lookup instead of
     * receiving a value object.
     */
    fun getWebtoonList(context: Context, displaySeriesType: Int, offset: Int, limit: Int): Observable<JsonObject>
    fun getRankAllList(context: Context, seriesType: Int): Observable<List<Rank>>
    /**
     * getOriginalAllList, getNewAllList, getWaitFreeAllList and getDiscountAllList share one
     * shape: a contentsType string, offset and limit, returning BFResponse<ViewAllSeriesVO>.
     */
    fun getOriginalAllList(context: Context, contentsType: String, offset: Int, limit: Int): Observable<BFResponse<ViewAllSeriesVO>>
    fun getGiveHistory(context: Context, offset: Int, limit: Int): Observable<BFResponse<CoinGive>>
    fun getChargedHistory(context: Context, offset: Int, limit: Int): Observable<BFResponse<CoinCharged>>
    fun getUsedHistory(context: Context, offset: Int, limit: Int): Observable<BFResponse<List<CoinUsed>>>
    /**
     * Refund history takes no offset or limit, unlike the other coin history calls above it.
     */
    fun getRefundHistory(context: Context): Observable<BFResponse<CoinRefund>>
    fun getNewAllList(context: Context, contentsType: String, offset: Int, limit: Int): Observable<BFResponse<ViewAllSeriesVO>>
    fun getWaitFreeAllList(context: Context, contentsType: String, offset: Int, limit: Int): Observable<BFResponse<ViewAllSeriesVO>>
    /**
     * The defaults give the first page of ten. A call with only context is the same as offset 0,
     * limit 10.
     */
    fun getUpdateNovel(context: Context, offset: Int = 0, limit: Int = 10): Observable<BFResponse<List<UpdateNovel>>>

    fun getSearch(context: Context, mainCode: Int): Observable<Search>
    fun getSerial(context: Context): Observable<Serial>
    /**
     * There are two overloads, and Kotlin picks between them by whether a PublishSubject is passed
     * as the fifth argument. seriesIdx may be null in both.
     */
    fun getTicketSubscribe(context: Context, channel: String, subscribeTicketIdx: Int, seriesIdx:Int?): Observable<BFResponse<TicketSubscribe>>
    fun getTicketSubscribe(context: Context, channel: String, subscribeTicketIdx: Int, seriesIdx:Int?, errorHandle: PublishSubject<BFResponse<Error>>): Observable<BFResponse<TicketSubscribe>>
    fun getTicketSubscribeInfo(context: Context): Observable<BFResponse<TicketSubscribe.Info>>
    fun getTicketSubscribeUsable(context: Context, offset: Int, limit: Int): Observable<BFResponse<TicketUsable>>
    fun getTicketAllUsed(context: Context, offset: Int, limit: Int): Observable<BFResponse<TicketAllUsed>>
    fun getTicketReceivable(context: Context, offset: Int, limit: Int): Observable<BFResponse<TicketReceivable>>
    fun getOrderMultipleInfo(context: Context, paymentIdx: Int): Observable<BFResponse<OrderMultiple>>
    fun getCurationViewer(context: Context, seriesIdx: Int): Observable<BFResponse<CurationViewer>>
    fun getGameList(context: Context): Observable<List<GameVO.GameDisplayContent>>
    /**
     * The comment list is paged by offset and limit, sorted by sortType, and scoped by useType and
     * boardIdx.
     */
    fun getComments(context: Context, useType: Int, sortType: Int, offset: Int, limit: Int, boardIdx: Int): Observable<BFResponse<CommentVO>>
    /**
     * Registering a comment repeats the listing arguments of getComments and adds the comment
     * text.
     */
    fun registerComments(context: Context, useType: Int, sortType: Int, offset: Int, limit: Int, boardIdx: Int, comment: String): Observable<RegisterComment>
    fun getMainContents(context: Context, contentType:String): Observable<MainContent>
    /**
     * This follows the same first-page default as getUpdateNovel. isFirst defaults to false when
     * callers leave it out.
     */
    fun getTodayWebtoon(context: Context, day: Int, offset: Int = 0, limit: Int = 10, isFirst: Boolean = false): Observable<BFResponse<Today>>
    /**
     * Parameters travel as a Map<String, Any>, so the compiler does not check key names or value
     * types. The same holds for getTagSeriesList and getKeywordSearch.
     */
    fun getGenreSeriesSearchList(context: Context, params: Map<String, Any>): Observable<GenreSearchVO>
    fun getTagSeriesList(context: Context, tagIdx: Int, params: Map<String, Any>) : Observable<TagVO>
    fun getKeywordList(context: Context): Observable<KeywordVO>
    fun getKeywordSearch(context: Context, params: Map<String, Any>): Observable<SearchResult>
    /**
     * Here the caller supplies the url directly, and the reply is a raw JsonObject.
     */
    fun getCustomizeMessage(context: Context, url: String): Observable<JsonObject>
    fun getApiInfo(context: Context) : Observable<ApiInfo>
    fun addLike(context: Context, useType: Int, commentIdx: Int): Observable<LikeComment>
    /**
     * Reporting a comment or a reply takes a reportReason code as well as the indices. The reply
     * forms also take recommentIdx next to commentIdx.
     */
    fun reportComment(context: Context, useType: Int, reportReason: Int, commentIdx: Int): Observable<BFResponse<ReportComment>>
    fun deleteRecomment(context: Context, useType: Int, commentIdx: Int, recommentIdx: Int): Observable<BFResponse<DeleteReComment>>
    fun reportRecomment(context: Context, useType: Int, reportReason: Int, commentIdx: Int, recommentIdx: Int): Observable<BFResponse<ReportReComment>>
    fun getDiscountAllList(context: Context, contentsType: String, offset: Int, limit: Int): Observable<BFResponse<ViewAllSeriesVO>>
    fun getEvents(context: Context, eventType: Int, offset: Int, limit: Int): Observable<List<Event>>
    fun getEventInfo(context: Context, eventIdx: Int): Observable<EventInfo>
    /**
     * Replies are paged like comments but keyed by commentIdx, and they take no sortType.
     */
    fun getReComments(context: Context, useType: Int, offset: Int, limit: Int, commentIdx: Int): Observable<BFResponse<ReComments>>
    fun registerReComments(context: Context, useType: Int, offset: Int, limit: Int, commentIdx: Int, comment: String): Observable<RegisterReComment>
    fun deleteComment(context: Context, useType: Int, commentIdx: Int): Observable<BFResponse<DeleteComment>>
    /**
     * The indices are passed as one list and a single list comes back, with no paging arguments.
     */
    fun getSimpleSeriesInfoList(context: Context, seriesIdxs: List<Int>): Observable<List<SimpleSeriesItem>>
    /**
     * These three logging calls return Unit, so the caller gets neither a result nor a completion
     * signal to observe.
     */
    fun sendClickLog(context: Context, params: Map<String, Any>)
    fun sendSeriesLog(context: Context, params: Map<String, Any>)
    fun sendEpisodeReadLog(context: Context, params: Map<String, Any>)
    fun secession(context: Context): Observable<BFResponse<JsonObject>>
    fun secessionCancel(context: Context): Observable<BFResponse<JsonObject>>
    fun setAgreement(context: Context): Observable<BFResponse<Agreement>>
    /**
     * Registration carries an errorMessage string along with the device token.
     */
    fun registerPushDevice(context: Context, deviceToken: String, errorMessage: String): Observable<BFResponse<RegisterPushDevice>>
    /**
     * updatePushDevice and syncPushDevice have identical parameters and the same
     * BFResponse<UpdatePushDevice> result, so only the chosen method tells them apart at the call
     * site.
     */
    fun updatePushDevice(context: Context, deviceToken: String, pushActive: String, pushType: String): Observable<BFResponse<UpdatePushDevice>>
    fun syncPushDevice(context: Context, deviceToken: String, pushActive: String, pushType: String): Observable<BFResponse<UpdatePushDevice>>
    fun getUserInfo(context: Context): Observable<BFResponse<UserInfo>>
    fun getErrorJson(context: Context): Observable<JsonObject>
    fun loginToken(context: Context, authnToken: String): Observable<BFResponse<Login>>
    fun logout(context: Context): Observable<BFResponse<Logout>>
    fun postSsoToken(context: Context): Observable<BFResponse<NextUserTokenVO>>
    /**
     * FAQ has only a suspend form. faqType defaults to 0, while getNotice defaults noticeType to
     * 1, and both return mutable lists.
     */
    suspend fun getFAQ(context: Context, faqType: Int = 0, offset: Int = 0, limit: Int = 10): Result<BFResponse<MutableList<Help>>>
    fun getNotice(context: Context, noticeType: Int = 1, offset: Int = 0, limit: Int = 10): Observable<BFResponse<MutableList<Notice>>>
    fun registerCoupon(context: Context, voucherCode: String): Observable<Coupon>
    /**
     * The suspend form wraps the Coupon in BFResponse, while registerCoupon above delivers a bare
     * Coupon. Callers switching between the two must change how they unwrap the result.
     */
    suspend fun registerCouponCoroutines(context: Context, voucherCode: String): Result<BFResponse<Coupon>>
}
