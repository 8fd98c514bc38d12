/*
 * Declares the callback a presenter uses to hand parsed Contents to a previewer fragment.
 */
package com.sybenex.android.buff.view

import com.sybenex.android.buff.contract.MainContract
import com.sybenex.android.buff.model.vo.Contents

object PreviewerFragmentHomeView {
    interface View : MainContract.View {
        fun setContents(response: Contents)
    }
}
