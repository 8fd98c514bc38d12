/*
 * Handles an unhandled event for reaching the last pager page with the same popup steps as the
 * bottom-of-list collector, but without any auto scroll handling.
 */
package com.sybenex.android.buff.feature.series

import android.util.Log
import com.sybenex.android.buff.core.common.Event
import kotlinx.coroutines.flow.FlowCollector

class EpubViewPagerLastPageCollector constructor(
    private val activity: EpubViewerActivity
) : FlowCollector<Event<Boolean>> {

    override suspend fun emit(value: Event<Boolean>) {
        value.getContentIfNotHandled()?.let {
            Log.d(
                "EpubViewerActivity",
                "setLiveDataEpubViewPagerLastPage: Lifecycle.State.RESUMED"
            )
            activity.epubViewerViewModel.contents?.let {
                // The recommendation popup opens only on the last episode, with a popup item
                // loaded and isShowedRecommendPopup false; both activity flags are then set, and
                // that flag blocks repeats.
                if (!activity.isShowedRecommendPopup
                    && it.episode.next == null
                    && activity.epubViewerViewModel.mPopUpItem != null
                ) {
                    activity.showViewerBottomPopup()
                    activity.isShowedRecommendPopup = true
                    activity.isShowViewerBottomPopup = true
                }
            }

            // Runs on every handled event, whether or not the popup was shown.
            activity.showPinPopupCheck()
        }
    }
}
