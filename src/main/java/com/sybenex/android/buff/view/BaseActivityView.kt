/*
 * Base activity contract that adds a single no-argument callback, onShowServiceCheck, to
 * MainContract.View.
 */
package com.sybenex.android.buff.view

import com.sybenex.android.buff.contract.MainContract

object BaseActivityView {

    interface View: MainContract.View{
        fun onShowServiceCheck()
    }

}
