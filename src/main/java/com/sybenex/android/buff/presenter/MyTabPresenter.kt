/*
 * Declares eight operations for the my tab, covering user and login info, coins, tickets, local
 * reads, series and a guest banner. Each takes only a Context.
 */
package com.sybenex.android.buff.presenter

import android.content.Context

import com.sybenex.android.buff.contract.MainContract

object MyTabPresenter {
    interface Presenter : MainContract.Presenter {
        fun getUserInfo(context: Context)
        fun loadMyLoginInfoData(context: Context)
        fun getCoinBalance(context: Context)
        fun getCoinInfo(context: Context)
        fun getMyTicketInfo(context: Context)
        fun getLocalMyReads(context: Context)
        fun getMySeries(context: Context)
        fun getGuestBanner(context: Context)
    }
}
