/*
 * Declares a contract with a single Context-only operation, requestMoreBanners, beyond
 * MainContract.Presenter.
 */
package com.sybenex.android.buff.presenter

import android.content.Context

import com.sybenex.android.buff.contract.MainContract

object MorePresenter {
    interface Presenter : MainContract.Presenter {
        fun requestMoreBanners(context: Context)
    }
}
