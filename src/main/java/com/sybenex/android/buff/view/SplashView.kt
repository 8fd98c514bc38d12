/*
 * Declares splash-screen callbacks with empty default bodies, so implementers override only the
 * outcomes they handle: app info, a forced-update popup, the main screen or the service-check
 * screen.
 */
package com.sybenex.android.buff.view

import com.sybenex.android.buff.contract.MainContract
import com.sybenex.android.buff.model.vo.Info

object SplashView {
    interface View : MainContract.View {
        fun onAppInfo() {

        }

        fun onShowForceUpdatePopup() {

        }

        fun onShowMainActivity(info: Info?, isAgreement: Boolean, buffUserStatusCode: Int) {
        }

        fun onShowServiceCheckActivity() {
        }
    }
}
