/*
 * Wraps each remote API call of the app in a common RxJava pipeline over Retrofit services made by
 * RetrofitCreator. Each Observable-returning method builds a service from the given Context. It
 * turns the response into a Flowable and lifts an apiErrorOperator over it. It then routes API
 * errors and then other errors into RxBase's error sinks, subscribes on the IO scheduler and hands
 * back an Observable. Some methods emit the whole BFResponse envelope and others unwrap its result
 * field. Request headers and bodies are plain maps built per call, and the push-device calls
 * encrypt the token and update DevicePreference. getInfoAppCoroutines skips Rx and remaps a Result
 * instead.
 */
package com.sybenex.android.buff.model.repository

import android.content.Context
import com.sybenex.android.buff.Result
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.lib.rx.transformers.Transformers
import com.sybenex.android.buff.model.preference.DevicePreference
import com.sybenex.android.buff.model.retrofit.RetrofitCreator
import com.sybenex.android.buff.model.vo.Info
import com.sybenex.android.buff.model.vo.Login
import com.sybenex.android.buff.model.vo.Logout
import com.sybenex.android.buff.model.vo.RegisterComment
import com.sybenex.android.buff.model.vo.RegisterPushDevice
import com.sybenex.android.buff.model.vo.UpdatePushDevice
import com.sybenex.android.buff.model.vo.UserInfo
import com.sybenex.android.buff.model.vo.common.ApiInfo
import com.sybenex.android.buff.model.vo.common.BFResponse
import com.sybenex.android.buff.util.BFUtils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Keeps no mutable state, so everything a request needs comes from the Context and arguments of
 * that call.
 */
class BFRemoteDataSourceImpl : BFRemoteDataSource {

    private val RETRY_COUNT: Long = 3
    private val RETRY_DELAY: Long = 1000
    private val PINCRUX_PUBKEY = "YOUR_PINCRUX_PUBKEY"

    override fun getApiInfo(context: Context): Observable<ApiInfo> {
        // Only this call builds its service with createBuffInit instead of create. The final map
        // unwraps result with !!, so a response whose result is null fails the stream with a
        // NullPointerException instead of emitting.
        return RetrofitCreator.createBuffInit(context)
            .getAPIInfo()
            .toFlowable()
            .lift(apiErrorOperator<BFResponse<ApiInfo>>(context))
            .compose(Transformers.pipeApiErrorsTo(RxBase.apiError()))
            .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map { response -> response.result!! }
            .toObservable()
    }

    /**
     * 내정보 API
     *
     * @param context context
     */
    override fun getUserInfo(context: Context?): Observable<BFResponse<UserInfo>> {
        // context!! throws before any request is built when a null Context is passed, despite the
        // nullable parameter. After it, context is smart-cast to non-null for the lift below.
        // subscribeOn takes effect wherever it sits in the chain, so the request itself runs on an
        // IO thread.
        return RetrofitCreator.create(context!!)
            .getUserInfo()
            .toFlowable()
            .lift(apiErrorOperator<BFResponse<UserInfo>>(context))
            .compose(Transformers.pipeApiErrorsTo(RxBase.apiError()))
            .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map { response ->
                response
            }
            .toObservable()
    }

    /**
     * APP INFO API
     *
     * @param context context
     */
    override fun getInfoApp(context: Context?): Observable<BFResponse<Info>> {
        // The identity map leaves the full BFResponse envelope for the caller. fetchComments and
        // similar methods instead emit only the unwrapped result.
        return RetrofitCreator.create(context!!)
            .getInfoApp()
            .toFlowable()
            .lift(apiErrorOperator<BFResponse<Info>>(context))
            .compose(Transformers.pipeApiErrorsTo(RxBase.apiError()))
            .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map { response ->
                response
            }
            .toObservable()
    }

    /**
     * APP INFO API (Coroutines)
     *
     * @param context context
     */
    override suspend fun getInfoAppCoroutines(context: Context?): Result<BFResponse<Info>> {
        // The when is used as an expression over Result, so it must name every subclass. Adding a
        // subclass to Result stops this from compiling until a branch is added here. Each branch
        // copies the payload (data, message and code, or throwable) into a new Result of the same
        // kind.
        return when (val result = RetrofitCreator.create(context!!).getInfoAppCoroutines()) {
            is Result.Success -> Result.Success(result.data)
            is Result.ApiError -> Result.ApiError(result.message, result.code)
            is Result.NetworkError -> Result.NetworkError(result.throwable)
            is Result.Logout -> Result.Logout()
            is Result.NotSupportedAppViersion -> Result.NotSupportedAppViersion()
        }
    }

