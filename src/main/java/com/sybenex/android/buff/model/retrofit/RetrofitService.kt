/*
 * Declares the HTTP endpoints the app calls, for Retrofit to turn into a working client, with each
 * method mapping one call to a verb, a path and its parameters. Most methods return an RxJava
 * Single of a Retrofit Response wrapping the BFResponse envelope, so the status code and headers
 * stay readable next to the decoded body. The suspend variants return this app's Result type
 * instead. Several endpoints are declared twice, once per style, with the same path. Paths
 * starting with a slash resolve from the host root of the base URL, while those without one
 * resolve against the base URL's own path.
 */
package com.sybenex.android.buff.model.retrofit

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

import io.reactivex.rxjava3.core.Single

import okhttp3.MultipartBody

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Retrofit builds the implementation of this interface. For the Single methods, a request is built
 * and sent only when the Single is subscribed, and each new subscription sends a new request.
 */
interface RetrofitService {

    /**
     * The caller's extra headers go on the request, and every entry of params goes into the URL
     * query, not the body, since no body parameter is declared. Retrofit rejects a null header map
     * with an IllegalArgumentException while building the request, so a caller with no extra
     * headers passes an empty map.
     */
    @POST("/v2/user/loginToken")
    fun loginToken(
        @HeaderMap headers: Map<String, String>?,
        @QueryMap params: Map<String, String>
    ): Single<Response<BFResponse<Login>>>

    @GET("/v1/user/info")
    fun getUserInfo(): Single<Response<BFResponse<UserInfo>>>

    @GET("/v1/info/app")
    fun getInfoApp(): Single<Response<BFResponse<Info>>>

    /**
     * Same GET as getInfoApp, but as a suspend function whose result arrives in this app's Result
     * type rather than a Single of Response; a path change to one should be made to both.
     */
    @GET("/v1/info/app")
    suspend fun getInfoAppCoroutines(): Result<BFResponse<Info>>

    @GET("/v1/info/config/aos")
    fun getAPIInfo(): Single<Response<BFResponse<ApiInfo>>>

    @POST("/v1/secession/cancel")
    fun secessionCancel(): Single<Response<BFResponse<JsonObject>>>

    /**
     * The reply is decoded as a bare JsonObject, not a BFResponse envelope, and each params value
     * is converted to a string in the query; sendClickLog and sendEpisodeReadLog follow the same
     * shape.
     */
    @POST("/v1/mq/series")
    fun sendSeriesLog(@QueryMap params: Map<String, Any>): Single<Response<JsonObject>>

    @POST("/v1/mq/click")
    fun sendClickLog(@QueryMap params: Map<String, Any>): Single<Response<JsonObject>>

    @POST("/v1/mq/episodeRead")
    fun sendEpisodeReadLog(@QueryMap params: Map<String, Any>): Single<Response<JsonObject>>

    @GET("/v1/curation/viewer")
    fun getCurationViewer(@QueryMap params: Map<String, Any>): Single<Response<BFResponse<CurationViewer>>>

    /**
     * The type argument fills the {type} segment and is URL-encoded, so a slash inside it cannot
     * add a path level; for example, type "main" with params mapOf("limit" to 10) requests
     * /v1/banner/main?limit=10.
     */
    @GET("/v1/banner/{type}")
    fun getBanners(@Path("type") type: String, @QueryMap params: Map<String, Any>): Single<Response<BFResponse<Banner>>>

    @GET("/v1/main/{contentType}")
    fun getMainContents(@Path("contentType") contentType: String): Single<Response<BFResponse<MainContent>>>

    @GET("/v1/main")
    fun getMain(): Single<Response<BFResponse<Main>>>

    @GET("/v1/my/series")
    fun getMySeries(): Single<Response<BFResponse<MySeries>>>

    /**
     * Both indices are converted to text in the path; for example, seriesIdx 12 and episodeIdx 3
     * give /v1/series/12/episodes/3/info.
     */
    @GET("/v1/series/{seriesIdx}/episodes/{episodeIdx}/info")
    fun getEpisodeInfo(@Path("seriesIdx") seriesIdx: Int, @Path("episodeIdx") episodeIdx: Int): Single<Response<BFResponse<EpisodeInfo>>>

    /**
     * Coroutine twin of getEpisodeInfo, with an identical path and decoded type.
     */
    @GET("/v1/series/{seriesIdx}/episodes/{episodeIdx}/info")
    suspend fun getEpisodeInfoCoroutines(@Path("seriesIdx") seriesIdx: Int, @Path("episodeIdx") episodeIdx: Int): Result<BFResponse<EpisodeInfo>>


