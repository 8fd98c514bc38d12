/*
 * Declares a presenter contract that extends MainContract.Presenter. Each of its three operations
 * takes a Context first, followed by its own arguments.
 */
package com.sybenex.android.buff.presenter

import android.content.Context

import com.sybenex.android.buff.contract.MainContract

object BFWebViewPresenter {
    interface Presenter : MainContract.Presenter {
        fun loginWithSSo(context: Context, returnUrl: String)
        fun getCoinInfo(context: Context)
        fun eventInfo(context: Context, eventIdx: Int, type: Int)
    }
}
