/*
 * Function object whose every invoke returns a new, empty CompositeDisposable.
 */
package com.sybenex.android.buff.activity

import io.reactivex.rxjava3.disposables.CompositeDisposable

internal object BFWebViewActivitySubscriptions : () -> CompositeDisposable {
    override operator fun invoke(): CompositeDisposable {
        return CompositeDisposable()
    }
}
