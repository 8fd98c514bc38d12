/*
 * Function object that returns a new CompositeDisposable on each call, for holding viewer
 * subscriptions.
 */
package com.sybenex.android.buff.adapter

import io.reactivex.rxjava3.disposables.CompositeDisposable

/* 뷰어 구독을 관리하는 객체 */
internal object ViewerVerticalAdapterSubscriptions2 : () -> CompositeDisposable {
    override fun invoke(): CompositeDisposable = CompositeDisposable()
}
