/*
 * Declares the app's HTTP API as Retrofit endpoints for startup config, login and logout, browsing
 * and reading series and episodes, comments, coins, tickets, orders, push registration and
 * logging. Callers get an implementation from a configured Retrofit instance and call these
 * methods directly. The interface holds no state, and no call needs another to come first. All
 * methods but three suspend and return BFResult wrapping the BFResponse envelope. getErrorJson and
 * loginToken return a Call the caller must run, and postAdInfo returns a raw Response. Several
 * endpoints are declared twice, either with different parameter shapes or as identical requests
 * under two names.
 */
package com.sybenex.android.buff.core.network

import com.google.gson.JsonObject
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.Agreement
import com.sybenex.android.buff.core.model.ApiInfo
import com.sybenex.android.buff.core.model.AutoComments
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Banner
import com.sybenex.android.buff.core.model.BlockUsers
import com.sybenex.android.buff.core.model.CoinBalanceItem
import com.sybenex.android.buff.core.model.CoinCharged
import com.sybenex.android.buff.core.model.CoinGive
import com.sybenex.android.buff.core.model.CoinGoods
import com.sybenex.android.buff.core.model.CoinInfo
import com.sybenex.android.buff.core.model.CoinRefund
import com.sybenex.android.buff.core.model.CoinUsed
import com.sybenex.android.buff.core.model.CommentVO
import com.sybenex.android.buff.core.model.Contents
import com.sybenex.android.buff.core.model.Coupon
import com.sybenex.android.buff.core.model.CurationViewer
import com.sybenex.android.buff.core.model.DeleteComment
import com.sybenex.android.buff.core.model.DeleteReComment
import com.sybenex.android.buff.core.model.EpisodeData
import com.sybenex.android.buff.core.model.EpisodesVO
import com.sybenex.android.buff.core.model.Event
import com.sybenex.android.buff.core.model.EventInfo
import com.sybenex.android.buff.core.model.GameVO
import com.sybenex.android.buff.core.model.Help
import com.sybenex.android.buff.core.model.Info
import com.sybenex.android.buff.core.model.KeywordVO
import com.sybenex.android.buff.core.model.LikeComment
import com.sybenex.android.buff.core.model.Login
import com.sybenex.android.buff.core.model.Logout
import com.sybenex.android.buff.core.model.MainContent
import com.sybenex.android.buff.core.model.MultipleOrderComplete
import com.sybenex.android.buff.core.model.MultipleOrderEpisode
import com.sybenex.android.buff.core.model.MultipleOrderVO
import com.sybenex.android.buff.core.model.MyBuysItem
import com.sybenex.android.buff.core.model.MyPinsItem
import com.sybenex.android.buff.core.model.MyReadItem
import com.sybenex.android.buff.core.model.MySeries
import com.sybenex.android.buff.core.model.NextUserTokenVO
import com.sybenex.android.buff.core.model.Notice
import com.sybenex.android.buff.core.model.Order
import com.sybenex.android.buff.core.model.OrderMultiple
import com.sybenex.android.buff.core.model.PaidHaving
import com.sybenex.android.buff.core.model.PreviewerVO
import com.sybenex.android.buff.core.model.PushLog
import com.sybenex.android.buff.core.model.Rank
import com.sybenex.android.buff.core.model.ReComments
import com.sybenex.android.buff.core.model.RegisterComment
import com.sybenex.android.buff.core.model.RegisterPushDevice
import com.sybenex.android.buff.core.model.RegisterReComment
import com.sybenex.android.buff.core.model.Search
import com.sybenex.android.buff.core.model.SearchResult
import com.sybenex.android.buff.core.model.SelectBuyInfo
import com.sybenex.android.buff.core.model.SeriesVO
import com.sybenex.android.buff.core.model.SimpleSeriesItem
import com.sybenex.android.buff.core.model.SuperTicket
import com.sybenex.android.buff.core.model.TagVO
import com.sybenex.android.buff.core.model.Ticket
import com.sybenex.android.buff.core.model.TicketAllUsed
import com.sybenex.android.buff.core.model.TicketReceivable
import com.sybenex.android.buff.core.model.TicketSubscribe
import com.sybenex.android.buff.core.model.TicketUsable
import com.sybenex.android.buff.core.model.Today
import com.sybenex.android.buff.core.model.UpdateNovel
import com.sybenex.android.buff.core.model.UpdatePushDevice
import com.sybenex.android.buff.core.model.UserInfo
import com.sybenex.android.buff.core.model.ViewAllSeriesVO

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Retrofit builds this interface's implementation from the annotations. Every suspend method that
 * returns BFResult needs a call adapter for BFResult on the Retrofit instance, or the first call
 * to it fails. Paths that start with "/" resolve from the host root and drop any path on the base
 * URL. Paths without it, such as "v2/main/...", are appended to the base URL's path. The two agree
 * only when the base URL ends at its root.
 */
