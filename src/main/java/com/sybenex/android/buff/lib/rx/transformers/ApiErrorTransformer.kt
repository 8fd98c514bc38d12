/*
 * Sends errors that ErrorEnvelope.fromThrowable converts to a response to an optional callback and
 * ends the stream with an empty completion; errors it maps to null are not reported and still
 * reach the subscriber as onError.
 */
package com.sybenex.android.buff.lib.rx.transformers

import com.sybenex.android.buff.model.retrofit.apiresponses.ErrorEnvelope
import com.sybenex.android.buff.model.vo.common.BFResponse
import com.sybenex.android.buff.model.vo.common.Error
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.FlowableTransformer
import io.reactivex.rxjava3.exceptions.CompositeException
import io.reactivex.rxjava3.functions.Consumer
import org.reactivestreams.Publisher

/**
 * A FlowableTransformer implementation that passes API errors to the given error action
 */
class ApiErrorTransformer<T>(private val errorAction: Consumer<BFResponse<Error>>?) : FlowableTransformer<T, T> {

    /**
     * Without a callback, convertible errors are still swallowed but reported to no one.
     */
    constructor() : this(null)

    override fun apply(upstream: Flowable<T>): Publisher<T> {
        return upstream
                .doOnError {
                    // A CompositeException is reported once per inner exception that converts, so
                    // one failure may fire the callback several times, but the resume step below
                    // tests only the composite itself.
                    if (it is CompositeException) {
                        it.exceptions.forEach { throwable ->
                            ErrorEnvelope.fromThrowable(throwable)
                                    ?.also { errorResponse ->
                                        errorAction?.accept(errorResponse)
                                    }
                        }
                    } else {
                        ErrorEnvelope.fromThrowable(it)
                                ?.also { errorResponse ->
                                    errorAction?.accept(errorResponse)
                                }
                    }
                }
                .onErrorResumeNext { throwable ->
                    ErrorEnvelope.fromThrowable(throwable)
                            ?.let { Flowable.empty<T>() }
                            ?: Flowable.error<T>(throwable)
                }
    }
}
