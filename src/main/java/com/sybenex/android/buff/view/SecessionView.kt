/*
 * Groups callbacks for three secession screens. The main one receives completion and two coin
 * balances, while the login-block and completed screens each receive a cancellation.
 */
package com.sybenex.android.buff.view

import com.sybenex.android.buff.contract.MainContract

object SecessionView {
    interface MainView : MainContract.View {
        fun onSecessionCompleted()
        fun onCoinBalance(iCoin: Int, webCoin: Int)
    }
    interface LoginBlockView : MainContract.View {
        fun onSecessionCancel()
    }
    interface CompletedView : MainContract.View {
        fun onSecessionCancel()
    }
}
