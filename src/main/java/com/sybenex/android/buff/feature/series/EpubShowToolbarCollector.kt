/*
 * Shows or hides the toolbar from an unhandled Boolean event, keeping it hidden while
 * isSettingVisible is set.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.Event
import kotlinx.coroutines.flow.FlowCollector

class EpubShowToolbarCollector constructor(
    private val activity: EpubViewerActivity
) : FlowCollector<Event<Boolean>> {

    override suspend fun emit(value: Event<Boolean>) {
        value.getContentIfNotHandled()?.let {
            // A true event still hides the toolbar when isSettingVisible is true, and a false
            // event always hides it.
            if (it && !activity.epubViewerViewModel.isSettingVisible) {
                activity.showToolbar()
            } else {
                activity.hideToolbar()
            }
        }
    }
}
