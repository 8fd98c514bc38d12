package com.sybenex.android.buff.listener

import android.app.Activity
import android.content.Context
import io.reactivex.rxjava3.core.Observable

interface OnLoginAndLogoutObservable {

    /**
     * Observers are added and removed by reference through this pair of methods.
     */
    fun registerObserver(observerOn: OnLoginAndLogoutObserver)

    fun unregisterObserver(observerOn: OnLoginAndLogoutObserver)

    fun notifyObserversLogin(context: Context)

    fun notifyObserversLogout(context: Context)


    fun loginAll(context: Context)

    /**
     * This is the only member returning an Observable, and it accepts a null activity.
     */
    fun logoutAll(activity: Activity?): Observable<Boolean>

}
