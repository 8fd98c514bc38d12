/*
 * Requests one episode's contents from the remote data source and hands them to the view on the
 * main thread. Each request is tracked so unsubscribe can dispose any still pending.
 */
package com.sybenex.android.buff.presenterimpl

import android.content.Context
import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.presenter.ViewerFragmentPresenter
import com.sybenex.android.buff.view.ViewerFragmentView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

class ViewerFragmentPresenterImpl(private val view: ViewerFragmentView.View) : ViewerFragmentPresenter.Presenter
{
    private val subscriptions: CompositeDisposable by lazy { CompositeDisposable() }
    private val bfRemoteDataSourceImpl = BFRemoteDataSourceImpl()

    override fun subscribe()
    {
        super.subscribe()
    }

    override fun unsubscribe()
    {
        super.unsubscribe()
        subscriptions.clear()
    }

    override fun getContents(context: Context?, seriesIdx: Int?, episodeIdx: Int?)
    {
        // With a null context no request is made and the view receives nothing.
        context?.let {
            // Null series or episode indexes are sent as 0 rather than skipping the call.
            bfRemoteDataSourceImpl.getContents(it, seriesIdx ?: 0, episodeIdx ?: 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { contents ->
                    view.setContents(contents)
                }.apply {
                    subscriptions.add(this)
                }
        }
    }

}
