/*
 * Relays results of two domain use cases to the UI: each request method launches a coroutine in
 * viewModelScope, collects every BFResult the use case flow yields, and re-emits it on its own
 * SharedFlow. The preview and pin paths share no state and need no call order.
 */
package com.sybenex.android.buff.feature.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.domain.usecase.GetPreviewUseCase
import com.sybenex.android.buff.core.domain.usecase.PostSeriesPinUseCase
import com.sybenex.android.buff.core.domain.usecase.PreviewerParameter
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.PreviewerVO
import com.sybenex.android.buff.core.model.SeriesVO
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class PreviewerViewModel @Inject constructor(
    val getPreviewUseCase: GetPreviewUseCase,
    val postSeriesPinUseCase: PostSeriesPinUseCase
): ViewModel() {

    /**
     * With default settings there is no replay or buffer, so a result emitted while nothing
     * collects is dropped, and emit suspends until every active collector takes it.
     */
    private val _previewerInfo = MutableSharedFlow<BFResult<BFResponse<PreviewerVO>>>()
    val previewerInfo: SharedFlow<BFResult<BFResponse<PreviewerVO>>> = _previewerInfo.asSharedFlow()
    fun getPreview(seriesIdx: Int, episodeIdx: Int) {
        viewModelScope.launch {
            getPreviewUseCase.invoke(PreviewerParameter(seriesIdx, episodeIdx)).collect {
                _previewerInfo.emit(it)
            }
        }
    }

    private val _seriesPin = MutableSharedFlow<BFResult<BFResponse<SeriesVO.Series.PostPin>>>()
    val seriesPin: SharedFlow<BFResult<BFResponse<SeriesVO.Series.PostPin>>> = _seriesPin.asSharedFlow()
    fun postSeriesPin(seriesIdx: Int) {
        viewModelScope.launch {
            // Each call starts a separate collection, so overlapping pin requests can interleave
            // their results on seriesPin until viewModelScope is cancelled.
            postSeriesPinUseCase.invoke(seriesIdx).collect {
                _seriesPin.emit(it)
            }
        }
    }
}