    /**
     * APP INFO API
     *
     * @param context context
     * @param name url name
     */
    override fun getInfoAppWithName(
        context: Context?,
        name: String
    ): Observable<BFResponse<Info>> {
        // Calls the same getInfoApp endpoint as getInfoApp. name is used only as the tag passed
        // with apiErrorWithUrl for API errors, for example "notice" would reach that sink
        // alongside the error.
        return RetrofitCreator.create(context!!)
            .getInfoApp()
            .toFlowable()
            .lift(apiErrorOperator<BFResponse<Info>>(context))
            .compose(Transformers.pipeApiErrorsTo(RxBase.apiErrorWithUrl(), name))
            .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map { response ->
                response
            }
            .toObservable()
    }

    /**
     * 토큰 로그인 API
     *
     * @param context context
     * @param authnToken authn token
     */
    override fun loginToken(
        context: Context?,
        authnToken: String
    ): Observable<BFResponse<Login>> {
        // The map arguments are evaluated left to right. getCustomUserAgent therefore receives the
        // still-nullable context before getNbtHeader(context!!)!! throws on a null context or a
        // null header. From here on, context is non-null for create and lift.
        val nbtHeaders = mapOf("User_Agent" to BFUtils.getCustomUserAgent(context), "BUFFTOON-APP" to BFUtils.getNbtHeader(context!!)!!)
        // The body is a single-entry JSON object keyed authnToken, for example
        // {"authnToken":"abc"}.
        val bodyJson = mapOf("authnToken" to authnToken)
        return RetrofitCreator.create(context)
            .loginToken(nbtHeaders, bodyJson)
            .toFlowable()
            .lift(apiErrorOperator<BFResponse<Login>>(context))
            .compose(Transformers.pipeApiErrorsTo(RxBase.apiErrorWithUrl(), "loginToken"))
            .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map { response ->
                response
            }
            .toObservable()
    }

    /**
     * 로그아웃 API
     *
     * @param context context
     */
    override fun logout(context: Context?): Observable<BFResponse<Logout>> {
        // Builds the same two headers as loginToken, with the same null behaviour, and sends no
        // body.
        val nbtHeaders = mapOf("User_Agent" to BFUtils.getCustomUserAgent(context), "BUFFTOON-APP" to BFUtils.getNbtHeader(context!!)!!)
        return RetrofitCreator.create(context)
            .logout(nbtHeaders)
            .toFlowable()
            .lift(apiErrorOperator<BFResponse<Logout>>(context))
            .compose(Transformers.pipeApiErrorsTo(RxBase.apiError()))
            .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map { response ->
                response
            }
            .toObservable()
    }

    /**
     * 푸시 등록 API
     *
     * @param context context
     */
    override fun registerPushDevice(
        context: Context?,
        deviceToken: String,
        errorMessage: String
    ): Observable<BFResponse<RegisterPushDevice>> {
        // The literal "empty" acts as a no-token marker. Such a value is not saved to preferences,
        // but it is still encrypted and sent below.
        if (deviceToken != "empty") {
            // The token is stored before encryption and before the request, so this write stays in
            // place even if either of those later fails.
            DevicePreference.saveFcmRegistrationId(context, deviceToken)
        }
        // The deviceToken value sent is the AES-CBC output of BFUtils, not the raw token. A null
        // result from the helper throws here through !!.
        val encryptToken: String = BFUtils.getBFEncryptAESCBC(context!!, deviceToken)!!
        val bodyJson = mutableMapOf("deviceToken" to encryptToken)
        // errorMessage is added to the body only when it is non-empty. For example, ("tok", "")
        // sends only deviceToken, while ("tok", "timeout") sends both keys.
        if (errorMessage != "") {
            bodyJson["errorMessage"] = errorMessage
        }
        // The body is mutable only so that the optional errorMessage key can be added before the
        // map is handed to the service.
        return RetrofitCreator.create(context)
            .registerPushDevice(bodyJson)
            .toFlowable()
            .lift(apiErrorOperator<BFResponse<RegisterPushDevice>>(context))
            .compose(Transformers.pipeApiErrorsTo(RxBase.apiError()))
            .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map { response ->
                val result = response
                // This runs inside map, so it fires only for a response that reaches this point,
                // after the error operators. A stream that errors earlier leaves the stored
                // version code unchanged.
                DevicePreference.updatePushAppVersionCode(context)
                result
            }
            .toObservable()
    }

