/*
 * Receives the local my-read records and requests their simple series info from the view model, or
 * shows the empty state when the list is empty.
 */
package com.sybenex.android.buff.feature.home

import com.sybenex.android.buff.core.model.MyRead
import kotlinx.coroutines.flow.FlowCollector

class SimpleSeriesInfoCollector(private val myReadActivity: MyReadActivity) : FlowCollector<List<MyRead>> {
    override suspend fun emit(value: List<MyRead>) {
        if (value.isNotEmpty()) {
            myReadActivity.myReadViewModel.getSimpleSeriesInfoList(value)
        } else {
            myReadActivity.emptyMyReads()
        }
    }
}