    @GET("/v1/series/{seriesIdx}/episodes/{episodeIdx}/preview")
    fun getPreview(@Path("seriesIdx") seriesIdx: Int, @Path("episodeIdx") episodeIdx: Int): Single<Response<BFResponse<PreviewerVO>>>

    @GET("/v1/series/{seriesIdx}/multipleOrder")
    fun getSelectBuyInfo(@Path("seriesIdx") seriesIdx: Int): Single<Response<BFResponse<SelectBuyInfo>>>

    @GET("/v1/series/{seriesIdx}/multipleOrder/episode")
    fun getAllEpisodeList(@Path("seriesIdx") seriesIdx: Int, @QueryMap params: Map<String, Any>): Single<Response<BFResponse<MultipleOrderEpisode>>>

    @Multipart
    @POST("/v1/order/multiple/check")
    fun orderMultipleCheck(@QueryMap params: Map<String, Any>, @Part episodeIdxs: List<MultipartBody.Part>): Single<Response<BFResponse<MultipleOrderVO>>>

    /**
     * Same request shape as orderMultipleCheck against /v1/order/multiple; the envelope's payload
     * is typed Any, so callers get no typed fields from it.
     */
    @Multipart
    @POST("/v1/order/multiple")
    fun orderMultiple(@QueryMap params: Map<String, Any>, @Part episodeIdxs: List<MultipartBody.Part>): Single<Response<BFResponse<Any>>>

    @POST("/v1/order/ticket")
    fun orderWaitFreeTicket(@QueryMap params: Map<String, Any>): Single<Response<BFResponse<Any>>>

    @POST("/v1/order/ticket/subscribe")
    fun orderSubscribeTicket(@QueryMap params: Map<String, Any>): Single<Response<BFResponse<Any>>>

    /**
     * This is the v2 path for episode contents, distinct from the v1 info and preview paths above
     * that share the same two indices.
     */
    @GET("/v2/series/{seriesIdx}/episodes/{episodeIdx}")
    fun getContents(@Path("seriesIdx") seriesIdx: Int, @Path("episodeIdx") episodeIdx: Int): Single<Response<BFResponse<Contents>>>

    @GET("/v2/series/{seriesIdx}")
    fun getSeriesInfo(@Path("seriesIdx") seriesIdx: Int): Single<Response<BFResponse<SeriesVO>>>

    /**
     * Coroutine twin of getSeriesInfo on the same v2 path.
     */
    @GET("/v2/series/{seriesIdx}")
    suspend fun getSeriesInfoCoroutines(@Path("seriesIdx") seriesIdx: Int): Result<BFResponse<SeriesVO>>

    @GET("/v2/series/{seriesIdx}/episodes")
    fun getEpisodes(@Path("seriesIdx") seriesIdx: Int, @QueryMap params: Map<String, Any>): Single<Response<BFResponse<EpisodesVO>>>

    @GET
    fun getCustomizeMessage(@Url url: String): Single<Response<BFResponse<JsonObject>>>

    /**
     * No leading slash, so this path is appended to the base URL's own path. With a base URL
     * ending in /api/, the request goes to /api/v1/series/update/novel, whereas a leading slash
     * would drop the /api part.
     */
    @GET("v1/series/update/novel")
    fun getUpdateNovel(@QueryMap params: Map<String, Any>): Single<Response<BFResponse<List<UpdateNovel>>>>

    @GET("v1/series/rank")
    fun getRankAllList(@QueryMap params: Map<String, Any>): Single<Response<BFResponse<List<Rank>>>>

    @GET("v1/series/webtoon")
    fun getTodayWebtoon(@QueryMap params: Map<String, Any>): Single<Response<BFResponse<Today>>>

    /**
     * This is the first of four endpoints sharing one shape: contentsType fills the second path
     * segment, the final segment picks the list, and each returns a ViewAllSeriesVO.
     */
    @GET("v1/main/{contentsType}/original")
    fun getOriginalAllList(@Path("contentsType") contentsType: String, @QueryMap params: Map<String, Any>): Single<Response<BFResponse<ViewAllSeriesVO>>>

    @GET("v1/main/{contentsType}/discount")
    fun getDiscountAllList(@Path("contentsType") contentsType: String, @QueryMap params: Map<String, Any>): Single<Response<BFResponse<ViewAllSeriesVO>>>

