/*
 * Declares the one callback that hands a screen the Agreement returned on completion.
 */
package com.sybenex.android.buff.view

import com.sybenex.android.buff.contract.MainContract
import com.sybenex.android.buff.model.vo.Agreement

object TermsView {
    interface View : MainContract.View {
        fun completed(response: Agreement)
    }
}
