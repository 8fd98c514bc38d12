/*
 * Declares callbacks for a service-check screen: one delivers a ServiceCheck that may be null, the
 * other signals that the check has finished.
 */
package com.sybenex.android.buff.view

import com.sybenex.android.buff.contract.MainContract
import com.sybenex.android.buff.model.vo.ServiceCheck

object ServiceCheckView {
    interface View : MainContract.View {
        fun onServiceCheckData(item: ServiceCheck?)
        fun onServiceCheckFinish()
    }
}
