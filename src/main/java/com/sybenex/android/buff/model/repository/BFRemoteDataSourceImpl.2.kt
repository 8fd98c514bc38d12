/*
 * Builds the comment, reply, like, report, customize-message, main, preview and episode-content
 * requests as RxJava Observables, plus two suspend calls that run on the IO dispatcher. Each Rx
 * method packs its arguments into a map body, gets a service from RetrofitCreator for the given
 * Context, converts the call to a Flowable, lifts apiErrorOperator, composes pipeApiErrorsTo and
 * pipeErrorsTo, subscribes on the io scheduler, maps the BFResponse through a per-call helper and
 * converts back to an Observable. The helpers either rework the whole BFResponse or unwrap its
 * result field, with !! everywhere except the preview and contents helpers. Each Rx method
 * dereferences the Context with !!, so a null Context throws before any request is built.
 */
package com.sybenex.android.buff.model.repository

import android.content.Context
import com.google.gson.JsonObject
import com.sybenex.android.buff.Result
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.lib.rx.transformers.Transformers
import com.sybenex.android.buff.model.retrofit.RetrofitCreator
import com.sybenex.android.buff.model.vo.CommentVO
import com.sybenex.android.buff.model.vo.Contents
import com.sybenex.android.buff.model.vo.DeleteComment
import com.sybenex.android.buff.model.vo.DeleteReComment
import com.sybenex.android.buff.model.vo.EpisodeInfo
import com.sybenex.android.buff.model.vo.LikeComment
import com.sybenex.android.buff.model.vo.Main
import com.sybenex.android.buff.model.vo.PreviewerVO
import com.sybenex.android.buff.model.vo.ReComments
import com.sybenex.android.buff.model.vo.RegisterComment
import com.sybenex.android.buff.model.vo.RegisterReComment
import com.sybenex.android.buff.model.vo.ReportComment
import com.sybenex.android.buff.model.vo.ReportReComment
import com.sybenex.android.buff.model.vo.SeriesVO
import com.sybenex.android.buff.model.vo.common.BFResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// This file shows part 2 of 8 of the BFRemoteDataSourceImpl class. It holds the remote
// calls for comments, replies, likes, reports, customize messages, main, preview and
// contents, and the coroutine entry points, each with its error handling and result mapping.
// Members used here but declared in other parts:
//   private fun <T> apiErrorOperator(context: Context): ApiErrorOperator<T>
//   private fun deleteCommentResult(response1: BFResponse<DeleteComment>): BFResponse<DeleteComment>
//   private fun deleteRecommentResult(response1: BFResponse<DeleteReComment>): BFResponse<DeleteReComment>
//   private fun getCommentsResult(response1: BFResponse<CommentVO>): BFResponse<CommentVO>
//   private fun getReCommentsResult(response1: BFResponse<ReComments>): BFResponse<ReComments>
//   private fun reportCommentResult(response1: BFResponse<ReportComment>): BFResponse<ReportComment>
//   private fun reportRecommentResult(response1: BFResponse<ReportReComment>): BFResponse<ReportReComment>
class BFRemoteDataSourceImpl : BFRemoteDataSource {

    /**
     * Unwraps the payload of a BFResponse; result!! throws NullPointerException when the response
     * carries no result, so a caller gets an error instead of a null RegisterComment.
     */
    private fun registerCommentsResult(response: BFResponse<RegisterComment>): RegisterComment {
        return response.result!!
    }

    /**
     * 댓글 조회
     *
     * @param context Context
     * @param limit 한 페이지에 요청할 개수
     */
    override fun getComments(
        context: Context?,
        useType: Int,
        sortType: Int,
        offset: Int,
        limit: Int,
        boardIdx: Int
    ): Observable<BFResponse<CommentVO>> {
        // The keys are the field names sent in the request body, and mapOf keeps insertion order,
        // so the body lists useType, sortType, offset, limit and boardIdx in that order.
        val body = mapOf(
            "useType" to useType,
            "sortType" to sortType,
            "offset" to offset,
            "limit" to limit,
            "boardIdx" to boardIdx
        )
        // context!! throws NullPointerException on a null Context before the chain exists.
        // subscribeOn(Schedulers.io()) moves the upstream subscription onto RxJava's io scheduler
        // wherever it sits in the chain. The map to getCommentsResult comes after both error
        // transformers, so an exception thrown inside that mapping reaches the subscriber as
        // onError without passing through them.
        return RetrofitCreator.create(context!!)
            .getComments(body)
            .toFlowable()
            .lift(apiErrorOperator(context))
            .compose(Transformers.pipeApiErrorsTo(RxBase.apiError()))
            .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map(::getCommentsResult)
            .toObservable()
    }

    /**
     * 좋아요
     */
    override fun addLike(context: Context?, useType: Int, commentIdx: Int): Observable<LikeComment> {
        // The comment id travels as the separate commentIdx argument, so the body holds only
        // useType.
        val body = mapOf("useType" to useType)
        // Unlike getComments, the value emitted is the unwrapped LikeComment rather than the whole
        // BFResponse.
        return RetrofitCreator.create(context!!)
            .addLike(
                commentIdx = commentIdx,
                body = body
            )
            .toFlowable()
            .lift(apiErrorOperator(context))
            .compose(Transformers.pipeApiErrorsTo(RxBase.apiError()))
            .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map(::addLikeResult)
            .toObservable()
    }

