/*
 * Loads one page of a series "view all" list by choosing one of four use cases from a type code,
 * and re-emits every result that use case's flow produces on one shared flow for observers. Paging
 * fields (offset, limit, total) and the lock flag are plain mutable state set by the caller; the
 * shown methods never advance them. Pages accumulate in an internal list through setSeriesList,
 * and passing null there clears it before a fresh load.
 */
package com.sybenex.android.buff.feature.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.domain.usecase.GetDiscountAllListUseCase
import com.sybenex.android.buff.core.domain.usecase.GetNewAllListUseCase
import com.sybenex.android.buff.core.domain.usecase.GetOriginalAllListUseCase
import com.sybenex.android.buff.core.domain.usecase.GetWaitFreeAllListUseCase
import com.sybenex.android.buff.core.domain.usecase.SeriesViewAllParameter
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.ViewAllSeriesVO
import com.sybenex.android.buff.core.ui.adapter.HomeListAdapter

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Each use case returns a flow that is collected in viewModelScope, so every pending load is
 * cancelled when the view model is cleared.
 */
class SeriesViewAllViewModel @Inject constructor(
    val getOriginalAllListUseCase: GetOriginalAllListUseCase,
    val getNewAllListUseCase: GetNewAllListUseCase,
    val getWaitFreeAllListUseCase: GetWaitFreeAllListUseCase,
    val getDiscountAllListUseCase: GetDiscountAllListUseCase
) : ViewModel() {
    var mainIdx: Int = 0
    var typeCode: Int = 0
    var OFFSET: Int = 0
    var LIMIT: Int = 20
    var TOTAL: Int = 0
    /**
     * Only setIsMoreLock changes this, and nothing in this class reads it, so the caller decides
     * when loading is locked.
     */
    var isMoreLock: Boolean = false
        private set

    private val _seriesList = mutableListOf<ViewAllSeriesVO.Item>()
    /**
     * Returns the backing list itself, so a reader holding it sees later appends and clears.
     */
    val seriesList: List<ViewAllSeriesVO.Item> get() = _seriesList

    var seriesType = "webtoon"

    /**
     * With no replay or buffer, emit waits for active collectors, and a result emitted while
     * nothing collects is dropped.
     */
    private val _seriesViewAllList = MutableSharedFlow<BFResult<BFResponse<ViewAllSeriesVO>>>()
    val seriesViewAllList: SharedFlow<BFResult<BFResponse<ViewAllSeriesVO>>> = _seriesViewAllList.asSharedFlow()

    /**
     * Resets paging to offset 0, page size 20 and total 0, leaving mainIdx, typeCode and
     * seriesType unchanged.
     */
    fun setInitVariables() {
        OFFSET = 0
        LIMIT = 20
        TOTAL = 0
    }

    fun setIsMoreLock(isMoreLock: Boolean) {
        this.isMoreLock = isMoreLock
    }

    // Appends the given items; a null list clears the accumulated items.
    fun setSeriesList(seriesList: List<ViewAllSeriesVO.Item>?) {
        if (seriesList != null) {
            _seriesList.addAll(seriesList)
        } else {
            _seriesList.clear()
        }
    }

    /**
     * The typeCode parameter shadows the field, which stays unchanged. NEW_ITEM and
     * HEIGHT_THUMB_TEXT_ITEM share one list. Any other code launches nothing and emits nothing.
     * contentsType is lowercased first, so "WEBTOON" is sent as "webtoon".
     */
    fun loadData(contentsType: String, typeCode: Int, offset: Int, limit: Int) {
        if (typeCode == HomeListAdapter.ORIGINAL_ITEM) {
            getOriginalAllList(contentsType.lowercase(), offset, limit)
        } else if (typeCode == HomeListAdapter.NEW_ITEM || typeCode == HomeListAdapter.HEIGHT_THUMB_TEXT_ITEM) {
            getNewAllList(contentsType.lowercase(), offset, limit)
        } else if (typeCode == HomeListAdapter.ZEROTIME_ITEM) {
            getWaitFreeAllList(contentsType.lowercase(), offset, limit)
        } else if (typeCode == HomeListAdapter.DISCOUNT_ITEM) {
            getDiscountAllList(contentsType.lowercase(), offset, limit)
        }
    }

    /**
     * Each call launches a separate coroutine and cancels no earlier one, so pages requested back
     * to back can arrive in either order.
     */
    private fun getOriginalAllList(contentsType: String, offset: Int, limit: Int) {
        viewModelScope.launch {
            getOriginalAllListUseCase.invoke(SeriesViewAllParameter(contentsType, offset, limit)).collect {
                _seriesViewAllList.emit(it)
            }
        }
    }

    private fun getNewAllList(contentsType: String, offset: Int, limit: Int) {
        viewModelScope.launch {
            getNewAllListUseCase.invoke(SeriesViewAllParameter(contentsType, offset, limit)).collect {
                _seriesViewAllList.emit(it)
            }
        }
    }

    private fun getWaitFreeAllList(contentsType: String, offset: Int, limit: Int) {
        viewModelScope.launch {
            getWaitFreeAllListUseCase.invoke(SeriesViewAllParameter(contentsType, offset, limit)).collect {
                _seriesViewAllList.emit(it)
            }
        }
    }

    private fun getDiscountAllList(contentsType: String, offset: Int, limit: Int) {
        viewModelScope.launch {
            getDiscountAllListUseCase.invoke(SeriesViewAllParameter(contentsType, offset, limit)).collect {
                _seriesViewAllList.emit(it)
            }
        }
    }
}
