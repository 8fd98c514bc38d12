/*
 * Reports errors that ErrorEnvelope.fromThrowable converts to a response to an optional callback,
 * then turns every error into a normal completion.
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
 * A FlowableTransformer implementation that passes errors to the given error action and completes the stream
 */
class ErrorTransformer<T>(private val errorAction: Consumer<BFResponse<Error>>?) : FlowableTransformer<T, T> {

    /**
     * With no callback, every error is dropped silently.
     */
    constructor() : this(null)

    override fun apply(upstream: Flowable<T>): Publisher<T> {
        // Because onErrorResumeNext ignores the throwable, an error that converts to null reaches
        // neither the callback nor the subscriber; downstream sees only onComplete.
        return upstream
                .doOnError {
                    // A CompositeException fires the callback once for each inner exception that
                    // converts; inner exceptions that map to null are skipped.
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
                .onErrorResumeNext { _: Throwable ->
                    Flowable.empty<T>()
                }
    }
}
