/*
 * Fetches paged webtoon lists for a weekday or the finished-toon category and sends each result to
 * a separate hot stream for that category. getToday starts a coroutine in viewModelScope, collects
 * the use case's flow and chooses the stream from the day argument, so each observer subscribes to
 * the stream that matches its page. The streams have no replay or buffer, so results emitted while
 * nobody is collecting are dropped.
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

class DayOfTheWeekViewModel @Inject constructor(
    val getTodayWebtoonUseCase: GetTodayWebtoonUseCase,
) : ViewModel() {

    /**
     * With default MutableSharedFlow settings, emit suspends until current subscribers take the
     * value, or returns at once and loses it when there are none; the other streams below behave
     * the same.
     */
    private val _updateMondayData = MutableSharedFlow<BFResult<BFResponse<Today>>>()
    val updateMondayData = _updateMondayData.asSharedFlow()

    private val _updateTuesdayData = MutableSharedFlow<BFResult<BFResponse<Today>>>()
    val updateTuesdayData = _updateTuesdayData.asSharedFlow()

    private val _updateWednesdayData = MutableSharedFlow<BFResult<BFResponse<Today>>>()
    val updateWednesdayData = _updateWednesdayData.asSharedFlow()

    private val _updateThursdayData = MutableSharedFlow<BFResult<BFResponse<Today>>>()
    val updateThursdayData = _updateThursdayData.asSharedFlow()

    private val _updateFridayData = MutableSharedFlow<BFResult<BFResponse<Today>>>()
    val updateFridayData = _updateFridayData.asSharedFlow()

    private val _updateSaturdayData = MutableSharedFlow<BFResult<BFResponse<Today>>>()
    val updateSaturdayData = _updateSaturdayData.asSharedFlow()

    private val _updateSundayData = MutableSharedFlow<BFResult<BFResponse<Today>>>()
    val updateSundayData = _updateSundayData.asSharedFlow()

    private val _updateFinishToonData = MutableSharedFlow<BFResult<BFResponse<Today>>>()
    val updateFinishToonData = _updateFinishToonData.asSharedFlow()

    /**
     * Page size sent with every request; it is read when getToday runs, so changing it affects
     * only later calls.
     */
    var limit = 20

    /**
     * Each call launches its own coroutine, so two calls for the same day can emit into one stream
     * in either order; offset is forwarded unchanged next to the current limit.
     */
    fun getToday(day: DayOfTheWeek, offset: Int) {
        viewModelScope.launch {
            getTodayWebtoonUseCase(
                TodayWebtoonParameter(
                    day = day.value, offset = offset, limit = limit
                )
            ).collect {
                // Every BFResult the use case emits is forwarded whatever its state; DayOfTheWeek
                // values not listed fall into the empty else branch, so their results are
                // collected but never emitted.
                when (day) {
                    DayOfTheWeek.Monday -> {
                        _updateMondayData.emit(it)
                    }

                    DayOfTheWeek.Tuesday -> {
                        _updateTuesdayData.emit(it)
                    }

                    DayOfTheWeek.Wednesday -> {
                        _updateWednesdayData.emit(it)
                    }

                    DayOfTheWeek.Thursday -> {
                        _updateThursdayData.emit(it)
                    }

                    DayOfTheWeek.Friday -> {
                        _updateFridayData.emit(it)
                    }

                    DayOfTheWeek.Saturday -> {
                        _updateSaturdayData.emit(it)
                    }

                    DayOfTheWeek.Sunday -> {
                        _updateSundayData.emit(it)
                    }

                    DayOfTheWeek.FinishToon -> {
                        _updateFinishToonData.emit(it)
                    }

                    else -> {}
                }

            }
        }
    }
}
