/*
 * Groups five coin history contracts, all extending MainContract.View. View reports four Int
 * balances through separate callbacks. ChargedView, GiveView and UsedView each pair an on- method
 * with an addOn- method that takes the same BFResponse type, while RefundView has only
 * onRefundList.
 */
package com.sybenex.android.buff.view

import com.sybenex.android.buff.contract.MainContract
import com.sybenex.android.buff.model.vo.CoinCharged
import com.sybenex.android.buff.model.vo.CoinGive
import com.sybenex.android.buff.model.vo.CoinRefund
import com.sybenex.android.buff.model.vo.CoinUsed
import com.sybenex.android.buff.model.vo.common.BFResponse

object MyCoinHistoryView {
    interface View: MainContract.View{
        fun onCoinBalance(coin: Int)
        fun onPaymentCoinBalance(paymentCoin: Int)
        fun onEventCoinBalance(eventCoin: Int)
        fun onBonusCoinBalance(bonusCoin: Int)

    }

    interface ChargedView: MainContract.View {
        fun onCoinCharged(response: BFResponse<CoinCharged>)
        fun addOnCoinCharged(response: BFResponse<CoinCharged>)
    }

    interface GiveView: MainContract.View {
        fun onCoinGive(response: BFResponse<CoinGive>)
        fun addOnCoinGive(response: BFResponse<CoinGive>)
    }

    /**
     * UsedView is the only one of these contracts that wraps a List in its response, rather than a
     * single value object.
     */
    interface UsedView: MainContract.View {
        fun onCoinUsed(response: BFResponse<List<CoinUsed>>)
        fun addOnCoinUsed(response: BFResponse<List<CoinUsed>>)
    }

    interface RefundView : MainContract.View {
        fun onRefundList(response: BFResponse<CoinRefund>)
    }
}
