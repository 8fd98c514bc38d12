/*
 * Three ticket list contracts. In each, the on- method also receives a totalCount, and the addOn-
 * method takes only further items.
 */
package com.sybenex.android.buff.view

import com.sybenex.android.buff.contract.MainContract
import com.sybenex.android.buff.model.vo.TicketAllUsed
import com.sybenex.android.buff.model.vo.TicketReceivable
import com.sybenex.android.buff.model.vo.TicketUsable

object MyTicketView {

    interface TicketUsableView : MainContract.View {
        fun onTicketUsable(response: TicketUsable, totalCount: Int)
        fun addOnTicketUsable(response: TicketUsable)
    }

    interface TicketUsedView : MainContract.View {
        fun onTicketAllUsed(response: List<TicketAllUsed.UsedAll>, totalCount: Int)
        fun addOnTicketAllUsed(response: List<TicketAllUsed.UsedAll>)
    }

    interface TicketReceivableView : MainContract.View {
        /**
         * Unlike the on- methods of the other two contracts, this one also takes an isLoadMore
         * flag.
         */
        fun onTicketReceivable(response: List<TicketReceivable.Receivable>, totalCount: Int, isLoadMore: Boolean)
        fun addOnTicketReceivable(response: List<TicketReceivable.Receivable>)
    }

}
