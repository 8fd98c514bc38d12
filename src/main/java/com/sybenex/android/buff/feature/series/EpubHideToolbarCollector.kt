/*
 * Hides the viewer's toolbar for each Boolean event whose content is still unhandled, through the
 * activity's hideToolbar.
 */
package com.sybenex.android.buff.feature.series

import android.util.Log
import com.sybenex.android.buff.core.common.Event
import kotlinx.coroutines.flow.FlowCollector

class EpubHideToolbarCollector constructor(
    private val activity: EpubViewerActivity
) : FlowCollector<Event<Boolean>> {

    override suspend fun emit(value: Event<Boolean>) {
        // The Boolean content is never read, so a false event hides the toolbar just as a true one
        // does.
        value.getContentIfNotHandled()?.let {
            Log.d("EpubViewerActivity", "setLiveDataEpubHideToolbar: Lifecycle.State.RESUMED")
            activity.hideToolbar()
        }
    }
}
