/*
 * Routes a notice API result: loading is ignored, success opens the notice web view, and any other
 * result goes to the activity's error handler.
 */
package com.sybenex.android.buff.feature

import com.sybenex.android.buff.core.common.BFIntent
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Notice

class NoticeResultHandler(
  private val activity: MainActivity
) {
  fun handle(it: BFResult<BFResponse<Notice>>) {
    if (it is BFResult.Loading) {
      // nothing to do while loading
    } else if (it is BFResult.Success) {
      // A success whose result is null opens nothing.
      it.data.result?.let {
        BFIntent.startNotiWebViewActivity(activity, it)
      }
    } else {
      activity.baseViewModel.apiResultError(it)
    }
  }
}
