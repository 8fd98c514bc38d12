/*
 * Declares the home presenter contract; loadData and refreshMyReadList both take a menuState
 * string, and only loadData adds an isEnterBanner flag.
 */
package com.sybenex.android.buff.presenter

import android.content.Context

import com.sybenex.android.buff.contract.MainContract

object HomePresenter {
    interface Presenter : MainContract.Presenter {
        fun loadData(context: Context, menuState: String, isEnterBanner: Boolean)
        fun loadBottomBanner(context: Context)
        fun refreshMyReadList(context: Context, menuState: String)
    }
}
