/*
 * Declares the single callback that delivers Contents to a viewer fragment.
 */
package com.sybenex.android.buff.view

import com.sybenex.android.buff.contract.MainContract
import com.sybenex.android.buff.model.vo.Contents

object ViewerFragmentView {
    interface View : MainContract.View {
        fun setContents(response: Contents)
    }
}
