/*
 * Declares a contract in which the notification list is fetched with a BFDatabase supplied by the
 * caller. It also has a push-device update taking four strings.
 */
package com.sybenex.android.buff.presenter

import android.content.Context

import com.sybenex.android.buff.contract.MainContract
import com.sybenex.android.buff.model.room.BFDatabase

object NotificationPresenter {
    interface Presenter : MainContract.Presenter {
        fun getNotificationList(context: Context, db: BFDatabase)
        fun updatePushDevice(context: Context, pushActive: String, pushType: String, event: String, night: String)
    }
}
