/*
 * Asks the remote data source to record the user's agreement, then on the main thread passes the
 * response's result to the view. It does so only when the error code is the string "100" and the
 * result is non-null. Each request is tracked so unsubscribe can drop it.
 */
package com.sybenex.android.buff.presenterimpl

import android.content.Context
import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.presenter.TermsPresenter
import com.sybenex.android.buff.view.TermsView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

class TermsPresenterImpl(private val view: TermsView.View) : TermsPresenter.Presenter {

    private val bfRemoteDataSourceImpl = BFRemoteDataSourceImpl()
    private val subscriptions: CompositeDisposable by lazy { CompositeDisposable() }

    override fun subscribe() {
        super.subscribe()
    }

    override fun setAgreement(context: Context?) {
        bfRemoteDataSourceImpl.setAgreement(context)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { response ->
                if (response.error.code == "100") {
                    response.result?.let {
                        view.completed(it)
                    }
                }
            }.apply {
                subscriptions.add(this)
            }
    }

    override fun unsubscribe() {
        super.unsubscribe()
        // Clearing disposes every pending request, so a late response never calls into a departed
        // view; the container stays reusable for later calls.
        subscriptions.clear()
    }
}
