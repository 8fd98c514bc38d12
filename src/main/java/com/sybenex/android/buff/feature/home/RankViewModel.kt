/*
 * Loads rank lists through the use case and republishes each result it emits on a shared flow that
 * the screen collects.
 */
package com.sybenex.android.buff.feature.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.domain.usecase.GetRankAllListUseCase
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Rank
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class RankViewModel @Inject constructor(val getRankAllListUseCase: GetRankAllListUseCase) :
    ViewModel() {

    /**
     * With no replay or buffer, emit suspends until active collectors take the value, and it drops
     * the value when none are subscribed.
     */
    private val _updateRankData = MutableSharedFlow<BFResult<BFResponse<List<Rank>>>>()
    val updateRankData: SharedFlow<BFResult<BFResponse<List<Rank>>>> = _updateRankData.asSharedFlow()

    fun getRank(seriesType: Int = 0) {
        // Each call starts its own collection, and earlier ones are not cancelled.
        viewModelScope.launch {
            getRankAllListUseCase(seriesType).collect {
                _updateRankData.emit(it)
            }
        }
    }
}
