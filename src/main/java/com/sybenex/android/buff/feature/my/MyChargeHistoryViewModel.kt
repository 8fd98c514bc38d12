/*
 * Fetches pages of coin charge history through the use case and republishes every result, paired
 * with its requested offset, on a shared flow that the screen collects. Each getChargeHistory call
 * launches its own coroutine, so several requests can be in flight at once.
 */
package com.sybenex.android.buff.feature.my

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.domain.usecase.CommonCoinHistoryParameter
import com.sybenex.android.buff.core.domain.usecase.GetChargeHistoryUseCase
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.CoinCharged

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class MyChargeHistoryViewModel @Inject constructor(
    val getChargeHistoryUseCase : GetChargeHistoryUseCase
) : ViewModel() {

    /**
     * With no replay or buffer, a value emitted while nothing collects is dropped, and a late
     * collector misses earlier pages.
     */
    private val _coinCharged = MutableSharedFlow<Pair<Int, BFResult<BFResponse<CoinCharged>>>>()
    val coinCharged: SharedFlow<Pair<Int, BFResult<BFResponse<CoinCharged>>>> = _coinCharged.asSharedFlow()

    fun getChargeHistory(offset: Int, limit: Int) {
        viewModelScope.launch {
            getChargeHistoryUseCase(
                CommonCoinHistoryParameter(offset, limit)
            ).collect {
                // A call with offset 20 emits (20, result), so the collector can match each result
                // to its request.
                _coinCharged.emit(offset to it)
            }
        }
    }

}
