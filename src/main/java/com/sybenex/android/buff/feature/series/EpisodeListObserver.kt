/*
 * Routes episode list results for the select-buy screen: a success with a result shows the list,
 * an API error passes its code to errorEvent, loading does nothing, and any other state goes to
 * the base view model.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.MultipleOrderEpisode
import kotlinx.coroutines.flow.FlowCollector

internal class EpisodeListObserver(private val activity: SelectBuyActivity) :
    FlowCollector<BFResult<BFResponse<MultipleOrderEpisode>>> {
    override suspend fun emit(value: BFResult<BFResponse<MultipleOrderEpisode>>) {
        when (value) {
            is BFResult.Loading -> Unit
            is BFResult.Success -> {
                // A success with a null result leaves the screen unchanged.
                value.data.result?.let { multipleOrderEpisode ->
                    activity.showEpisodeList(multipleOrderEpisode)
                }
            }

            is BFResult.BFApiError -> {
                activity.errorEvent(value.code)
            }

            else -> {
                // Only states other than Loading, Success and BFApiError reach this branch.
                activity.baseViewModel.apiResultError(value)
            }
        }
    }
}
