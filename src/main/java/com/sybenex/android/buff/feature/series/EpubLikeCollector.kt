/*
 * Handles like-state events for the EPUB viewer by refreshing the adapter's pin popup data.
 */
package com.sybenex.android.buff.feature.series

import android.util.Log
import com.sybenex.android.buff.core.common.Event

internal class EpubLikeCollector(
    private val epubViewerFragment: EpubViewerFragment
) : (Event<Boolean>) -> Unit {

    override fun invoke(event: Event<Boolean>) {
        // Acts only when getContentIfNotHandled returns a value, and the boolean itself is only
        // logged.
        event.getContentIfNotHandled()?.let {
            Log.d("EpubViewerFragment", "ViewerBottomViewHolder, isLike : $it")
            epubViewerFragment.epubViewerAdapter.setPinPopupData()
        }
    }
}
