/*
 * Declares one operation, getOrderMultipleInfo, that is keyed by a single integer paymentIdx.
 */
package com.sybenex.android.buff.presenter

import android.content.Context

import com.sybenex.android.buff.contract.MainContract

object MyOrderMultipleHistoryPresenter {
    interface Presenter : MainContract.Presenter {
        fun getOrderMultipleInfo(context: Context, paymentIdx: Int)
    }
}
