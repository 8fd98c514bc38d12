/*
 * Requests pages of coin-usage history through the use case and re-emits every result it yields on
 * a shared flow, paired with the requesting offset so collectors can tell pages apart.
 */
package com.sybenex.android.buff.feature.my

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.domain.usecase.CommonCoinHistoryParameter
import com.sybenex.android.buff.core.domain.usecase.GetUseHistoryUseCase
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.CoinUsed

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class MyUseHistoryViewModel @Inject constructor(
    val getUseHistoryUseCase: GetUseHistoryUseCase
) : ViewModel() {

    /**
     * With no replay or buffer, results emitted while nothing collects are dropped, and emit waits
     * for active collectors.
     */
    private val _coinUsed = MutableSharedFlow<Pair<Int, BFResult<BFResponse<List<CoinUsed>>>>>()
    val coinUsed: SharedFlow<Pair<Int, BFResult<BFResponse<List<CoinUsed>>>>> = _coinUsed.asSharedFlow()

    fun getUsedHistory(offset: Int, limit: Int) {
        // Each call runs in its own coroutine, so overlapping page requests may emit interleaved
        // results.
        viewModelScope.launch {
            // Each result is tagged with the offset it was requested for
            getUseHistoryUseCase.invoke(CommonCoinHistoryParameter(offset, limit)).collect {
                _coinUsed.emit(offset to it)
            }
        }
    }
}