// Kotlin would write Map<String, Any> as Map<String, ?>, which Retrofit refuses as a parameter type.
@JvmSuppressWildcards
interface RetrofitService {

	@GET
	fun getErrorJson(@Url url: String): Call<JsonObject>

	/**
	 * Takes no parameters and has a fixed last path segment, so every call requests the same
	 * resource.
	 */
	@GET("/v1/info/config/aos")
	suspend fun getAPIInfo(): BFResult<BFResponse<ApiInfo>>

	/**
	 * Neither index is nullable and both have Kotlin defaults, so both are always sent. For
	 * example, fetchBanners("x") still requests ?seriesIdx=0&episodeIdx=0. Java callers must pass
	 * all three arguments. getBanners hits the same path but sends only the keys its map holds.
	 */
	@GET("/v1/banner/{type}")
	suspend fun fetchBanners(
		@Path("type") type: String,
		@Query("seriesIdx") seriesIdx: Int = 0,
		@Query("episodeIdx") episodeIdx: Int = 0
	): BFResult<BFResponse<Banner>>

	@POST("/v1/agreement")
	suspend fun postAgreement(): BFResult<BFResponse<Agreement>>

	/**
	 * Builds the same request as postLoginToken. It returns a Call instead of suspending, so it
	 * can be run with execute() outside a coroutine. Each header map entry becomes a header on
	 * this request only. Each field map entry becomes one URL-encoded key=value pair in the form
	 * body.
	 */
	@FormUrlEncoded
	@POST("/v2/user/loginToken")
	fun loginToken(
		@HeaderMap headers: Map<String, String>,
		@FieldMap params: Map<String, String>
	): Call<BFResponse<Login>>

	/**
	 * Suspending form of loginToken. Any failure arrives inside BFResult, not as a thrown Call
	 * error.
	 */
	@FormUrlEncoded
	@POST("/v2/user/loginToken")
	suspend fun postLoginToken(
		@HeaderMap headers: Map<String, String>,
		@FieldMap params: Map<String, String>
	): BFResult<BFResponse<Login>>

	@GET("/v1/my/series")
	suspend fun getMySeries(): BFResult<BFResponse<MySeries>>

	/**
	 * Each map entry becomes one URL-encoded query parameter, in the map's iteration order. For
	 * example, a map of offset to 0 and limit to 20 yields ?offset=0&limit=20. Retrofit rejects a
	 * null value in a query map with an IllegalArgumentException when it builds the request.
	 */
	@GET("/v2/my/buys")
	suspend fun getMyBuys(@QueryMap params: Map<String, Any>): BFResult<BFResponse<List<MyBuysItem>>>

	@GET("/v2/my/reads")
	suspend fun getMyReads(@QueryMap params: Map<String, Any>): BFResult<BFResponse<List<MyReadItem>>>

	/**
	 * DELETE carries no body here, so the parameters travel in the query string, just as they do
	 * for the GETs.
	 */
	@DELETE("/v1/my/reads")
	suspend fun deleteMyReads(@QueryMap params: Map<String, Any>): BFResult<BFResponse<Any>>

