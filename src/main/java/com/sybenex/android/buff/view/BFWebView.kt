/*
 * Web view screen contract: MainContract.View plus a callback for an SSO result URL and two
 * callbacks that take EventInfo.
 */
package com.sybenex.android.buff.view

import com.sybenex.android.buff.contract.MainContract
import com.sybenex.android.buff.model.vo.EventInfo

object BFWebView {

    interface View: MainContract.View {
        fun SSOsucessed(openUrl : String)
        fun onEventInfo(eventInfo: EventInfo)
        fun onCheckEventViewType(eventInfo: EventInfo)
    }

}
