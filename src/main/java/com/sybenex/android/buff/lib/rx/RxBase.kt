package com.sybenex.android.buff.lib.rx

import android.content.Context
import com.sybenex.android.buff.model.vo.common.ApiErrorData
import com.sybenex.android.buff.model.vo.common.BFResponse
import com.sybenex.android.buff.model.vo.common.Error
import com.sybenex.android.buff.util.BFNetworkTypeCheckManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * These subjects live for the whole process. PublishSubject delivers only to those already
 * subscribed when a value is emitted, and nothing is replayed.
 */
object RxBase {

    /**
     * 콘텐츠가 변화 된 경우에 따름 타입을 지정하여 해당 부분에 작업을 진행 할수 있음.
     * APP_INFO_TIMER_REFRESH - 앱정보 또는 타이틀 고유값 refresh
     * SERIES_INFO - 작품 정보 새로고침
     * EPISODE_ITEM - 에피소드 단일로 refresh
     * WRITE_COMMENT - 댓글달기
     * WRITE_RECOMMENT - 대댓글달기
     * SERIES_PIN - 작품 고정
     * SERIES_PIN_NOTI - 작품 고정 알림
     * REFUND_REFRESH - 유료 구매한 작품 환불 처리
     * BUY_EPISODE - 구매한 에피소드 새로고침 처리
     */
    enum class ContentType {
        APP_INFO_TIMER_REFRESH, SERIES_INFO, EPISODE_ITEM, EPISODE_LIST, READ_SERIES, FREE_COIN_REFRESH, COIN_REFRESH, TICKET_REFRESH,
        WRITE_COMMENT, WRITE_RECOMMENT, SERIES_PIN, SERIES_PIN_NOTI, REFUND_REFRESH, BUY_EPISODE, START_SCROLL, STOP_SCROLL, SCROLL_TOP,
        SERVICE_CHECK, BILLING_CHECK, BUFF_USER_STATUS_UPDATE, REOPEN_BUY_POPUP, WEB_RELOAD, WEB_COIN_RELOAD, RECOMMENT_RELOAD, BOTTOM_COMMENT_RELOAD,
        NSHOP_POPUP_BUTTON_CLICK, HOME_FRAGMENT_LOAD
    }

    /**
     * Subject의 경우 A value를 전달하면 value수신 이전에 subscribe한 타이밍 사이에 전달된 값만 받을수 있음
     * HOT observable
     */
    private val apiError: PublishSubject<BFResponse<Error>> = PublishSubject.create<BFResponse<Error>>()

    /**
     * URL 정보를 포함한 API 에러 전달용
     */
    private val apiErrorWithUrl: PublishSubject<ApiErrorData> = PublishSubject.create<ApiErrorData>()

    /**
     *  네트워크 에러 전달용
     */
    private val networkError: PublishSubject<BFResponse<Error>> = PublishSubject.create<BFResponse<Error>>()

    /**
     * 각각으로 받지 않고 merge 하여 받기 위한 통합 send
     */
    private val showErrorToast: PublishSubject<BFResponse<Error>> = PublishSubject.create<BFResponse<Error>>()

    /**
     * 알림뱃지
     */
    private val notificationBadge: PublishSubject<Boolean> = PublishSubject.create<Boolean>()

    /**
     * 콘텐츠 변화 관리용 메쎄지
     */
    private val publishChangedContents: PublishSubject<BFRxModel> = PublishSubject.create<BFRxModel>()

    /**
     * 콘텐츠 변화 관리용 메쎄지
     */
    private val subscribeChangedContents: PublishSubject<BFRxModel> = PublishSubject.create<BFRxModel>()

    /**
     * 점검 등 버프 에러 전달용, subscribeChangedContents로 합쳐짐
     */
    private val bufftoonError: PublishSubject<BFRxModel> = PublishSubject.create<BFRxModel>()

    /**
     * 네트워크 미연결 상태에서 클릭 시 알림용
     */
    private val clickNetworkCheck: PublishSubject<Boolean> = PublishSubject.create<Boolean>()

    private val networkConnectError: PublishSubject<Error> = PublishSubject.create<Error>()

    /**
     * 초기화
     */
    init {
        //에러 발생시 중복 또는 빠르게 리턴되는 이벤트에 쌓이지 않고 처리하기 위해 debounce 작업.
        Observable.merge(apiError, networkError).debounce(500, TimeUnit.MILLISECONDS).subscribe(showErrorToast)

        //버프 에러는 debounce 후 콘텐츠 변경 이벤트와 합쳐서 전달함.
        Observable.merge(bufftoonError.debounce(200, TimeUnit.MILLISECONDS), publishChangedContents).subscribe(subscribeChangedContents)
    }

    /**
     * 콘텐츠 변화 관리용 메쎄지
     */
    fun updateContents(data: BFRxModel) {
        // publishChangedContents is merged into subscribeChangedContents without debounce, so
        // every update is delivered, in order.
        publishChangedContents.onNext(data)
    }

    /**
     * 콘텐츠 변화 관리용 메쎄지
     */
    fun updateContents(list: List<BFRxModel>) {
        // Items go out one by one in list order. An empty list sends nothing.
        for (item in list) {
            publishChangedContents.onNext(item)
        }
    }

    /**
     * PublishSubject를 생성해서 반환하는 함수
     */
    fun createSubject(): PublishSubject<BFResponse<Error>> {
        // This new subject is not part of the merges in init, so its events reach only its own
        // subscribers.
        return PublishSubject.create()
    }

    /**
     * Emits true only when the network is connected. Offline, clickNetworkCheck is notified and
     * nothing is emitted. A null context emits nothing and notifies no one.
     */
    fun clickNetworkObservable(context: Context?): Observable<Boolean> {
        context?.let {
            if (!BFNetworkTypeCheckManager.isNetworkConnected(context)) {
                clickNetworkCheck.onNext(true)
            } else {
                return Observable.just(true)
            }
        } ?: let {
            return Observable.empty()
        }
        return Observable.empty()
    }

    /**
     * Error 전달용
     */
    fun onBuffError(data: BFRxModel) {
        // Passes through the debounce in init before reaching subscribeChangedContents, so only
        // the last event of a quick burst arrives.
        bufftoonError.onNext(data)
    }

    /**
     * An emission reaches showErrorToast only after 500 ms with no further apiError or
     * networkError. For example, errors at 0 and 300 ms give one toast, carrying the second error,
     * at 800 ms.
     */
    fun apiError(): PublishSubject<BFResponse<Error>> = apiError

    fun apiErrorWithUrl(): PublishSubject<ApiErrorData> = apiErrorWithUrl

    fun networkError(): PublishSubject<BFResponse<Error>> = networkError

    fun showErrorToast(): PublishSubject<BFResponse<Error>> = showErrorToast

    fun notificationBadge(): PublishSubject<Boolean> = notificationBadge

    fun bufftoonError(): PublishSubject<BFRxModel> = bufftoonError

    /**
     * Emitting on this directly skips the merge and the debounce applied to bufftoonError.
     */
    fun subscribeChangedContents(): PublishSubject<BFRxModel> = subscribeChangedContents

    fun clickNetworkCheck(): PublishSubject<Boolean> = clickNetworkCheck

    /**
     * Not merged into any stream here, so only direct subscribers see it.
     */
    fun networkConnectError(): PublishSubject<Error> = networkConnectError
}
