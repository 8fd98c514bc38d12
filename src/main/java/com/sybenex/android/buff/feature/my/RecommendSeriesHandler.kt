/*
 * Opens the home screen of the series whose id the event carries and logs that id as the map log
 * label; an already handled event does nothing.
 */
package com.sybenex.android.buff.feature.my

import com.sybenex.android.buff.core.common.BFIntent
import com.sybenex.android.buff.core.common.BFMapLog
import com.sybenex.android.buff.core.common.Event

class RecommendSeriesHandler(
        private val fragment: MyLoginFragment
) {
    operator fun invoke(event: Event<Int>) {
        event.getContentIfNotHandled()?.let { seriesId ->
            BFMapLog.sendMapLog(fragment.requireContext(), "추천 작품", "MY", seriesId.toString())
            BFIntent.startSeriesHomeActivity(
                    fragment.requireContext(),
                    seriesIdx = seriesId,
                    resultLauncher = null,
                    isReadResult = false
            )
        }
    }
}
