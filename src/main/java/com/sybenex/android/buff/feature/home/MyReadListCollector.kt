/*
 * Routes each my-read list result to the activity, using the view model's OFFSET to tell a first
 * load from a later page. Loading is ignored. Failures dismiss the loading dialog, clear the
 * more-lock and go to the shared error handler.
 */
package com.sybenex.android.buff.feature.home

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.MyReadItem
import kotlinx.coroutines.flow.FlowCollector

class MyReadListCollector(private val myReadActivity: MyReadActivity) :
    FlowCollector<BFResult<BFResponse<List<MyReadItem>>>> {
    override suspend fun emit(value: BFResult<BFResponse<List<MyReadItem>>>) {
        when (value) {
            is BFResult.Loading -> {

            }
            is BFResult.Success -> {
                value.data.result?.let {
                    // At OFFSET 0 a non-empty list is shown and an empty one shows the empty
                    // state. A positive OFFSET appends the page, even an empty one. A negative
                    // OFFSET does nothing.
                    if (myReadActivity.myReadViewModel.OFFSET == 0) {
                        if (it.isNotEmpty()) {
                            myReadActivity.showMyReads(value.data)
                        } else {
                            myReadActivity.emptyMyReads()
                        }
                    } else if (myReadActivity.myReadViewModel.OFFSET > 0) {
                        myReadActivity.addMyReads(value.data)
                    }
                }
            }
            else -> {
                myReadActivity.loadingDialog?.dismiss()
                myReadActivity.myReadViewModel.setIsMoreLock(false)
                myReadActivity.baseViewModel.apiResultError(value)
            }
        }
    }
}