    @GET("v1/main/{contentsType}/waitFree")
    fun getWaitFreeAllList(@Path("contentsType") contentsType: String, @QueryMap params: Map<String, Any>): Single<Response<BFResponse<ViewAllSeriesVO>>>

    @GET("v1/main/{contentsType}/new")
    fun getNewAllList(@Path("contentsType") contentsType: String, @QueryMap params: Map<String, Any>): Single<Response<BFResponse<ViewAllSeriesVO>>>

    @GET("/v1/tag/{tagIdx}/series")
    fun getTagSeriesList(@Path("tagIdx") tagIdx: Int, @QueryMap params: Map<String, Any>): Single<Response<BFResponse<TagVO>>>

    /**
     * The payload is a plain list of SearchResult.SeriesItem rather than a whole SearchResult,
     * unlike getKeywordSearch.
     */
    @GET("/v1/genre/series")
    fun getGenreSeriesSearchList(@QueryMap params: Map<String, Any>): Single<Response<BFResponse<List<SearchResult.SeriesItem>>>>

    @GET("/v2/search")
    fun getSearch(@QueryMap params: Map<String, Any>): Single<Response<BFResponse<Search>>>

    @GET("/v2/webtoon/serial")
    fun getSerial(): Single<Response<BFResponse<Serial>>>

    @GET("/v1/search/result")
    fun getKeywordSearch(@QueryMap params: Map<String, Any>): Single<Response<BFResponse<SearchResult>>>

    @GET("/v1/events/{eventIdx}")
    fun getEventInfo(@Path("eventIdx") eventIdx: Int): Single<Response<BFResponse<EventInfo>>>

    @GET("/v2/events")
    fun getEvents(@QueryMap params: Map<String, Any>): Single<Response<BFResponse<List<Event>>>>

    @GET("/v2/my/pins")
    fun getMyPins(@QueryMap params: Map<String, Any>): Single<Response<BFResponse<List<MyPinsItem>>>>

    @GET("/v2/my/reads")
    fun getMyReads(@QueryMap params: Map<String, Any>): Single<Response<BFResponse<List<MyReadItem>>>>

    @GET("/v2/my/buys")
    fun getMyBuys(@QueryMap params: Map<String, Any>): Single<Response<BFResponse<List<MyBuysItem>>>>

    @DELETE("/v1/my/reads")
    fun removeMyReads(@QueryMap params: Map<String, Any>): Single<Response<BFResponse<Any>>>

    @GET("/v1/refund")
    fun getRefundHistory(): Single<Response<BFResponse<CoinRefund>>>

    @GET("/v2/coin/charged")
    fun getChargedHistory(@QueryMap params: Map<String, Any>): Single<Response<BFResponse<CoinCharged>>>

    @GET("/v1/coin/used")
    fun getUsedHistory(@QueryMap params: Map<String, Any>): Single<Response<BFResponse<List<CoinUsed>>>>

    @GET("/v2/coin/give")
    fun getGiveHistory(@QueryMap params: Map<String, Any>): Single<Response<BFResponse<CoinGive>>>

    @GET("/v1/coin/info")
    fun getCoinInfo(): Single<Response<BFResponse<CoinInfo>>>

    /**
     * Coroutine twin of getCoinInfo.
     */
    @GET("/v1/coin/info")
    suspend fun getCoinInfoCoroutine(): Result<BFResponse<CoinInfo>>

    @GET("/v1/coin/goods/web")
    fun getCoinGoods(@QueryMap params: Map<String, Any>): Single<Response<BFResponse<CoinGoods>>>

    @GET("/v1/coin/goods/web")
    suspend fun getCoinGoodsCoroutine(@Query("secretPayment") secretPayment: Int? = null): Result<BFResponse<CoinGoods>>

    @GET("/v1/coin/having")
    fun getCoinBalance(): Single<Response<BFResponse<List<CoinBalanceItem>>>>

    @GET("/v1/coin/allPaidHaving")
    fun getCoinAllPaidHaving(): Single<Response<BFResponse<List<PaidHaving>>>>

    @GET("/v1/ticket")
    fun getTicketInfo(@QueryMap params: Map<String, Any>): Single<Response<BFResponse<Ticket>>>

    @GET("/v1/ticket/all/used")
    fun getTicketAllUsed(@QueryMap params: Map<String, Any>): Single<Response<BFResponse<TicketAllUsed>>>

