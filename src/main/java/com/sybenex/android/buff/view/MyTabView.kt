/*
 * My tab contract: onSetMySeries takes the whole MySeries response, while reads, pins and buys
 * also arrive as separate lists of its nested types.
 */
package com.sybenex.android.buff.view

import com.sybenex.android.buff.contract.MainContract
import com.sybenex.android.buff.model.vo.Banner
import com.sybenex.android.buff.model.vo.MySeries
import com.sybenex.android.buff.model.vo.TicketSubscribe
import com.sybenex.android.buff.model.vo.UserInfo
import com.sybenex.android.buff.model.vo.common.BFResponse

object MyTabView {
    interface View : MainContract.View {
        fun onSetMySeries(response: BFResponse<MySeries>)

        /**
         * Has an empty default body, like onCoinInfo and the three callbacks after it, so
         * implementers need not override it; its list may be null.
         */
        fun onSetMyReads(list : List<MySeries.Read>?) {}

        fun onSetMyPins(list: List<MySeries.Pin>)
        fun onSetMyBuys(list: List<MySeries.Buy>)

        fun setLocalMyReads(list: List<MySeries.Read>)

        fun onSubscribeCoinBalance(coin: Int)
        fun onCoinInfo() {}

        fun onSetUserInfo(userInfo: UserInfo?) {}
        fun onLoadGuestBanner(banner: Banner) {}
        fun onMyTicketInfo(response: BFResponse<TicketSubscribe.Info>?) {}
    }
}