	@GET("/v2/my/pins")
	suspend fun getMyPins(@QueryMap params: Map<String, Any>): BFResult<BFResponse<List<MyPinsItem>>>

	@GET("/v1/game")
	suspend fun getGameList(): BFResult<BFResponse<GameVO>>

	@GET("/v2/series/{seriesIdx}")
	suspend fun getSeriesInfo(
		@Path("seriesIdx") seriesIdx: Int
	): BFResult<BFResponse<SeriesVO>>

	/**
	 * All four values are non-null Ints and are always sent. For example, seriesIdx=12, offset=40,
	 * limit=20 requests /v2/series/12/episodes?sortType=…&offset=40&limit=20.
	 */
	@GET("/v2/series/{seriesIdx}/episodes")
	suspend fun getEpisodes(
		@Path("seriesIdx") seriesIdx: Int,
		@Query("sortType") sortType: Int,
		@Query("offset") offset: Int,
		@Query("limit") limit: Int
	): BFResult<BFResponse<EpisodesVO>>

	@GET("/v2/series/{seriesIdx}/episodes/{episodeIdx}")
	suspend fun getContents(
		@Path("seriesIdx") seriesIdx: Int, @Path("episodeIdx") episodeIdx: Int
	): BFResult<BFResponse<Contents>>

	/**
	 * Takes the same index pair as getContents but uses the v1 tree with an /info suffix, and
	 * decodes EpisodeData instead of Contents.
	 */
	@GET("/v1/series/{seriesIdx}/episodes/{episodeIdx}/info")
	suspend fun getEpisodeInfo(
		@Path("seriesIdx") seriesIdx: Int, @Path("episodeIdx") episodeIdx: Int
	): BFResult<BFResponse<EpisodeData>>

	@GET("/v1/series/{seriesIdx}/episodes/{episodeIdx}/preview")
	suspend fun getPreview(
		@Path("seriesIdx") seriesIdx: Int, @Path("episodeIdx") episodeIdx: Int
	): BFResult<BFResponse<PreviewerVO>>

	/**
	 * Retrofit binds the path segment by the annotation name "contentsType", not by the Kotlin
	 * parameter name contentType. Renaming the parameter is harmless, but changing either name
	 * inside the quotes breaks the binding.
	 */
	@GET("v2/main/{contentsType}")
	suspend fun getMainContents(@Path("contentsType") contentType: String): BFResult<BFResponse<MainContent>>

	/**
	 * Although the value type is Any?, Retrofit throws IllegalArgumentException for a null value
	 * in a field map. Callers must drop null entries before calling. The same holds for the two
	 * log POSTs that follow.
	 */
	@POST("/v1/mq/click")
	@FormUrlEncoded
	suspend fun postClickLog(@FieldMap params: Map<String, Any?>): BFResult<BFResponse<JsonObject>>

	@POST("/v1/mq/series")
	@FormUrlEncoded
	suspend fun postSeriesLog(@FieldMap params: Map<String, Any?>): BFResult<BFResponse<JsonObject>>

	@POST("/v1/mq/episodeRead")
	@FormUrlEncoded
	suspend fun postEpisodeReadLog(@FieldMap params: Map<String, Any?>): BFResult<BFResponse<JsonObject>>

	@GET("v1/series/rank")
	suspend fun getRankAllList(@QueryMap params: Map<String, Any>): BFResult<BFResponse<List<Rank>>>

	@GET("v1/series/update/novel")
	suspend fun getUpdateNovel(@QueryMap params: Map<String, Any>): BFResult<BFResponse<List<UpdateNovel>>>

	@GET("v1/series/webtoon")
	suspend fun getTodayWebtoon(@QueryMap params: Map<String, Any>): BFResult<BFResponse<Today>>

