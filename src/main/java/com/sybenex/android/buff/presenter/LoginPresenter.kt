/*
 * Declares a login contract whose one operation takes an Activity rather than a Context, plus two
 * strings.
 */
package com.sybenex.android.buff.presenter

import android.app.Activity

import com.sybenex.android.buff.contract.MainContract

object LoginPresenter {
    interface Presenter : MainContract.Presenter {
        fun login(activity: Activity, appId: String, authProviderCode: String)
    }
}
