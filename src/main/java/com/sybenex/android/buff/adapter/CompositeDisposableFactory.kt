package com.sybenex.android.buff.adapter

import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * subscriptions 지연 초기화 시 [CompositeDisposable]을 새로 생성하는 함수.
 */
internal object CompositeDisposableFactory : () -> CompositeDisposable {

    /**
     * Each call returns a new, empty CompositeDisposable.
     */
    override operator fun invoke(): CompositeDisposable = CompositeDisposable()
}