	/**
	 * These four "all list" endpoints differ only in the last path segment. contentsType is
	 * URL-encoded, so a "/" inside it becomes %2F instead of adding a path segment.
	 */
	@GET("v1/main/{contentsType}/waitFree")
	suspend fun getWaitFreeAllList(
		@Path("contentsType") contentsType: String, @QueryMap params: Map<String, Any>
	): BFResult<BFResponse<ViewAllSeriesVO>>

	@GET("v1/main/{contentsType}/original")
	suspend fun getOriginalAllList(
		@Path("contentsType") contentsType: String, @QueryMap params: Map<String, Any>
	): BFResult<BFResponse<ViewAllSeriesVO>>

	@GET("v1/main/{contentsType}/discount")
	suspend fun getDiscountAllList(
		@Path("contentsType") contentsType: String, @QueryMap params: Map<String, Any>
	): BFResult<BFResponse<ViewAllSeriesVO>>

	@GET("v1/main/{contentsType}/new")
	suspend fun getNewAllList(
		@Path("contentsType") contentsType: String, @QueryMap params: Map<String, Any>
	): BFResult<BFResponse<ViewAllSeriesVO>>

	/**
	 * The full URL comes from the caller on each call. Unlike getErrorJson, the response still
	 * goes through the BFResult adapter and must parse as BFResponse<PushLog>.
	 */
	@GET
	suspend fun sendPushStatisticsLog(
		@Url url: String
	): BFResult<BFResponse<PushLog>>

	/**
	 * A single form field. An empty string still sends "logMessage=" rather than omitting the
	 * field.
	 */
	@POST("v1/log/app")
	@FormUrlEncoded
	suspend fun postLogApp(
		@Field("logMessage") logMessage: String
	): BFResult<BFResponse<Any>>

	@GET("/v1/coin/goods/aos")
	suspend fun getCoinGoods(@Query("secretPayment") secretPayment: Int?): BFResult<BFResponse<CoinGoods>>

	@GET("/v1/coin/info")
	suspend fun fetchCoinInfo(): BFResult<BFResponse<CoinInfo>>

	@FormUrlEncoded
	@POST("/v2/coin/result/inApp")
	suspend fun postCoinResultInApp(@FieldMap params: Map<String, Any>): BFResult<BFResponse<JsonObject>>

	@GET("/v1/coin/allPaidHaving")
	suspend fun getCoinAllPaidHaving(): BFResult<BFResponse<List<PaidHaving>>>

	/**
	 * The payload stays an untyped JsonObject inside the envelope, so callers read its members by
	 * name.
	 */
	@GET("/v2/coin/checkPurchaseGoods")
	suspend fun getCheckPurchaseGoods(@QueryMap params: Map<String, Any>): BFResult<BFResponse<JsonObject>>

	@GET("/v1/keyword")
	suspend fun getKeywordList(): BFResult<BFResponse<KeywordVO>>

	@GET("/v1/genre/series")
	suspend fun getGenreSeriesSearchList(@QueryMap params: Map<String, Any?>): BFResult<BFResponse<List<SearchResult.SeriesItem>>>

	@GET("/v2/search")
	suspend fun getSearch(@QueryMap params: Map<String, Any?>): BFResult<BFResponse<Search>>

	@GET("/v1/search/result")
	suspend fun getKeywordSearch(@QueryMap params: Map<String, Any?>): BFResult<BFResponse<SearchResult>>

	/**
	 * The tag index goes in the path, and the rest of the filters come from the map. The
	 * null-value rule of the map still applies.
	 */
	@GET("/v1/tag/{tagIdx}/series")
	suspend fun getTagSeriesList(
		@Path("tagIdx") tagIdx: Int, @QueryMap params: Map<String, Any?>
	): BFResult<BFResponse<TagVO>>

	@GET("/v1/curation/viewer")
	suspend fun getCurationViewer(@QueryMap params: Map<String, Any>): BFResult<BFResponse<CurationViewer>>

	@GET("v1/info/app")
	suspend fun getInfoApp(): BFResult<BFResponse<Info>>