    @GET("/v1/ticket/subscribe/info")
    fun getTicketSubscribeInfo(): Single<Response<BFResponse<TicketSubscribe.Info>>>

    /**
     * Sends a POST, not a GET, to a v2 path where channel fills {channel}; params travel in the
     * query, and the decoded type is TicketSubscribe rather than its nested Info used by
     * getTicketSubscribeInfo.
     */
    @POST("/v2/ticket/subscribe/{channel}")
    fun getTicketSubscribe(@Path("channel") channel: String, @QueryMap params: Map<String, Any>): Single<Response<BFResponse<TicketSubscribe>>>

    @GET("/v1/ticket/subscribe/receivable")
    fun getTicketReceivable(@QueryMap params: Map<String, Any>): Single<Response<BFResponse<TicketReceivable>>>

    @GET("/v2/ticket/subscribe/usable")
    fun getTicketSubscribeUsable(@QueryMap params: Map<String, Any>): Single<Response<BFResponse<TicketUsable>>>

    /**
     * Order details go only in the query string, since no body parameter is declared.
     */
    @POST("/v1/order")
    fun order(@QueryMap params: Map<String, Any>): Single<Response<BFResponse<Order>>>

    @POST(" /v1/series/{seriesIdx}/episodes/{episodeIdx}/like")
    fun setSeriesLike(@Path("seriesIdx") seriesIdx: Int, @Path("episodeIdx") episodeIdx: Int): Single<Response<BFResponse<Contents.Like>>>

    /**
     * Both indices fill the path; the score and any other fields travel in params as query text,
     * and the reply carries a Contents.AvgScore.
     */
    @POST(" /v1/series/{seriesIdx}/episodes/{episodeIdx}/score")
    fun setSeriesRatingScore(@Path("seriesIdx") seriesIdx: Int, @Path("episodeIdx") episodeIdx: Int, @QueryMap params: Map<String, Any>): Single<Response<BFResponse<Contents.AvgScore>>>

    @POST("/v1/series/{seriesIdx}/pin")
    fun setSeriesPin(@Path("seriesIdx") seriesIdx: Int): Single<Response<BFResponse<SeriesVO.Series.PostPin>>>

    @POST("/v1/series/{seriesIdx}/pin/push")
    fun setSeriesNotification(@Path("seriesIdx") seriesIdx: Int): Single<Response<BFResponse<SeriesVO.Series.PostNotification>>>

    @GET("/v1/comments")
    fun getComments(@QueryMap params: Map<String, Any>): Single<Response<BFResponse<CommentVO>>>

    @POST("/v1/comments/{commentIdx}/report")
    fun reportComment(@Path("commentIdx") commentIdx: Int, @QueryMap params: Map<String, Any>): Single<Response<BFResponse<ReportComment>>>

    /**
     * Both the parent comment and the reply are addressed in the path; for example, commentIdx 5
     * and recommentIdx 9 give /v1/comments/5/recomments/9/report.
     */
    @POST("/v1/comments/{commentIdx}/recomments/{recommentIdx}/report")
    fun reportReComment(@Path("commentIdx") commentIdx: Int, @Path("recommentIdx") recommentIdx: Int, @QueryMap params: Map<String, Any>): Single<Response<BFResponse<ReportReComment>>>

    /**
     * The new comment's fields are sent as query parameters, not in a body.
     */
    @POST("/v1/comments")
    fun registerComments(@QueryMap params: Map<String, Any>): Single<Response<BFResponse<RegisterComment>>>

    @POST("/v1/comments/{commentIdx}/like")
    fun addLike(@Path("commentIdx") commentIdx: Int, @QueryMap params: Map<String, Any>): Single<Response<BFResponse<LikeComment>>>

    @DELETE("/v1/comments/{commentIdx}")
    fun deleteComment(@Path("commentIdx") commentIdx: Int, @QueryMap params: Map<String, Any>): Single<Response<BFResponse<DeleteComment>>>

    @POST("/v1/comments/{commentIdx}/recomments")
    fun registerReComments(@Path("commentIdx") commentIdx: Int, @QueryMap params: Map<String, Any>): Single<Response<BFResponse<RegisterReComment>>>

    @GET("/v1/comments/{commentIdx}/recomments")
    fun getReComments(@Path("commentIdx") commentIdx: Int, @QueryMap params: Map<String, Any>): Single<Response<BFResponse<ReComments>>>

