/*
 * Main screen contract on MainContract.View. Three of its four callbacks carry a
 * buffUserStatusCode Int, and the two push dialog callbacks take either a BFResponse of
 * UpdatePushDevice or a bare Info.
 */
package com.sybenex.android.buff.view

import com.sybenex.android.buff.contract.MainContract
import com.sybenex.android.buff.model.vo.Info
import com.sybenex.android.buff.model.vo.UpdatePushDevice
import com.sybenex.android.buff.model.vo.common.BFResponse

object MainView {

    interface View: MainContract.View{
        fun onCallWelcomeEventPopup(buffUserStatusCode: Int)
        fun onShowPromotionAndNightPushMessage(response: BFResponse<UpdatePushDevice>, buffUserStatusCode: Int)
        fun onSyncPushStatusRetry()
        fun showPromotionAndNightPushDialog(response: Info, buffUserStatusCode: Int)
    }

}
