/*
 * Declares a file-private, lazily created CompositeDisposable for collecting RxJava subscriptions.
 */
package com.sybenex.android.buff.activity

import io.reactivex.rxjava3.disposables.CompositeDisposable

private val subscriptions : CompositeDisposable by lazy { CompositeDisposable() }
