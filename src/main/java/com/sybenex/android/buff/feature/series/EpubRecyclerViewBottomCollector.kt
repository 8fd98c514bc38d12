/*
 * Handles an unhandled event for reaching the bottom of the scrolling view: it may show the
 * recommendation bottom popup once, runs the pin popup check on every such event, and stops an
 * active auto scroll.
 */
package com.sybenex.android.buff.feature.series

import android.util.Log
import com.sybenex.android.buff.core.common.Event
import kotlinx.coroutines.flow.FlowCollector

class EpubRecyclerViewBottomCollector constructor(
    private val activity: EpubViewerActivity
) : FlowCollector<Event<Boolean>> {

    override suspend fun emit(value: Event<Boolean>) {
        value.getContentIfNotHandled()?.let {
            Log.d("EpubViewerActivity", "setLiveDataEpubShowToolbar: Lifecycle.State.RESUMED")
            activity.epubViewerViewModel.contents?.let {
                // The popup opens only when this is the last episode (no next), a popup item is
                // loaded and isShowedRecommendPopup is still false; setting that flag stops later
                // events from opening it again.
                if (!activity.isShowedRecommendPopup
                    && it.episode.next == null
                    && activity.epubViewerViewModel.mPopUpItem != null
                ) {
                    activity.showViewerBottomPopup()
                    activity.isShowedRecommendPopup = true
                    activity.isShowViewerBottomPopup = true
                }
            }

            activity.showPinPopupCheck()

            // Auto scroll is stopped only if the feature is on and scrolling is active; the
            // toolbar is then shown if it was hidden.
            if (activity.epubViewerViewModel.useAutoScrollOn) {
                if (activity.epubViewerViewModel.isAutoScrolling) {
                    activity.stopAutoScroll()
                    activity.epubViewerViewModel.isAutoScrolling = false
                    if (!activity.epubViewerViewModel.isShownToolbar) {
                        activity.showToolbar()
                    }
                }
            }
        }
    }
}
