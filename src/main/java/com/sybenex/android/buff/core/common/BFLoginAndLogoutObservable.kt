/*
 * Keeps one shared list of login-state observers and broadcasts login and logout events to them.
 * Login events reach observers only while a valid session is stored. logoutAll waits for the
 * NcAuth.logout callback, then clears local account data, database read records, payment flags and
 * cookies, and notifies observers. It may then post a logout request to the server on an IO
 * coroutine.
 */
package com.sybenex.android.buff.core.common

import android.content.Context
import android.webkit.CookieManager
import com.sybenex.android.buff.BuffApplication
import com.sybenex.android.buff.core.domain.usecase.di.DataBaseInterface
import com.sybenex.android.buff.core.domain.usecase.di.UseCaseInterface
import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObservable
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.mop.NcAuth
import dagger.hilt.EntryPoints
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

object BFLoginAndLogoutObservable : OnLoginAndLogoutObservable {
    /**
     * Duplicates are not checked, so an observer registered twice is notified twice, and one
     * unregister call removes only its first entry.
     */
    private val observerList: MutableList<OnLoginAndLogoutObserver> = mutableListOf()

    @Override
    override fun registerObserver(observerOn: OnLoginAndLogoutObserver?) {
        // A null observer is ignored rather than stored.
        observerOn?.let { observerList.add(it) }
    }

    @Override
    override fun unregisterObserver(observerOn: OnLoginAndLogoutObserver?) {
        observerOn?.let { observerList.remove(it) }
    }


    @Override
    override fun notifyObserversLogout(context: Context) {
        for (observerOn in observerList) {
            observerOn?.onLoggedOut()
        }
    }

    @Override
    override fun notifyObserversLogin(context: Context) {


        // Without a valid stored session nothing is notified.
        if (AccountPreference.hasValidLoginSession(context)) {
            // An exception from one observer ends the loop, so observers after it in the list are
            // skipped for this event.
            try {
                val iterator: Iterator<Any> = observerList.iterator()
                while (iterator.hasNext()) {
                    val observerOn: OnLoginAndLogoutObserver? = iterator.next() as? OnLoginAndLogoutObserver
                    observerOn?.onLogined()
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun loginAll(context: Context) {
        notifyObserversLogin(context)
    }

    // Local login data is always cleared; the server logout call is only made when isApi is false.
    override fun logoutAll(isApi :Boolean, context: Context) {
        NcAuth.logout { ncResult ->
            // The logout call names the session that ends, so its header is built before the reset.
            val userAgent = BFUtils.getCustomUserAgent(context)
            val nbt = BFUtils.getNbtHeader(context)!!
            resetLoginInfo(context)
            // The server request is sent only if NcAuth reports success and isApi is false; local
            // data has already been reset either way.
            if (ncResult != null && ncResult.isSucceed) {
                if(!isApi){
                    // The coroutine runs in a new scope that nothing cancels, and collect() drains
                    // the use case's flow so the request runs.
                    CoroutineScope(Dispatchers.IO).launch {
                        EntryPoints.get(
                            BuffApplication.applicationContext,
                            UseCaseInterface::class.java
                        ).postLogoutUseCase().invoke(
                            mapOf(
                                "User_Agent" to userAgent,
                                "BUFFTOON-APP" to nbt
                            )
                        ).collect()
                    }
                }
            }
        }
    }

    private fun resetLoginInfo(context: Context) {
        val dataBaseInterface = EntryPoints.get(BuffApplication.applicationContext, DataBaseInterface::class.java)

        // The three removals run one after another in this coroutine and finish asynchronously, so
        // observers can be told of the logout before the tables are empty.
        CoroutineScope(Dispatchers.IO).launch {
            dataBaseInterface.removeAllMyReadUseCase().invoke(Unit).collect()
            dataBaseInterface.removeReadAllEpisodeReadUseCase().invoke(Unit).collect()
            dataBaseInterface.removeInfoAllEpisodeReadUseCase().invoke(Unit).collect()
        }

        AccountPreference.deleteLoginSession(context)
        UserPreference.setShowedCoinPopup(context, false)
        UserPreference.setRecentCoinGoods(context, null)
        BFUtils.setFirstPayment(false)
        BFUtils.setCheckedFirstPaymentAPI(false)
        val cookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookies { }
        cookieManager.flush()
        // Runs after the preferences and cookies are cleared, so observers already see the
        // logged-out state there.
        notifyObserversLogout(context)
    }
}
