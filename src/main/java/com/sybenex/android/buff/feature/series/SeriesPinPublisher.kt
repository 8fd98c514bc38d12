/*
 * Publishes a pin event on the event bus with the current series index and the flag fixed at
 * construction.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.eventbus.EventBus
import com.sybenex.android.buff.eventbus.SeriesPin

class SeriesPinPublisher(
    private val activity: SeriesHomeActivity,
    private val enabled: Boolean,
) {

    suspend operator fun invoke() {
        EventBus.publish(SeriesPin(activity.seriesViewModel.seriesIdx, enabled))
    }
}
