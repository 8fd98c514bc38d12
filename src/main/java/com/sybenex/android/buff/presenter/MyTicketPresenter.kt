/*
 * Declares three ticket queries, each paged by offset and limit; only getTicketReceivable adds an
 * isUpdate flag, and none declares a return value.
 */
package com.sybenex.android.buff.presenter

import android.content.Context

import com.sybenex.android.buff.contract.MainContract

object MyTicketPresenter {
    interface Presenter : MainContract.Presenter {
        fun getTicketReceivable(context: Context, offset: Int, limit: Int, isUpdate: Boolean)
        fun getTicketSubscribeUsable(context: Context, offset: Int, limit: Int)
        fun getTicketAllUsed(context: Context, offset: Int, limit: Int)
    }
}
