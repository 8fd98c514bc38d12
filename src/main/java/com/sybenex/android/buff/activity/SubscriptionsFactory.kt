/*
 * Factory returning a new, empty CompositeDisposable on every call, so callers never share one.
 */
package com.sybenex.android.buff.activity

import io.reactivex.rxjava3.disposables.CompositeDisposable

internal object SubscriptionsFactory : () -> CompositeDisposable {
    override fun invoke(): CompositeDisposable = CompositeDisposable()
}
