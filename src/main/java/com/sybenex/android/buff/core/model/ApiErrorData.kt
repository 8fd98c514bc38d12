package com.sybenex.android.buff.core.model

/**
 *  에러 발생시 에러 데이터
 */
data class ApiErrorData (
    var response: BFResponse<Error>,
    var apiName: String
)
