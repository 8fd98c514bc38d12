/*
 * Passes prev/next click events to the activity.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.Event

import kotlinx.coroutines.flow.FlowCollector

class EpubViewerPrevNextClickCollector(
    private val activity: EpubViewerActivity
) : FlowCollector<Event<Boolean>> {
    override suspend fun emit(value: Event<Boolean>) {
        // The Boolean reaches onClickPrevNextButton only when getContentIfNotHandled returns
        // non-null.
        value.getContentIfNotHandled()?.let {
            activity.onClickPrevNextButton(it)
        }
    }
}
