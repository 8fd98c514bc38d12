/*
 * Declares two push-device operations on top of MainContract.Presenter; syncPushDevice takes an
 * interest string that updatePushDevice lacks, while updatePushDevice adds a buffUserStatusCode
 * integer.
 */
package com.sybenex.android.buff.presenter

import android.content.Context

import com.sybenex.android.buff.contract.MainContract

object MainPresenter {
    interface Presenter : MainContract.Presenter {
        fun syncPushDevice(context: Context, pushActive: String, pushType: String, interest: String, event: String, night: String)
        fun updatePushDevice(context: Context, pushActive: String, pushType: String, event: String, night: String, buffUserStatusCode: Int)
    }
}