    /**
     * result!! throws NullPointerException when the like response has no result; because this runs
     * inside map, the subscriber receives that as a plain onError.
     */
    private fun addLikeResult(response: BFResponse<LikeComment>): LikeComment {
        return response.result!!
    }

    /**
     * 댓글 삭제
     *
     * @param context Context
     */
    override fun deleteComment(
        context: Context?,
        useType: Int,
        commentIdx: Int
    ): Observable<BFResponse<DeleteComment>> {
        // Only useType goes in the body; the comment to delete is named by commentIdx.
        val body = mapOf("useType" to useType)
        // Emits the BFResponse as returned by deleteCommentResult, so the caller gets the whole
        // envelope and not just its result.
        return RetrofitCreator.create(context!!)
            .deleteComment(commentIdx, body)
            .toFlowable()
            .lift(apiErrorOperator(context))
            .compose(Transformers.pipeApiErrorsTo(RxBase.apiError()))
            .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map(::deleteCommentResult)
            .toObservable()
    }

    /**
     * 댓글 신고
     */
    override fun reportComment(
        context: Context?,
        useType: Int,
        reportReason: Int,
        commentIdx: Int
    ): Observable<BFResponse<ReportComment>> {
        // reportReason is sent as an integer next to useType; the reported comment is named by the
        // separate commentIdx argument.
        val body = mapOf(
            "useType" to useType,
            "reportReason" to reportReason
        )
        // Same pipeline as deleteComment, with reportCommentResult producing the emitted
        // BFResponse.
        return RetrofitCreator.create(context!!)
            .reportComment(commentIdx, body)
            .toFlowable()
            .lift(apiErrorOperator(context))
            .compose(Transformers.pipeApiErrorsTo(RxBase.apiError()))
            .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map(::reportCommentResult)
            .toObservable()
    }

    /**
     * 대댓글 등록
     */
    override fun registerReComments(
        context: Context?,
        useType: Int,
        offset: Int,
        limit: Int,
        commentIdx: Int,
        comment: String
    ): Observable<RegisterReComment> {
        // The body holds useType and the reply text; the parent comment is named by commentIdx,
        // passed as its own argument.
        val body = mapOf(
            "useType" to useType,
            "comment" to comment
        )
        // Unlike the calls using RxBase.apiError(), this one gives pipeApiErrorsTo
        // RxBase.apiErrorWithUrl() together with the string "registerReComments".
        return RetrofitCreator.create(context!!)
            .registerReComments(commentIdx = commentIdx, body = body)
            .toFlowable()
            .lift(apiErrorOperator(context))
            .compose(Transformers.pipeApiErrorsTo(RxBase.apiErrorWithUrl(), "registerReComments"))
            .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map(::registerReCommentsResult)
            .toObservable()
    }

    /**
     * result!! throws NullPointerException on a missing result, which the subscriber sees as
     * onError.
     */
    private fun registerReCommentsResult(response: BFResponse<RegisterReComment>): RegisterReComment {
        return response.result!!
    }

    /**
     * 대댓글 표시
     */
    override fun getReComments(
        context: Context?,
        useType: Int,
        offset: Int,
        limit: Int,
        commentIdx: Int
    ): Observable<BFResponse<ReComments>> {
        // offset and limit travel in the body here, together with useType, while the parent
        // comment id is a separate argument.
        val body = mapOf(
            "useType" to useType,
            "offset" to offset,
            "limit" to limit
        )
        // API errors go to RxBase.apiErrorWithUrl() with the string "getReComments", and the
        // emitted value is the BFResponse from getReCommentsResult.
        return RetrofitCreator.create(context!!)
            .getReComments(
                commentIdx = commentIdx,
                body = body
            )
            .toFlowable()
            .lift(apiErrorOperator(context))
            .compose(Transformers.pipeApiErrorsTo(RxBase.apiErrorWithUrl(), "getReComments"))
            .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map(::getReCommentsResult)
            .toObservable()
    }

    /**
     * 대댓글 신고
     */
    override fun reportRecomment(
        context: Context?,
        useType: Int,
        reportReason: Int,
        commentIdx: Int,
        recommentIdx: Int
    ): Observable<BFResponse<ReportReComment>> {
        // Same body shape as reportComment: useType plus the integer reportReason.
        val body = mapOf(
            "useType" to useType,
            "reportReason" to reportReason
        )
        // Both the parent commentIdx and the recommentIdx are passed to the service as separate
        // arguments, ahead of the body.
        return RetrofitCreator.create(context!!)
            .reportReComment(commentIdx, recommentIdx, body)
            .toFlowable()
            .lift(apiErrorOperator(context))
            .compose(Transformers.pipeApiErrorsTo(RxBase.apiError()))
            .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map(::reportRecommentResult)
            .toObservable()
    }