	@GET("/v1/notices")
	suspend fun getNotice(@QueryMap params: Map<String, Any>): BFResult<BFResponse<List<Notice>>>

	/**
	 * The notice index is a String, so it is URL-encoded into the segment as given, with no
	 * numeric check.
	 */
	@GET("/v1/notices/{noticeIdx}")
	suspend fun fetchSingleNotice(@Path("noticeIdx") noticeIdx: String): BFResult<BFResponse<Notice>>

	/**
	 * All three parameters are required Ints and are always sent, even when zero.
	 */
	@GET("/v1/faqs")
	suspend fun getFAQ(
		@Query("faqType") faqType: Int, @Query("offset") offset: Int, @Query("limit") limit: Int
	): BFResult<BFResponse<List<Help>>>

	@GET("/v1/user/authToken")
	suspend fun getSsoToken(): BFResult<BFResponse<NextUserTokenVO>>

	@GET("v1/user/info")
	suspend fun fetchUserInfo(): BFResult<BFResponse<UserInfo>>

	@GET("/v2/coin/charged")
	suspend fun getChargedHistory(@QueryMap params: Map<String, Any>): BFResult<BFResponse<CoinCharged>>

	@GET("/v1/refund")
	suspend fun getRefundHistory(): BFResult<BFResponse<CoinRefund>>

	@GET("/v1/coin/used")
	suspend fun getUsedHistory(@QueryMap params: Map<String, Any>): BFResult<BFResponse<List<CoinUsed>>>

	@GET("/v1/coin/having")
	suspend fun getCoinBalance(): BFResult<BFResponse<List<CoinBalanceItem>>>

	@GET("/v2/coin/give")
	suspend fun getGiveHistory(@QueryMap params: Map<String, Any>): BFResult<BFResponse<CoinGive>>

	@GET("/v2/events")
	suspend fun getEvents(@QueryMap params: Map<String, Any>): BFResult<BFResponse<List<Event>>>

	@GET("/v1/events/{eventIdx}")
	suspend fun getEventInfo(@Path("eventIdx") eventIdx: Int): BFResult<BFResponse<EventInfo>>

	/**
	 * Field values are non-null Strings, so every entry is sent as given. updatePushDevice uses
	 * the same shape on a different path.
	 */
	@FormUrlEncoded
	@POST("/v2/push/register")
	suspend fun registerPushDevice(@FieldMap params: Map<String, String>): BFResult<BFResponse<RegisterPushDevice>>

	@GET("/v1/comments")
	suspend fun getComments(@QueryMap params: Map<String, Any>): BFResult<BFResponse<CommentVO>>

	@GET("/v1/comments/blockUser")
	suspend fun getCommentsBlockUser(
		@QueryMap params: Map<String, Any>

	): BFResult<BFResponse<BlockUsers>>

	/**
	 * Blocking returns the blocked user record. Unblocking, below, returns only a bare JsonObject.
	 */
	@FormUrlEncoded
	@POST("/v1/comments/blockUser")
	suspend fun postCommentsBlockUser(@FieldMap params: Map<String, Any>): BFResult<BFResponse<BlockUsers.BlockUser>>

	@FormUrlEncoded
	@POST("/v1/comments/unBlockUser")
	suspend fun postCommentsUnBlockUser(@FieldMap params: Map<String, Any>): BFResult<BFResponse<JsonObject>>

	@GET("/v1/comments/autocomments/{contentsType}")
	suspend fun getAutoComments(@Path("contentsType") contentsType: String): BFResult<BFResponse<AutoComments>>

	@FormUrlEncoded
	@POST("/v1/comments")
	suspend fun postRegisterComments(@FieldMap params: Map<String, Any>): BFResult<BFResponse<RegisterComment>>

