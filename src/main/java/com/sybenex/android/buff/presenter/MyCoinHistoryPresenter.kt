/*
 * Declares coin balance and history operations; charged, used and give history are paged by offset
 * and limit, while refund history and balance take only a Context.
 */
package com.sybenex.android.buff.presenter

import android.content.Context

import com.sybenex.android.buff.contract.MainContract

object MyCoinHistoryPresenter {
    interface Presenter : MainContract.Presenter {
        fun getCoinBalance(context: Context)
        fun getChargedHistory(context: Context, offset: Int, limit: Int)
        fun getUsedHistory(context: Context, offset: Int, limit: Int)
        fun getRefundHistory(context: Context)
        fun getGiveHistory(context: Context, offset: Int, limit: Int)
    }
}
