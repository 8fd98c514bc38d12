/*
 * Nests a presenter contract with two Context-only calls, getInfoApp and getUserInfo, both
 * returning Unit.
 */
package com.sybenex.android.buff.presenter

import android.content.Context
import com.sybenex.android.buff.contract.MainContract

object SplashPresenter {

    interface Presenter : MainContract.Presenter {
        fun getInfoApp(context: Context)
        fun getUserInfo(context: Context)
    }

}