    /**
     * 등록된 푸시 상태 업데이트 API
     *
     * @param context context
     * @param deviceToken push token
     * @param pushActive push enable
     * @param pushType push type
     */
    override fun syncPushDevice(
        context: Context?,
        deviceToken: String,
        pushActive: String,
        pushType: String
    ): Observable<BFResponse<UpdatePushDevice>> {
        // Sends the same encrypted token, pushActive and pushType body to the same
        // updatePushDevice endpoint as updatePushDevice. The only difference is the tag,
        // "syncPushDevice", that goes to apiErrorWithUrl.
        val encryptToken: String = BFUtils.getBFEncryptAESCBC(context!!, deviceToken)!!
        val bodyJson = mapOf("deviceToken" to encryptToken, "pushActive" to pushActive, "pushType" to pushType)
        return RetrofitCreator.create(context)
            .updatePushDevice(bodyJson)
            .toFlowable()
            .lift(apiErrorOperator<BFResponse<UpdatePushDevice>>(context))
            .compose(Transformers.pipeApiErrorsTo(RxBase.apiErrorWithUrl(), "syncPushDevice"))
            .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map { response ->
                response
            }
            .toObservable()
    }

    /**
     * 푸시 업데이트 API
     *
     * @param context context
     * @param deviceToken push token
     * @param pushActive push enable
     * @param pushType push type
     */
    override fun updatePushDevice(
        context: Context?,
        deviceToken: String,
        pushActive: String,
        pushType: String
    ): Observable<BFResponse<UpdatePushDevice>> {
        // Matches syncPushDevice step for step apart from the "updatePushDevice" error tag. Like
        // syncPushDevice, it does not write to DevicePreference, unlike registerPushDevice.
        val encryptToken: String = BFUtils.getBFEncryptAESCBC(context!!, deviceToken)!!
        val bodyJson = mapOf("deviceToken" to encryptToken, "pushActive" to pushActive, "pushType" to pushType)
        return RetrofitCreator.create(context)
            .updatePushDevice(bodyJson)
            .toFlowable()
            .lift(apiErrorOperator<BFResponse<UpdatePushDevice>>(context))
            .compose(Transformers.pipeApiErrorsTo(RxBase.apiErrorWithUrl(), "updatePushDevice"))
            .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map { response ->
                response
            }
            .toObservable()
    }

    /**
     * 댓글 등록 API
     *
     * @param context context
     * @param useType 작품종류
     * @param sortType 정렬 값
     * @param offset 오프셋 값
     * @param limit 리미트 값
     * @param boardIdx 게시판 PK
     * @param comment 댓글
     */
    override fun registerComments(
        context: Context?,
        useType: Int,
        sortType: Int,
        offset: Int,
        limit: Int,
        boardIdx: Int,
        comment: String
    ): Observable<RegisterComment> {
        // The request body carries only useType, boardIdx and comment.
        val bodyJson = mapOf("useType" to useType, "boardIdx" to boardIdx, "comment" to comment)
        return RetrofitCreator.create(context!!)
            .registerComments(bodyJson)
            .toFlowable()
            .lift(apiErrorOperator<BFResponse<RegisterComment>>(context))
            .compose(Transformers.pipeApiErrorsTo(RxBase.apiErrorWithUrl(), "registerComments"))
            .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map { response ->
                val result = response
                // Emits only the result field of the envelope. If result is null, RxJava's map
                // signals a NullPointerException instead of emitting.
                return@map result.result
            }
            .toObservable()
    }

    /**
     * 댓글 리스트 API
     *
     * @param context context
     * @param useType 작품종류
     * @param sortType 정렬 값
     * @param offset 오프셋 값
     * @param limit 리미트 값
     * @param boardIdx 게시판 PK
     * @param lastIdx 마지막 인덱스
     * @param needLastCommentCnt 마지막 인덱스부터의 갯수
     */

    override fun fetchComments(
        context: Context,
        useType: Int,
        sortType: Int,
        offset: Int,
        limit: Int,
        boardIdx: Int,
        lastIdx: Int,
        needLastCommentCnt: Int
    ): Observable<ListComment> {
        // offset is sent under the key "skip". For example, offset 20 and limit 10 ask the server
        // for {"skip":20,"limit":10,...} together with the board, sort and lastIdx fields.
        val bodyJson = mapOf(
            "useType" to useType,
            "sortType" to sortType,
            "boardIdx" to boardIdx,
            "skip" to offset,
            "limit" to limit,
            "needLastCommentCnt" to needLastCommentCnt,
            "lastIdx" to lastIdx
        )
        // The API-error tag is "getCommentList", which differs from the service method name
        // getCommentsList. Any search for this tag in error handling must use that spelling.
        return RetrofitCreator.create(context)
            .getCommentsList(bodyJson)
            .toFlowable()
            .lift(apiErrorOperator<BFResponse<ListComment>>(context))
            .compose(Transformers.pipeApiErrorsTo(RxBase.apiErrorWithUrl(), "getCommentList"))
            .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map { response ->
                val result = response
                // Unwraps result as registerComments does, with the same NullPointerException
                // outcome for a null result.
                return@map result.result
            }
            .toObservable()
    }

