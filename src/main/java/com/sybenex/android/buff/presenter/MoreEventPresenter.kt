/*
 * Declares a contract whose single loadData operation is paged by an offset and a limit.
 */
package com.sybenex.android.buff.presenter

import android.content.Context

import com.sybenex.android.buff.contract.MainContract

object MoreEventPresenter {
    interface Presenter : MainContract.Presenter {
        fun loadData(context: Context, offset: Int, limit: Int)
    }
}