	/**
	 * The parent comment goes in the path, and the reply content goes in the form body.
	 */
	@FormUrlEncoded
	@POST("/v1/comments/{commentIdx}/recomments")
	suspend fun postRegisterReComments(
		@Path("commentIdx") commentIdx: Int, @FieldMap params: Map<String, Any>
	): BFResult<BFResponse<RegisterReComment>>

	@FormUrlEncoded
	@POST("/v1/comments/{commentIdx}/like")
	suspend fun postAddLike(
		@Path("commentIdx") commentIdx: Int, @FieldMap params: Map<String, Any>
	): BFResult<BFResponse<LikeComment>>

	/**
	 * Both indices are required path segments. A reply like needs the parent comment index as well
	 * as the reply's own index.
	 */
	@FormUrlEncoded
	@POST("/v1/comments/{commentIdx}/recomments/{recommentIdx}/like")
	suspend fun postReplyLike(
		@Path("commentIdx") commentIdx: Int, @Path("recommentIdx") recommentIdx: Int, @FieldMap params: Map<String, Any>
	): BFResult<BFResponse<LikeComment>>

	@FormUrlEncoded
	@POST("/v1/comments/{commentIdx}/report")
	suspend fun postReportComment(
		@Path("commentIdx") commentIdx: Int, @FieldMap params: Map<String, Any>
	): BFResult<BFResponse<JsonObject>>

	@FormUrlEncoded
	@POST("/v1/comments/{commentIdx}/recomments/{recommentIdx}/report")
	suspend fun postReportReComment(
		@Path("commentIdx") commentIdx: Int, @Path("recommentIdx") recommentIdx: Int, @FieldMap params: Map<String, Any>
	): BFResult<BFResponse<JsonObject>>

	@GET("/v1/series/{seriesIdx}/multipleOrder")
	suspend fun getSelectBuyInfo(
		@Path("seriesIdx") seriesIdx: Int
	): BFResult<BFResponse<SelectBuyInfo>>

	@GET("/v1/comments/{commentIdx}/recomments")
	suspend fun getReComments(
		@Path("commentIdx") commentIdx: Int, @QueryMap params: Map<String, Any?>
	): BFResult<BFResponse<ReComments>>

	/**
	 * Data is typed as Any, so callers learn only what the envelope itself reports.
	 */
	@FormUrlEncoded
	@POST("/v1/order/ticket/subscribe")
	suspend fun postOrderSubscribeTicket(@FieldMap params: Map<String, Any>): BFResult<BFResponse<Any>>

	/**
	 * The extra parameters go into the DELETE's query string, since this request has no body.
	 */
	@DELETE("/v1/comments/{commentIdx}")
	suspend fun deleteComment(
		@Path("commentIdx") commentIdx: Int, @QueryMap params: Map<String, Any>

	): BFResult<BFResponse<DeleteComment>>

	@DELETE("/v1/comments/{commentIdx}/recomments/{recommentIdx}")
	suspend fun deleteReComment(
		@Path("commentIdx") commentIdx: Int, @Path("recommentIdx") recommentIdx: Int, @QueryMap params: Map<String, Any>
	): BFResult<BFResponse<DeleteReComment>>

	/**
	 * Same endpoint as getSimpleSeriesInfo. This form sends whatever keys the map holds, while the
	 * other sends only seriesIdxs.
	 */
	@GET("/v1/series/info")
	suspend fun getSimpleSeriesInfoList(@QueryMap params: Map<String, Any>): BFResult<BFResponse<List<SimpleSeriesItem>>>

	@GET("/v1/series/info")
	suspend fun getSimpleSeriesInfo(
		@Query("seriesIdxs") seriesIdxs: String
	): BFResult<BFResponse<List<SimpleSeriesItem>>>

	@GET("/v1/ticket/subscribe/receivable")
	suspend fun getTicketReceivable(@QueryMap params: Map<String, Any>): BFResult<BFResponse<TicketReceivable>>

	@GET("/v2/ticket/subscribe/usable")
	suspend fun getTicketSubscribeUsable(@QueryMap params: Map<String, Any>): BFResult<BFResponse<TicketUsable>>