    /**
     * 대댓글 삭제
     */
    override fun deleteRecomment(
        context: Context?,
        useType: Int,
        commentIdx: Int,
        recommentIdx: Int
    ): Observable<BFResponse<DeleteReComment>> {
        // Only useType goes in the body; the two ids identify the reply.
        val body = mapOf("useType" to useType)
        // Emits the BFResponse as returned by deleteRecommentResult.
        return RetrofitCreator.create(context!!)
            .deleteReComment(commentIdx, recommentIdx, body)
            .toFlowable()
            .lift(apiErrorOperator(context))
            .compose(Transformers.pipeApiErrorsTo(RxBase.apiError()))
            .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map(::deleteRecommentResult)
            .toObservable()
    }

    /**
     * No body map is built: the caller's url string is handed straight to the service, and the
     * payload stays a raw Gson JsonObject instead of a typed value object.
     */
    override fun getCustomizeMessage(context: Context?, url: String): Observable<JsonObject> {
        return RetrofitCreator.create(context!!)
            .getCustomizeMessage(url)
            .toFlowable()
            .lift(apiErrorOperator(context))
            .compose(Transformers.pipeApiErrorsTo(RxBase.apiError()))
            .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map(::getCustomizeMessageResult)
            .toObservable()
    }

    /**
     * result!! throws NullPointerException when the message response has no result.
     */
    private fun getCustomizeMessageResult(response: BFResponse<JsonObject>): JsonObject {
        return response.result!!
    }

    /**
     * 메인
     */
    override fun getMain(context: Context?): Observable<Main> {
        // Takes no request arguments beyond the Context, and emits the unwrapped Main.
        return RetrofitCreator.create(context!!)
            .getMain()
            .toFlowable()
            .lift(apiErrorOperator(context))
            .compose(Transformers.pipeApiErrorsTo(RxBase.apiError()))
            .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map(::getMainResult)
            .toObservable()
    }

    /**
     * result!! throws NullPointerException when the main response has no result.
     */
    private fun getMainResult(response: BFResponse<Main>): Main {
        return response.result!!
    }

    /**
     * 미리 보기
     */
    override fun getPreview(
        context: Context?,
        seriesIdx: Int?,
        episodeIdx: Int?,
    ): Observable<PreviewerVO> {
        // seriesIdx!! and episodeIdx!! throw NullPointerException when either id is null, while
        // getPreview is being called and before any Observable is returned.
        return RetrofitCreator.create(context!!)
            .getPreview(seriesIdx!!, episodeIdx!!)
            .toFlowable()
            .lift(apiErrorOperator(context))
            .compose(Transformers.pipeApiErrorsTo(RxBase.apiError()))
            .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map(::getPreviewResult)
            .toObservable()
    }

    /**
     * Returns result without !!; if it is null, RxJava 3's map does not emit it and signals a
     * NullPointerException to the subscriber instead.
     */
    private fun getPreviewResult(response: BFResponse<PreviewerVO>): PreviewerVO? {
        return response.result
    }

    /**
     * 에피소드 컨텐츠
     */
    override fun getContents(
        context: Context?,
        seriesIdx: Int?,
        episodeIdx: Int?,
    ): Observable<Contents> {
        // Both ids are forced non-null as in getPreview, and API errors go to
        // RxBase.apiErrorWithUrl() with the string "getContents".
        return RetrofitCreator.create(context!!)
            .getContents(seriesIdx!!, episodeIdx!!)
            .toFlowable()
            .lift(apiErrorOperator(context))
            .compose(Transformers.pipeApiErrorsTo(RxBase.apiErrorWithUrl(), "getContents"))
            .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map(::getContentsResult)
            .toObservable()
    }

    /**
     * A null result here ends the stream with RxJava 3's null-mapper NullPointerException rather
     * than emitting null.
     */
    private fun getContentsResult(response: BFResponse<Contents>): Contents? {
        return response.result
    }

    /**
     * 에피소드 정보 조회
     * @return: Result 타입
     */
    override suspend fun getEpisodeInfoCoroutines(
        context: Context?,
        seriesIdx: Int,
        episodeIdx: Int
    ): Result<BFResponse<EpisodeInfo>> = withContext(Dispatchers.IO) {
        // withContext(Dispatchers.IO) suspends the caller while getEpisodeInfoCoroutinesBlock runs
        // on the IO dispatcher, then returns its Result unchanged; the Context is passed on still
        // nullable, without the !! the Rx methods use.
        getEpisodeInfoCoroutinesBlock(context, seriesIdx, episodeIdx)
    }

    /**
     * 시리즈 정보 조회
     * @return: Result 타입
     */
    override suspend fun getSeriesInfoCoroutines(
        context: Context?,
        seriesIdx: Int,
    ): Result<BFResponse<SeriesVO>> = withContext(Dispatchers.IO) {
        // Same IO-dispatcher switch as getEpisodeInfoCoroutines, returning the Result of
        // getSeriesInfoCoroutinesBlock for the given series.
        getSeriesInfoCoroutinesBlock(context, seriesIdx)
    }
}
