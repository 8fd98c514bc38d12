package com.sybenex.android.buff.core.common

/**
 * Sealed, so an exhaustive when over a result must handle every state, and adding one breaks those
 * callers. Because T is out, the Nothing-typed objects fit any BFResult<T>, and error states carry
 * no data.
 */
sealed class BFResult<out T> {

    /**
     * 로딩 상태
     */
    object Loading : BFResult<Nothing>()

    /**
     * 성공 상태
     */
    data class Success<out T>(val data: T) : BFResult<T>()

    /**
     * REST API 에러 상태
     */
    data class BFApiError<out T>(
        val code: Int,
        val message: String
    ) : BFResult<T>()

    /**
     * REST API 에러 상태
     */
    data class ApiError<out T>(
        val code: Int,
        val message: String
    ) : BFResult<T>()

    /**
     * REST API 네트워크 통신 에러 상태
     */
    data class NetworkError<out T>(
        val throwable: Throwable
    ) : BFResult<T>()

    /**
     * REST API 네트워크 Timeout 에러 상태
     */
    data class SocketTimeoutError<out T>(
        val throwable: Throwable
    ) : BFResult<T>()

    /**
     * 로그아웃 처리 상태
     */
    object Logout : BFResult<Nothing>()

    /**
     * 지원하지 않는 앱 버전
     */
    object NotSupportedAppViersion : BFResult<Nothing>()

    /**
     * 점검 중
     */
    object ServiceCheck : BFResult<Nothing>()

    /**
     * 결제 불가 계정
     */
    object BillingCheck : BFResult<Nothing>()
}