	/**
	 * Pages through the ticket's detail using offset and limit, both always sent.
	 */
	@GET("/v2/ticket/subscribe/super/{superSubscribeTicketIdx}")
	suspend fun getSuperTicketDetail(
		@Path("superSubscribeTicketIdx") superSubscribeTicketIdx: Int,
		@Query("offset") offset: Int,
		@Query("limit") limit: Int
	): BFResult<BFResponse<SuperTicket>>

	/**
	 * Same endpoint as getTicketInfoCoroutine. This form always sends exactly one parameter,
	 * seriesIdx.
	 */
	@GET("/v1/ticket")
	suspend fun getTicketInfo(
		@Query("seriesIdx") seriesIdx: Int
	): BFResult<BFResponse<Ticket>>

	@GET("/v1/ticket")
	suspend fun getTicketInfoCoroutine(
		@QueryMap params: Map<String, Any>
	): BFResult<BFResponse<Ticket>>

	@GET("/v1/ticket/subscribe/info")
	suspend fun getTicketSubscribeInfo(): BFResult<BFResponse<TicketSubscribe.Info>>

	/**
	 * Same request as getTicketSubscribeCoroutine, but the body is built from an arbitrary map,
	 * which must hold no null values.
	 */
	@FormUrlEncoded
	@POST("/v2/ticket/subscribe/{channel}")
	suspend fun getTicketSubscribe(
		@Path("channel") channel: String,
		@FieldMap params: Map<String, Any>
	): BFResult<BFResponse<TicketSubscribe>>

	@FormUrlEncoded
	@POST("/v2/ticket/subscribe/{channel}")
	suspend fun getTicketSubscribeCoroutine(
		@Path("channel") channel: String,
		@Field("subscribeTicketIdx") subscribeTicketIdx: Int?,
		@Field("seriesIdx") seriesIdx: Int?,
		@Field("isSuper") isSuper: Int?
	): BFResult<BFResponse<TicketSubscribe>>

	@GET("/v1/ticket/all/used")
	suspend fun getTicketAllUsed(@QueryMap params: Map<String, Any>): BFResult<BFResponse<TicketAllUsed>>

	/**
	 * Unlike fetchBanners, only keys present in the map are sent. Omitting seriesIdx means no
	 * seriesIdx parameter at all, not 0.
	 */
	@GET("/v1/banner/{type}")
	suspend fun getBanners(
		@Path("type") type: String,
		@QueryMap params: Map<String, Any>
	): BFResult<BFResponse<Banner>>

	@POST("/v1/secession")
	suspend fun postSecession(): BFResult<BFResponse<JsonObject>>

	@POST("/v1/secession/cancel")
	suspend fun postSecessionCancel(): BFResult<BFResponse<JsonObject>>

	// Sends ad info to the external Pincrux ad service
	@POST("https://ssl.pincrux.com/api/ad_info.pin")
	@FormUrlEncoded
	suspend fun postAdInfo(
		@Field("pubkey") pubkey: String, @Field("usrkey") usrkey: String?, @Field("os_flag") os_flag: String, @Field(
			"adv_id"
		) adv_id: String?
	): Response<JsonObject>

	/**
	 * setSeriesHomePin, below, sends this identical request and decodes the same type.
	 */
	@POST("/v1/series/{seriesIdx}/pin")
	suspend fun postSeriesPin(@Path("seriesIdx") seriesIdx: Int): BFResult<BFResponse<SeriesVO.Series.PostPin>>

	/**
	 * setSeriesHomeNotification, below, sends this identical request and decodes the same type.
	 */
	@POST("/v1/series/{seriesIdx}/pin/push")
	suspend fun postSeriesNotification(@Path("seriesIdx") seriesIdx: Int): BFResult<BFResponse<SeriesVO.Series.PostNotification>>

	@POST("/v1/series/{seriesIdx}/pin")
	suspend fun setSeriesHomePin(@Path("seriesIdx") seriesIdx: Int): BFResult<BFResponse<SeriesVO.Series.PostPin>>

