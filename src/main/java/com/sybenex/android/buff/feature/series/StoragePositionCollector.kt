/*
 * Copies the received EpisodeInfo's storage position onto the view model, using 0 when there is no
 * info, and logs the value.
 */
package com.sybenex.android.buff.feature.series

import android.util.Log
import com.sybenex.android.buff.core.model.EpisodeInfo
import kotlinx.coroutines.flow.FlowCollector

class StoragePositionCollector(
    private val viewModel: ViewerViewModel
) : FlowCollector<EpisodeInfo?> {
    override suspend fun emit(value: EpisodeInfo?) {
        viewModel.storagePosition = value?.storagePosition ?: 0
        Log.e(viewModel.TAG,"getLocalStoragePosition: storagePosition = ${viewModel.storagePosition} / it = ${value}")
    }
}
