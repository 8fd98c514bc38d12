package com.sybenex.android.buff.lib.rx

import android.content.Context

object Operators {
    /**
     * api 에러 발생시 전달 FlowableOperator
     * Server error emitter
     * @param context Context?
     * @return ApiErrorOperator<T> 버퍼 에러 함수 실행용 클래스를 반환
     */
    fun <T> apiError(context: Context?): ApiErrorOperator<T> {
        // With a null context, logoutAll is skipped after a failed re-login.
        return ApiErrorOperator(context)
    }
}
