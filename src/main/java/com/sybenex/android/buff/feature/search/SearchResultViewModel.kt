/*
 * Runs the genre series search use case with a caller-supplied parameter map and republishes each
 * result it yields on a shared flow for collectors. The flow is created with no replay, so results
 * emitted while nobody collects are not delivered to later collectors.
 */
package com.sybenex.android.buff.feature.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.domain.usecase.GetGenreSeriesSearchUseCase
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.SearchResult

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@HiltViewModel
class SearchResultViewModel @Inject constructor(
    val getGenreSeriesSearchUseCase: GetGenreSeriesSearchUseCase
) : ViewModel() {
    private val _genreSeriesSearchList =
        MutableSharedFlow<BFResult<BFResponse<List<SearchResult.SeriesItem>>>>()
    val genreSeriesSearchList: SharedFlow<BFResult<BFResponse<List<SearchResult.SeriesItem>>>> =
        _genreSeriesSearchList.asSharedFlow()

    /**
     * Each call starts a new coroutine in viewModelScope, which is cancelled when the ViewModel is
     * cleared. Calls that overlap can interleave their emissions on the same flow.
     */
    fun getGenreSeriesSearchList(params: Map<String, Any>) {
        viewModelScope.launch {
            getGenreSeriesSearchUseCase.invoke(params).collect {
                _genreSeriesSearchList.emit(it)
            }
        }
    }
}
