/*
 * Nests a presenter contract with three Unit-returning calls that take only a Context, extending
 * MainContract.Presenter.
 */
package com.sybenex.android.buff.presenter

import android.content.Context
import com.sybenex.android.buff.contract.MainContract

object SecessionPresenter {

    interface Presenter : MainContract.Presenter {
        fun getCoinAllPaidHaving(context: Context)
        fun secession(context: Context)
        fun secessionCancel(context: Context)
    }

}
