/*
 * Loads the series list for a tag. Each getTagSeriesList(tagIdx, params) call collects the use
 * case in viewModelScope and emits every result paired with the params map it was requested with.
 * Because all calls share one flow, a collector can use that map to tell which request a result
 * belongs to.
 */
package com.sybenex.android.buff.feature.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.domain.usecase.GetTagSeriesListUseCase
import com.sybenex.android.buff.core.domain.usecase.TagSeriesListParameter
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.TagVO
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class TagSeriesViewModel @Inject constructor(val getTagSeriesListUseCase: GetTagSeriesListUseCase) :
  ViewModel() {

  /**
   * Has no replay: results emitted while nothing collects are lost, and overlapping calls emit in
   * the order their use cases finish.
   */
  private val _tagSeriesList =
    MutableSharedFlow<Pair<Map<String, Any>, BFResult<BFResponse<TagVO>>>>()
  private val tagSeriesList = _tagSeriesList.asSharedFlow()

  fun getTagSeriesList(): SharedFlow<Pair<Map<String, Any>, BFResult<BFResponse<TagVO>>>> = tagSeriesList

  fun getTagSeriesList(tagIdx: Int, params: Map<String, Any>) {
    viewModelScope.launch {
      getTagSeriesListUseCase(
        TagSeriesListParameter(
          tagIdx = tagIdx,
          params = params
        )
      ).collect { result: BFResult<BFResponse<TagVO>> ->
        _tagSeriesList.emit(Pair(params, result))
      }
    }
  }
}
