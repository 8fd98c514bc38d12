/*
 * Declares three paged list operations, for reads, pins and buys. Each one takes a Context, an
 * offset and a limit.
 */
package com.sybenex.android.buff.presenter

import android.content.Context

import com.sybenex.android.buff.contract.MainContract

object MyViewAllPresenter {
    interface Presenter : MainContract.Presenter {
        fun getMyReads(context: Context, offset: Int, limit: Int)
        fun getMyPins(context: Context, offset: Int, limit: Int)
        fun getMyBuys(context: Context, offset: Int, limit: Int)
    }
}
