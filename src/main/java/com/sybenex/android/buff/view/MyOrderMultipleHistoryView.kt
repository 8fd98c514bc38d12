/*
 * Contract with a single callback that receives an OrderMultiple directly, not wrapped in
 * BFResponse.
 */
package com.sybenex.android.buff.view

import com.sybenex.android.buff.contract.MainContract
import com.sybenex.android.buff.model.vo.OrderMultiple

object MyOrderMultipleHistoryView {

    interface View : MainContract.View {
        fun onOrderMultipleInfo(response: OrderMultiple)
    }

}