    /**
     * 댓글 삭제 API
     *
     * @param context context
     * @param commentIdx 댓글 PK
     */
    override fun deleteComment(
        context: Context,
        commentIdx: Int
    ): Observable<DeleteComment> {
        // The body holds only the comment key. The map below passes the response through without
        // unwrapping it.
        val bodyJson = mapOf("commentIdx" to commentIdx)
        return RetrofitCreator.create(context)
            .deleteComment(bodyJson)
            .toFlowable()
            .lift(apiErrorOperator<BFResponse<DeleteComment>>(context))
            .compose(Transformers.pipeApiErrorsTo(RxBase.apiErrorWithUrl(), "deleteComment"))
            .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map { response ->
                response
            }
            .toObservable()
    }

    /**
     * 대댓글 리스트 API
     *
     * @param context context
     * @param commentIdx 댓글 PK
     * @param useType 작품종류
     * @param limit 리미트 값
     * @param lastCnt
     */
    override fun getReplyList(
        context: Context,
        commentIdx: Int,
        useType: Int,
        limit: Int,
        lastCnt: Int
    ): Observable<ListReplyComment> {
        // lastCnt is sent as given, next to limit, so the caller decides where the next page of
        // replies starts.
        val bodyJson =
            mapOf("commentIdx" to commentIdx, "useType" to useType, "limit" to limit, "lastCnt" to lastCnt)
        return RetrofitCreator.create(context)
            .getReplyComments(bodyJson)
            .toFlowable()
            .lift(apiErrorOperator<BFResponse<ListReplyComment>>(context))
            .compose(Transformers.pipeApiErrorsTo(RxBase.apiErrorWithUrl(), "getReplyList"))
            .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map { response ->
                val result = response
                // Emits the unwrapped result, and a null result ends the stream with a
                // NullPointerException.
                return@map result.result
            }
            .toObservable()
    }

    /**
     * 대댓글 등록 API
     *
     * @param context context
     * @param commentIdx 댓글 PK
     * @param useType 작품종류
     * @param comment 댓글
     */
    override fun registerReplyComments(
        context: Context,
        commentIdx: Int,
        useType: Int,
        comment: String
    ): Observable<RegisterReplyComment> {
        // Unlike the other comment calls, this one routes API errors through apiError() without a
        // tag string.
        val bodyJson = mapOf("commentIdx" to commentIdx, "useType" to useType, "comment" to comment)
        return RetrofitCreator.create(context)
            .registerReplyComments(bodyJson)
            .toFlowable()
            .lift(apiErrorOperator<BFResponse<RegisterReplyComment>>(context))
            .compose(Transformers.pipeApiErrorsTo(RxBase.apiError()))
            .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map { response ->
                val result = response
                return@map result.result
            }
            .toObservable()
    }
  /**
   * 댓글 좋아요 & 싫어요 API
   *
   * @param context context
   * @param commentIdx 댓글 PK
   * @param likeValue evaluation type
   */
  override fun registerLike(
      context: Context,
      commentIdx: Int,
      likeValue: Int
  ): Observable<RegisterCommentLike> {
    // likeValue goes out under the key evaluationType. The caller's integer is forwarded
    // unchanged, so this method is the same request for a like or a dislike.
    val bodyJson = mapOf("commentIdx" to commentIdx, "evaluationType" to likeValue)
    return RetrofitCreator.create(context)
        .registerLike(bodyJson)
        .toFlowable()
        .lift(apiErrorOperator<BFResponse<RegisterCommentLike>>(context))
        .compose(Transformers.pipeApiErrorsTo(RxBase.apiErrorWithUrl(), "registerLike"))
        .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
        .subscribeOn(Schedulers.io())
        .map { response ->
          response
        }
        .toObservable()
  }

