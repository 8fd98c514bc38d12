/*
 * Event list contract: onEventList takes a list of Event, while notifyDataSetChanged and
 * onEmptyList take no arguments.
 */
package com.sybenex.android.buff.view

import com.sybenex.android.buff.contract.MainContract
import com.sybenex.android.buff.model.vo.Event

object MoreEventView {
    interface View: MainContract.View {
        fun onEventList(lists: List<Event>)
        fun notifyDataSetChanged()
        fun onEmptyList()
    }
}
