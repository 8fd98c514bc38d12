/*
 * Keeps a process-wide list of login and logout observers and runs the logout sequence. Logout
 * starts with the NcAuth logout callback. On success the returned Observable emits true at once.
 * Then, if init has supplied a remote data source, a server logout runs, and when it ends the code
 * clears database tables, preferences and web cookies before telling observers. Login
 * notifications reach observers only while a valid session is stored. init must run before
 * logoutAll for the server step and the observer notification to happen; the pending server logout
 * is tracked in logoutSubscribe and the shared subscriptions container.
 */
package com.sybenex.android.buff.util

import android.app.Activity
import android.content.Context
import android.os.Build
import android.webkit.CookieManager
import android.webkit.CookieSyncManager

import com.sybenex.android.buff.lib.rx.BFRxModel
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObservable
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.model.preference.AccountPreference
import com.sybenex.android.buff.model.preference.UserPreference
import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.model.room.BFDatabase
import com.sybenex.android.mop.NcAuth
import com.sybenex.android.mop.NcCallback
import com.sybenex.android.mop.NcResult

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

object BFLoginAndLogoutObservable : OnLoginAndLogoutObservable {

    /**
     * Null observers are ignored. The same observer can be added more than once and is then
     * notified once per entry.
     */
    override fun registerObserver(observerOn: OnLoginAndLogoutObserver?) {
        if (observerOn != null) observerList.add(observerOn)
    }

    /**
     * Removes only the first matching entry.
     */
    override fun unregisterObserver(observerOn: OnLoginAndLogoutObserver?) {
        if (observerOn != null) observerList.remove(observerOn)
    }

    /**
     * The coin refresh is posted and the stored session deleted before observers run, so observers
     * already see the logged-out state.
     */
    override fun notifyObserversLogout(context: Context) {
        RxBase.updateContents(BFRxModel(RxBase.ContentType.FREE_COIN_REFRESH))
        AccountPreference.deleteLoginSession(context)
        observerList.forEach {
            if (it != null) it.onLoggedOut()
        }
    }

    /**
     * Does nothing without a valid stored session. An exception from one observer ends the loop,
     * so observers after it are not called for that event.
     */
    override fun notifyObserversLogin(context: Context) {
        if (AccountPreference.hasValidLoginSession(context)) {
            RxBase.updateContents(BFRxModel(RxBase.ContentType.FREE_COIN_REFRESH))

            try {
                observerList.forEach {
                    if (it != null) it.onLogined()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun loginAll(context: Context?) {
        // A null context throws here.
        notifyObserversLogin(context!!)
    }

    override fun logoutAll(activity: Activity?): Observable<Boolean> {
        // With a null activity the Observable never emits or completes.
        return Observable.create<Boolean> { emitter ->
            if (activity != null) {
                NcAuth.logout(object : NcCallback {
                    override fun onCompleted(result: NcResult?) {
                        // Subscribers receive true and completion as soon as the auth logout
                        // succeeds, before the server logout and the local cleanup below have run.
                        if (result!!.isSucceed) {
                            emitter?.onNext(true)
                            emitter?.onComplete()

                            // Without init, this path runs no server logout, no cleanup and no
                            // observer notification.
                            if (mBfRemoteDataSoureceImpl != null) {
                                // Removing a disposable from a CompositeDisposable also disposes
                                // it, so an earlier server logout still running is cancelled
                                // before a new one starts.
                                if (logoutSubscribe != null) subscriptions.remove(logoutSubscribe)

                                // ignoreElements keeps only the completion or the error, and both
                                // are delivered on the main thread.
                                logoutSubscribe = mBfRemoteDataSoureceImpl?.logout(activity!!)
                                    ?.observeOn(AndroidSchedulers.mainThread())
                                    ?.ignoreElements()
                                    ?.subscribe({
                                        if (logoutSubscribe != null) subscriptions.remove(logoutSubscribe)

                                        // Local cleanup runs once the server logout ends, also when
                                        // it fails (a failed request completes empty).
                                        BFDatabase.getInstance(activity!!).myReadDao().removeAll()
                                        BFDatabase.getInstance(activity).episodeReadDao().removeReadAll()
                                        BFDatabase.getInstance(activity).episodeReadDao().removeInfoAll()
                                        AccountPreference.deleteLoginSession(activity)
                                        UserPreference.setShowedCoinPopup(activity, false)
                                        BFUtils.isFirstPayment = false
                                        BFUtils.setCheckedFirstPaymentAPI(false)
                                        // Before Lollipop, cookie changes must go through
                                        // CookieSyncManager. Newer APIs remove cookies
                                        // asynchronously, and flush writes the change to storage.
                                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                                            val cookieSyncManager =
                                                CookieSyncManager.createInstance(activity)
                                            cookieSyncManager.startSync()
                                            val cookieManager = CookieManager.getInstance()
                                            cookieManager.removeAllCookie()
                                            cookieManager.removeSessionCookie()
                                            cookieSyncManager.stopSync()
                                            cookieSyncManager.sync()
                                        } else {
                                            val cookieManager = CookieManager.getInstance()
                                            cookieManager.removeAllCookies { }
                                            cookieManager.flush()
                                        }

                                        notifyObserversLogout(activity)

                                    }, { e ->
                                        e.printStackTrace()
                                        // On error the local tables and cookies are kept, but
                                        // observers are still told, and notifyObserversLogout
                                        // deletes the login session.
                                        if (logoutSubscribe != null) subscriptions.remove(logoutSubscribe)
                                        notifyObserversLogout(activity)
                                    })
                                subscriptions.add(logoutSubscribe)
                            }
                        } else {
                            // A failed auth logout leaves all local state untouched.
                            emitter?.onNext(false)
                            emitter?.onComplete()
                        }
                    }
                })
            }
        }

    }

    /**
     * Created on first use. It holds the server logout subscription so that a later logout can
     * cancel it.
     */
    private val subscriptions  : CompositeDisposable by lazy {
        CompositeDisposable()
    }


    private val observerList =
        mutableListOf<OnLoginAndLogoutObserver?>()



    private var mBfRemoteDataSoureceImpl: BFRemoteDataSourceImpl? = null

    /**
     * Only the first call takes effect; later data sources are ignored.
     */
    fun init(bfRemoteDataSoureceImpl: BFRemoteDataSourceImpl) {
        if (mBfRemoteDataSoureceImpl == null) mBfRemoteDataSoureceImpl = bfRemoteDataSoureceImpl
    }

    var logoutSubscribe: Disposable? = null
}