  /**
   * 댓글 신고 API
   *
   * @param context context
   * @param commentIdx 댓글 PK
   * @param commentReportType
   */
  override fun reportComment(
      context: Context,
      commentIdx: Int,
      commentReportType: Int,
      reportType: Int,
      reportMessage: String
  ): Observable<RegisterCommentLike> {
    // The four report fields are sent as given. The body has no reply index, which is how this
    // request differs from reportReply.
    val bodyJson =
        mapOf(
            "commentIdx" to commentIdx,
            "commentReportType" to commentReportType,
            "reportType" to reportType,
            "reportMessage" to reportMessage
        )
    return RetrofitCreator.create(context)
        .reportComment(bodyJson)
        .toFlowable()
        .lift(apiErrorOperator<BFResponse<RegisterCommentLike>>(context))
        .compose(Transformers.pipeApiErrorsTo(RxBase.apiErrorWithUrl(), "reportComment"))
        .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
        .subscribeOn(Schedulers.io())
        .map { response ->
          response
        }
        .toObservable()
  }

  /**
   * 대댓글 신고 API
   *
   * @param context context
   * @param commentReplyIdx 대댓글 PK
   * @param commentReportType
   */
  override fun reportReply(
      context: Context,
      commentReplyIdx: Int,
      commentReportType: Int,
      reportType: Int,
      reportMessage: String
  ): Observable<RegisterCommentLike> {
    // Mirrors reportComment but identifies the target by commentReplyIdx and calls the reportReply
    // endpoint.
    val bodyJson =
        mapOf(
            "commentReplyIdx" to commentReplyIdx,
            "commentReportType" to commentReportType,
            "reportType" to reportType,
            "reportMessage" to reportMessage
        )
    return RetrofitCreator.create(context)
        .reportReply(bodyJson)
        .toFlowable()
        .lift(apiErrorOperator<BFResponse<RegisterCommentLike>>(context))
        .compose(Transformers.pipeApiErrorsTo(RxBase.apiErrorWithUrl(), "reportReply"))
        .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
        .subscribeOn(Schedulers.io())
        .map { response ->
          response
        }
        .toObservable()
  }

  /**
   * Sends a purchase request for buffIdx at the given price and emits the unwrapped
   * PurchaseWebtoon result.
   */
  override fun wPurchaseWebtoon(
      context: Context,
      buffIdx: Long,
      price: Int
  ): Observable<PurchaseWebtoon> {
    // buyType is always 2 in this body. Only buffIdx and price come from the caller, with buffIdx
    // as a Long and price as an Int.
    val bodyJson =
        mapOf(
            "buffIdx" to buffIdx,
            "price" to price,
            "buyType" to 2
        )
    return RetrofitCreator.create(context)
        .purchaseWebtoon(bodyJson)
        .toFlowable()
        .lift(apiErrorOperator<BFResponse<PurchaseWebtoon>>(context))
        .compose(Transformers.pipeApiErrorsTo(RxBase.apiErrorWithUrl(), "purchaseWebtoon"))
        .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
        .subscribeOn(Schedulers.io())
        .map { response ->
          return@map response.result
        }
        .toObservable()
  }

  /**
   * Sends the same three fields as wPurchaseWebtoon to the purchaseCartcoon endpoint and emits the
   * unwrapped result.
   */
  override fun purchaseCartcoon(
      context: Context,
      buffIdx: Long,
      price: Int
  ): Observable<WebtoonBuff> {
    // The body has the same keys and fixed buyType 2 as wPurchaseWebtoon, in a different insertion
    // order.
    val bodyJson =
        mapOf("buffIdx" to buffIdx, "buyType" to 2, "price" to price)
    return RetrofitCreator.create(context)
        .purchaseCartcoon(bodyJson)
        .toFlowable()
        .lift(apiErrorOperator<BFResponse<WebtoonBuff>>(context))
        .compose(Transformers.pipeApiErrorsTo(RxBase.apiErrorWithUrl(), "purchaseCartcoon"))
        .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
        .subscribeOn(Schedulers.io())
        .map { response ->
          response.result
        }
        .toObservable()
  }

  /**
   * Makes a request with no body or headers and emits only the result field. A null result ends
   * the stream with a NullPointerException from map.
   */
  override fun wPurchaseDetail(context: Context): Observable<PurchaseDetail> {
    return RetrofitCreator.create(context)
        .webPurchaseDetail()
        .toFlowable()
        .lift(apiErrorOperator<BFResponse<PurchaseDetail>>(context))
        .compose(Transformers.pipeApiErrorsTo(RxBase.apiErrorWithUrl(), "webPurchaseDetail"))
        .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
        .subscribeOn(Schedulers.io())
        .map { response ->
          return@map response.result
        }
        .toObservable()
  }
}