    @DELETE("/v1/comments/{commentIdx}/recomments/{recommentIdx}")
    fun deleteReComment(@Path("commentIdx") commentIdx: Int, @Path("recommentIdx") recommentIdx: Int, @QueryMap params: Map<String, Any>): Single<Response<BFResponse<DeleteReComment>>>

    @POST("/v1/agreement")
    fun setAgreement(): Single<Response<BFResponse<Agreement>>>

    /**
     * voucherCode is URL-encoded into the query of a POST with no body. registerCouponCoroutines
     * below sends the identical request.
     */
    @POST("/v1/voucher")
    fun registerCoupon(@Query("voucherCode") voucherCode: String): Single<Response<BFResponse<Coupon>>>

    @POST("/v1/voucher")
    suspend fun registerCouponCoroutines(@Query("voucherCode") voucherCode: String): Result<BFResponse<Coupon>>

    /**
     * The same null rule as loginToken applies here: Retrofit throws while building the request if
     * headers is null.
     */
    @POST("/v2/user/logout")
    fun logout(@HeaderMap headers: Map<String, String>?): Single<Response<BFResponse<Logout>>>

    /**
     * Unlike most methods, the query map here is typed String to String, so callers must turn
     * numbers and flags into strings themselves; updatePushDevice takes the same shape.
     */
    @POST("/v2/push/register")
    fun registerPushDevice(@QueryMap params: Map<String, String>): Single<Response<BFResponse<RegisterPushDevice>>>

    @POST(" /v2/push/update")
    fun updatePushDevice(@QueryMap params: Map<String, String>): Single<Response<BFResponse<UpdatePushDevice>>>

    /**
     * paymentIdx fills the path and identifies which multiple-episode order to read back.
     */
    @GET("/v1/order/multiple/{paymentIdx}")
    fun getOrderMultipleInfo(@Path("paymentIdx") paymentIdx: Int): Single<Response<BFResponse<OrderMultiple>>>

    @POST("/v1/secession")
    fun secession(): Single<Response<BFResponse<JsonObject>>>

    /**
     * The annotation holds an absolute URL, so Retrofit sends this request to that host and
     * ignores the base URL. The four keys go out as query parameters in declaration order, and the
     * reply is a bare JsonObject without the BFResponse envelope.
     */
    @POST("https://ssl.pincrux.com/api/ad_info.pin")
    fun getAdInfo(
        @Query("pubkey") pubkey: String,
        @Query("usrkey") usrkey: String,
        @Query("os_flag") os_flag: String,
        @Query("adv_id") adv_id: String
    ): Single<Response<JsonObject>>

    /**
     * Unlike the other Single methods, this one emits the body itself rather than a Response. With
     * Retrofit's RxJava adapter, a non-2xx status therefore fails the Single with an HttpException
     * instead of being emitted.
     */
    @GET
    fun getErrorJson(@Url url: String): Single<JsonObject>

    @GET("/v1/notices")
    fun getNotice(@QueryMap params: Map<String, Any>): Single<Response<BFResponse<List<Notice>>>>

    /**
     * Paging is explicit here rather than through a map; for example, faqType 1, offset 0 and
     * limit 20 request /v1/faqs?faqType=1&offset=0&limit=20.
     */
    @GET("/v1/faqs")
    suspend fun getFAQ(@Query("faqType") faqType: Int, @Query("offset") offset: Int, @Query("limit") limit: Int): Result<BFResponse<List<Help>>>

    @GET("/v1/keyword")
    fun getKeywordList(): Single<Response<BFResponse<KeywordVO>>>

    @GET("/v1/game")
    fun getGameList(): Single<Response<BFResponse<GameVO>>>

    @GET("/v1/series/info")
    fun getSimpleSeriesInfoList(@QueryMap params: Map<String, Any>): Single<Response<BFResponse<List<SimpleSeriesItem>>>>

    /**
     * Sends a GET with no parameters and decodes a NextUserTokenVO from the envelope.
     */
    @GET("/v1/user/authToken")
    fun postSsoToken(): Single<Response<BFResponse<NextUserTokenVO>>>

    /**
     * The envelope's payload is left as a raw JsonObject, so callers read its fields by key.
     */
    @GET("/v1/contents/webtoon")
    fun getWebtoonList(@QueryMap params: Map<String, Any>): Single<Response<BFResponse<JsonObject>>>
}
