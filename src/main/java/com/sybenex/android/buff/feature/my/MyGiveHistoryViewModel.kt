/*
 * Loads coin give history one page at a time through the injected use case and republishes every
 * result on a shared flow. Each result is tagged with its offset and refresh flag so collectors
 * can tell which request it answers.
 */
package com.sybenex.android.buff.feature.my

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.domain.usecase.CommonCoinHistoryParameter
import com.sybenex.android.buff.core.domain.usecase.GetGiveHistoryUseCase
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.CoinGive

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class MyGiveHistoryViewModel @Inject constructor(
    val getGiveHistoryUseCase: GetGiveHistoryUseCase,
) : ViewModel() {

    /**
     * With the default settings there is no replay or buffer, so a result emitted while nothing is
     * collecting is lost.
     */
    private val _coinGive =
        MutableSharedFlow<Triple<Int, Boolean, BFResult<BFResponse<CoinGive>>>>()
    val coinGive: SharedFlow<Triple<Int, Boolean, BFResult<BFResponse<CoinGive>>>> =
        _coinGive.asSharedFlow()

    fun getGiveHistory(offset: Int, limit: Int, isCoinRefresh: Boolean) {
        // Each call starts its own coroutine, so overlapping requests can deliver results in any
        // order.
        viewModelScope.launch {
            getGiveHistoryUseCase.invoke(
                CommonCoinHistoryParameter(
                    offset = offset,
                    limit = limit
                )
            ).collect {
                // This runs once for each value the use case flow emits, pairing it with this
                // call's offset and refresh flag.
                _coinGive.emit(Triple(offset, isCoinRefresh, it))
            }
        }
    }
}
