/*
 * Nests a presenter contract whose single call, getAppInfo, takes a Context and returns nothing.
 */
package com.sybenex.android.buff.presenter

import android.content.Context
import com.sybenex.android.buff.contract.MainContract

object ServiceCheckPresenter {

    interface Presenter : MainContract.Presenter {
        fun getAppInfo(context: Context)
    }

}
