package com.sybenex.android.buff.lib.rx.transformers

import com.sybenex.android.buff.model.vo.common.ApiErrorData
import com.sybenex.android.buff.model.vo.common.BFResponse
import com.sybenex.android.buff.model.vo.common.Error
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Helper for relaying errors from a Flowable to a PublishSubject
 */
object Transformers {

    /**
     * Relays API errors to the PublishSubject, tagged with the API name
     */
    fun <T> pipeApiErrorsTo(errorSubject: PublishSubject<ApiErrorData>, apiName: String): ApiErrorTransformer<T> {
        // Errors arrive at the subject as onNext items, never onError, so one failing request
        // leaves the subject open for later ones.
        return ApiErrorTransformer(Consumer {
            errorSubject.onNext(ApiErrorData(it, apiName))
        })
    }

    /**
     * Same relay without an API name; each call builds a new transformer.
     */
    fun <T> pipeApiErrorsTo(errorSubject: PublishSubject<BFResponse<Error>>): ApiErrorTransformer<T> {
        return ApiErrorTransformer(Consumer {
            errorSubject.onNext(it)
        })
    }

    /**
     * Completes the stream on any error, while only converted errors reach the subject.
     */
    fun <T> pipeErrorsTo(errorSubject: PublishSubject<BFResponse<Error>>): ErrorTransformer<T> {
        return ErrorTransformer(Consumer {
            errorSubject.onNext(it)
        })
    }
}
