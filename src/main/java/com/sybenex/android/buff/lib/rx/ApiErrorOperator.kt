/*
 * Turns a Flowable of Retrofit responses into a Flowable of their bodies, forwarding some bodies
 * and turning other outcomes into ApiException errors. For a successful response it first reads
 * the body's device block: a true session refresh flag stores the new session, while a missing
 * session for a signed-in user starts reLogin and drops the item. The error code then decides:
 * "100" asks RxBase for an app info refresh and forwards the body, and any other code ends the
 * stream with ApiException. Subscription, error and completion signals go straight downstream.
 */
package com.sybenex.android.buff.lib.rx

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.sybenex.android.buff.model.preference.AccountPreference
import com.sybenex.android.buff.model.retrofit.ApiException
import com.sybenex.android.buff.model.vo.common.BFResponse
import com.sybenex.android.buff.model.vo.common.Error
import com.sybenex.android.buff.util.BFLoginAndLogoutObservable
import com.sybenex.android.buff.util.BFUtils
import com.sybenex.android.mop.NcPlatformSdk
import io.reactivex.rxjava3.core.FlowableOperator
import io.reactivex.rxjava3.internal.operators.flowable.FlowableDoOnEach
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription
import retrofit2.Response

/**
 * FlowableOperator 이용하여 Error 값 처리 옵셔널 클래스
 */
class ApiErrorOperator<T>(private val context: Context? = null) : FlowableOperator<T, Response<T>> {

    /**
     * 버퍼 API 사용 시 에러 메소드
     * @param subscriber Subscriber<T>
     * @return Subscriber<Response<T>>
     */
    override fun apply(subscriber: Subscriber<in T>): Subscriber<Response<T>> {
        return object : Subscriber<Response<T>> {
            override fun onNext(t: Response<T>) {
                if (t.isSuccessful) {
                    // The body is cast to BFResponse<Error> whatever T is, and the same object is
                    // later forwarded as T.
                    val body = t.body() as BFResponse<Error>
                    if (body?.device != null) {
                        body.device?.sessionRefresh?.let {
                            // A true flag replaces the stored session, and the code then goes on
                            // to the error code check below.
                            if (it) {
                                //세션 토큰 갱신 여부가 true이면 로그인 세션 토근을 갱신함.
                                AccountPreference.updateCurrentLoginSession(context, body.device?.session)
                            } else if (AccountPreference.getLoginSessionToken(context) != null && body.device?.session == null && NcPlatformSdk.isInitialized()) {
                                //세션 전달 안받았는데, 현재 내부에서 로그인된 상태가 맞으면 (로그인 세션 토그이 null이 아닌 경우) 재 로그인을 시도함.
                                BFUtils.reLogin(context, true).subscribe { isSuccess ->
                                    if (!isSuccess) {
                                        if (context != null && context is Activity) {
                                            BFLoginAndLogoutObservable.logoutAll(context).subscribe { }
                                        }
                                        // The error is sent only when the code isn't "100" and the
                                        // downstream subscriber is a FlowableDoOnEach that isEmpty
                                        // reports as non-empty; blockingGet waits for that answer
                                        // on the calling thread.
                                        if (body.error.code != "100" && subscriber is FlowableDoOnEach<*> && !subscriber.isEmpty().blockingGet()) {
                                            subscriber.onError(ApiException(body, t))
                                        }
                                    }
                                }
                                // Returning here means this item gets neither onNext nor onError
                                // now; downstream hears back only from the reLogin callback, and
                                // only when it fails.
                                return
                            }
                        } ?: let {
                            // Runs when the body has no sessionRefresh flag at all, and takes the
                            // same reLogin path as the false flag case.
                            if (AccountPreference.getLoginSessionToken(context) != null && body.device?.session == null && NcPlatformSdk.isInitialized()) {
                                //세션 전달 안받았는데, 현재 내부에서 로그인된 상태가 맞으면 (로그인 세션 토그이 null이 아닌 경우) 재 로그인을 시도함.
                                BFUtils.reLogin(context, true).subscribe { isSuccess ->
                                    if (!isSuccess) {
                                        if (context != null && context is Activity) {
                                            BFLoginAndLogoutObservable.logoutAll(context).subscribe { }
                                        }
                                        if (body.error.code != "100" && subscriber is FlowableDoOnEach<*> && !subscriber.isEmpty().blockingGet()) {
                                            subscriber.onError(ApiException(body, t))
                                        }
                                    }
                                }
                                return
                            }
                        }
                    }

                    // Only "100" forwards the body; any other code, for example "1003", reaches
                    // the else branch and ends the stream.
                    when (body.error.code) {
                        "100" -> {
                            // 앱 정보 갱신을 요청한 뒤 응답을 그대로 전달함
                            RxBase.updateContents(BFRxModel(RxBase.ContentType.APP_INFO_TIMER_REFRESH))
                            subscriber.onNext(t.body() as T)
                        }

                        else -> {
                            // 점검 관련 에러는 메인 스레드에서 전달함
                            Handler(Looper.getMainLooper()).post {
                                // "1003" and "100008" trigger nothing here but still fail below,
                                // while "100020" and "100021" raise a check event that RxBase
                                // debounces for 200 ms before merging it into content changes.
                                when (body.error.code) {
                                    "1003", "100008" -> {

                                    }

                                    "100020" -> {
                                        RxBase.onBuffError(BFRxModel(RxBase.ContentType.SERVICE_CHECK))
                                    }

                                    "100021" -> {
                                        RxBase.onBuffError(BFRxModel(RxBase.ContentType.BILLING_CHECK))
                                    }
                                }
                            }
                            // Called right away on the current thread, so it runs before the
                            // posted block.
                            subscriber.onError(ApiException(body, t))
                        }
                    }
                } else {
                    try {
                        // Retrofit gives a null body() for an unsuccessful response, so the code
                        // becomes the HTTP status; for example, a 404 yields error code "404".
                        var body = BFResponse(Error("", ""), null, null)
                        t.body()?.let {
                            body = it as BFResponse<Error>
                        } ?: let {
                            if (t.body() == null) {
                                body.error = Error(t.code().toString(), "")
                            }
                        }
                        subscriber.onError(ApiException(body, t))
                    } catch (e: Exception) {
                        // Any exception thrown while the error is built, such as a failed cast, is
                        // forwarded unchanged.
                        subscriber.onError(e)
                    }
                }
            }

            override fun onSubscribe(subscription: Subscription) {
                subscriber.onSubscribe(subscription)
            }

            override fun onError(t: Throwable) {
                subscriber.onError(t)
            }

            override fun onComplete() {
                subscriber.onComplete()
            }
        }
    }
}
