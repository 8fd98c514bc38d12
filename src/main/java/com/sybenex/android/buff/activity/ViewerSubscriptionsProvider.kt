package com.sybenex.android.buff.activity

import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * 뷰어의 구독 관리를 위한 CompositeDisposable 생성
 */
internal object ViewerSubscriptionsProvider : () -> CompositeDisposable {

    /**
     * Each call returns a new, empty CompositeDisposable; callers never share one.
     */
    override fun invoke(): CompositeDisposable = CompositeDisposable()
}
