/*
 * Declares a contract whose only operation, loadData, takes nothing but a Context.
 */
package com.sybenex.android.buff.presenter

import android.content.Context

import com.sybenex.android.buff.contract.MainContract

object MoreGamePresenter {
    interface Presenter : MainContract.Presenter {
        fun loadData(context: Context)
    }
}
