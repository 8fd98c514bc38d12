/*
 * Loads update-novel pages: each getUpdateNovel call launches a coroutine in viewModelScope that
 * asks GetUpdateNovelUseCase for limit items from offset and re-emits every BFResult it yields on
 * updateNovelData.
 */
package com.sybenex.android.buff.feature.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.domain.usecase.GetUpdateNovelUseCase
import com.sybenex.android.buff.core.domain.usecase.UpdateNovelParameter
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.UpdateNovel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class UpdateNovelViewModel @Inject constructor(
    val getUpdateNovelUseCase: GetUpdateNovelUseCase,
) : ViewModel() {
    //시작 스크롤 감지체크 보완
    var isStartEndlessScrolled: Boolean = false
    var totalSize: Int = 0

    /**
     * With no replay or buffer, emit waits for active collectors, and a result emitted while
     * nobody collects is lost.
     */
    private val _updateNovelData = MutableSharedFlow<BFResult<BFResponse<List<UpdateNovel>>>>()
    val updateNovelData: SharedFlow<BFResult<BFResponse<List<UpdateNovel>>>> = _updateNovelData.asSharedFlow()

    /**
     * Page size sent with every request.
     */
    val limit = 20

    fun getUpdateNovel(offset: Int) {
        // Calls are neither cancelled nor deduplicated, so two quick calls run two collections
        // whose results can interleave.
        viewModelScope.launch {
            var updateNovelFlow = getUpdateNovelUseCase(UpdateNovelParameter(offset, limit))
            updateNovelFlow.collect {
                _updateNovelData.emit(it)
            }
        }
    }
}
