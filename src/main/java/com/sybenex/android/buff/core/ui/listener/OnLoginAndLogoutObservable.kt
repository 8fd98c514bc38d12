/*
 * Contract for registering nullable login/logout observers and notifying them with a Context;
 * logoutAll's isApi defaults to true, so omitting it requires a named context argument.
 */
package com.sybenex.android.buff.core.ui.listener

import android.content.Context

interface OnLoginAndLogoutObservable {

    fun registerObserver(observerOn: OnLoginAndLogoutObserver?)

    fun unregisterObserver(observerOn: OnLoginAndLogoutObserver?)

    fun notifyObserversLogin(context: Context)

    fun notifyObserversLogout(context: Context)


    fun loginAll(context: Context)

    fun logoutAll(isApi: Boolean = true, context: Context)

}
