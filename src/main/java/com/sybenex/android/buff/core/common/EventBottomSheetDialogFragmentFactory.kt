/*
 * Function object that builds a new EventBottomSheetDialogFragment on every call, so creation can
 * be passed as a lambda.
 */
package com.sybenex.android.buff.core.common

import com.sybenex.android.buff.feature.home.EventBottomSheetDialogFragment

object EventBottomSheetDialogFragmentFactory :
    () -> EventBottomSheetDialogFragment {
    override fun invoke(): EventBottomSheetDialogFragment {
        return EventBottomSheetDialogFragment()
    }
}