	@POST("/v1/series/{seriesIdx}/pin/push")
	suspend fun setSeriesHomeNotification(@Path("seriesIdx") seriesIdx: Int): BFResult<BFResponse<SeriesVO.Series.PostNotification>>

	@GET("/v1/series/{seriesIdx}/multipleOrder/episode")
	suspend fun getMultipleOrderEpisodeList(
		@Path("seriesIdx") seriesIdx: Int, @QueryMap params: Map<String, Any>
	): BFResult<BFResponse<MultipleOrderEpisode>>

	@Multipart
	@POST("/v1/order/multiple")
	suspend fun postOrderMultiple(
		@PartMap params: Map<String, Any>, @Part episodeIdxs: List<MultipartBody.Part>
	): BFResult<BFResponse<MultipleOrderComplete>>

	/**
	 * Takes the same parameter shape as postOrderMultiple, but posts to the /check path and
	 * decodes MultipleOrderVO.
	 */
	@Multipart
	@POST("/v1/order/multiple/check")
	suspend fun postOrderMultipleCheck(
		@PartMap params: Map<String, Any>, @Part episodeIdxs: List<MultipartBody.Part>
	): BFResult<BFResponse<MultipleOrderVO>>

	@GET("/v1/order/multiple/{paymentIdx}")
	suspend fun getOrderMultipleInfo(@Path("paymentIdx") paymentIdx: Int): BFResult<BFResponse<OrderMultiple>>

	@FormUrlEncoded
	@POST("/v1/order")
	suspend fun postOrderCoin(@FieldMap params: Map<String, Any>): BFResult<BFResponse<Order>>

	@POST("/v1/series/{seriesIdx}/episodes/{episodeIdx}/like")
	suspend fun postSeriesLike(
		@Path("seriesIdx") seriesIdx: Int, @Path("episodeIdx") episodeIdx: Int
	): BFResult<BFResponse<Contents.Like>>

	@FormUrlEncoded
	@POST("/v1/voucher")
	suspend fun registeredCoupon(@Field("voucherCode") voucherCode: String): BFResult<BFResponse<Coupon>>

	/**
	 * PUT with only a query map. The parameters go in the URL, and Retrofit supplies an empty
	 * body.
	 */
	@PUT("/v1/coin/log/conversion")
	suspend fun putCoinLogConversion(@QueryMap params: Map<String, Any>): BFResult<BFResponse<JsonObject>>

	/**
	 * The path fixes which episode is scored, and the form map carries the score fields. The
	 * response returns the resulting average.
	 */
	@POST("/v1/series/{seriesIdx}/episodes/{episodeIdx}/score")
	@FormUrlEncoded
	suspend fun postSeriesRatingScore(
		@Path("seriesIdx") seriesIdx: Int, @Path("episodeIdx") episodeIdx: Int, @FieldMap params: Map<String, Any>
	): BFResult<BFResponse<Contents.AvgScore>>
  
  /**
   * Only headers are supplied, so the request goes out with an empty body.
   */
  @POST("/v2/user/logout")
  suspend fun postLogout(
    @HeaderMap headers: Map<String, String>
  ): BFResult<BFResponse<Logout>>

	/**
	 * Sends one form field. For example, episodeIdx=7 gives the body "episodeIdx=7".
	 */
	@FormUrlEncoded
	@POST("/v1/order/ticket")
	suspend fun postOrderWaitFreeTicket(@Field("episodeIdx") episodeIdx: Int): BFResult<BFResponse<Any>>

	/**
	 * Same field-map shape as registerPushDevice, but posted to /v2/push/update, and the response
	 * is decoded as UpdatePushDevice.
	 */
	@FormUrlEncoded
	@POST("/v2/push/update")
	suspend fun updatePushDevice(@FieldMap params: Map<String, String>): BFResult<BFResponse<UpdatePushDevice>>
}
