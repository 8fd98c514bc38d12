/*
 * Notification screen contract: onNotificationData takes the app's model.room.model Notification
 * type rather than android.app.Notification, and onShowPushMessage takes a BFResponse of
 * UpdatePushDevice.
 */
package com.sybenex.android.buff.view

import com.sybenex.android.buff.contract.MainContract
import com.sybenex.android.buff.model.room.model.Notification
import com.sybenex.android.buff.model.vo.UpdatePushDevice
import com.sybenex.android.buff.model.vo.common.BFResponse

object NotificationView {

    interface View : MainContract.View {
        fun onNotificationData(notificationList: List<Notification>)
        fun onEmptyData()
        fun onShowPushMessage(response: BFResponse<UpdatePushDevice>)
    }

}
