/*
 * Declares a presenter contract extending MainContract.Presenter with a single Context-only
 * operation, getAppInfo.
 */
package com.sybenex.android.buff.presenter

import android.content.Context

import com.sybenex.android.buff.contract.MainContract

object BaseActivityPresenter {
    interface Presenter : MainContract.Presenter {
        fun getAppInfo(context: Context)
    }
}
