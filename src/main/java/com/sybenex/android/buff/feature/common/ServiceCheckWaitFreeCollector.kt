/*
 * Sends every app-info result to the view model unchanged, whether it succeeded or failed, paired
 * with the episode given at construction, so the receiver decides how to handle errors.
 */
package com.sybenex.android.buff.feature.common

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.EpisodeData
import com.sybenex.android.buff.core.model.Info
import kotlinx.coroutines.flow.FlowCollector

internal class ServiceCheckWaitFreeCollector(
    private val viewModel: BuyViewModel,
    private val episode: EpisodeData
) : FlowCollector<BFResult<BFResponse<Info>>> {
    override suspend fun emit(value: BFResult<BFResponse<Info>>) {
        viewModel._serviceCheckWaitFreeAppInfo.emit(Pair(episode, value))
    }
}
