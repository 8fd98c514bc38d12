/*
 * Opens episode value.first of the current series with type 0 and init false, passing value.second
 * as the secret payment flag.
 */
package com.sybenex.android.buff.feature.series

import kotlin.Pair

import kotlinx.coroutines.flow.FlowCollector

internal class ViewerOpenEpisodeCollector(private val activity: ViewerActivity) : FlowCollector<Pair<Int, Boolean>> {
    override suspend fun emit(value: Pair<Int, Boolean>) {
        activity.showEpisode(activity.seriesIdx, value.first, 0, false, value.second)
    }
}
