/*
 * Fetches app info through BFRemoteDataSourceImpl and reports its serviceCheck value to a
 * ServiceCheckView.View on the main thread. When no serviceCheck value is present, it tells the
 * view to finish instead. The subscription is kept in a CompositeDisposable that unsubscribe
 * clears.
 */
package com.sybenex.android.buff.presenterimpl

import android.content.Context
import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.model.vo.Info
import com.sybenex.android.buff.presenter.ServiceCheckPresenter
import com.sybenex.android.buff.view.ServiceCheckView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

class ServiceCheckPresenterImpl(
    private val view: ServiceCheckView.View
) : ServiceCheckPresenter.Presenter {
    private val subscriptions by lazy {
        CompositeDisposable()
    }

    private val bfRemoteDataSourceImpl = BFRemoteDataSourceImpl()

    override fun subscribe() {
        super.subscribe()
    }

    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions.clear()
    }

    override fun getAppInfo(context: Context) {
        // The error handler is empty, so a failed request calls neither view method.
        val response = bfRemoteDataSourceImpl.getInfoApp(context)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    val appInfo = (response.result as Info?)?.serviceCheck
                    // A null result and a result with a null serviceCheck both lead to
                    // onServiceCheckFinish.
                    if (appInfo != null) view.onServiceCheckData(appInfo) else view.onServiceCheckFinish()
                },
                { }
            )
        subscriptions.add(response)
    }
}
