/*
 * Fetches today's webtoon data and republishes it as a SharedFlow. getToday launches a coroutine
 * that calls the use case with first-page parameters and re-emits each BFResult the use case
 * produces. Screens must subscribe to todayWebtoonData before results arrive, since the flow keeps
 * no replay.
 */
package com.sybenex.android.buff.feature.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.domain.usecase.GetTodayWebtoonUseCase
import com.sybenex.android.buff.core.domain.usecase.TodayWebtoonParameter
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Today
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class AllDayViewModel @Inject constructor(
    val getTodayWebtoonUseCase: GetTodayWebtoonUseCase
) : ViewModel() {

    /**
     * Nothing here changes LIMIT or OFFSET, so every request sends offset 0 and limit 0.
     */
    private var LIMIT = 0
    private var OFFSET = 0

    /**
     * With default settings, emit suspends until current subscribers take the value, and values
     * sent while nobody collects are dropped.
     */
    internal val _todayWebtoonData = MutableSharedFlow<BFResult<BFResponse<Today>>>()
    val todayWebtoonData: SharedFlow<BFResult<BFResponse<Today>>> = _todayWebtoonData.asSharedFlow()

    fun getToday() {
        // Each call starts a new coroutine. Repeated calls can overlap, and all of them are
        // cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            getTodayWebtoonUseCase(
                parameters = TodayWebtoonParameter(
                    offset = OFFSET,
                    limit = LIMIT,
                    isFirst = true
                )
            ).collect { response ->
                _todayWebtoonData.emit(response)
            }
        }
    }

}
