/*
 * Keeps the state of a screen where several episodes of one series are chosen, and passes on the
 * results of four use cases. Plain fields hold the chosen series, ticket, titles, sort and filter
 * values, count and two flags, and the screen reads and writes them. Each public method starts a
 * coroutine in viewModelScope that collects one use case's flow and re-emits every result on a
 * matching shared flow. Those flows keep no replay, so the screen must be collecting before it
 * calls loadData, postOrderMultipleCheck or getCoinBalance.
 */
package com.sybenex.android.buff.feature.series

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.domain.usecase.GetCoinBalanceUseCase
import com.sybenex.android.buff.core.domain.usecase.GetMultipleOrderEpisodeListUseCase
import com.sybenex.android.buff.core.domain.usecase.GetSelectBuyInfoUseCase
import com.sybenex.android.buff.core.domain.usecase.MultipleOrderParameter
import com.sybenex.android.buff.core.domain.usecase.OrderMultipleCheckParameter
import com.sybenex.android.buff.core.domain.usecase.PostOrderMultipleCheckUseCase
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.CoinBalanceItem
import com.sybenex.android.buff.core.model.MultipleOrderEpisode
import com.sybenex.android.buff.core.model.MultipleOrderVO
import com.sybenex.android.buff.core.model.SelectBuyInfo
import com.sybenex.android.buff.core.model.Ticket

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class SelectBuyViewModel @Inject constructor(
    val selectBuyInfoUseCase: GetSelectBuyInfoUseCase,
    val multipleOrderEpisodeListUseCase: GetMultipleOrderEpisodeListUseCase,
    val orderMultipleCheckUseCase: PostOrderMultipleCheckUseCase,
    val coinBalanceUseCase: GetCoinBalanceUseCase
) : ViewModel() {
    /**
     * Stays null until setSeriesIdx is called; nothing in this class reads it, so loadData must
     * still be passed the index.
     */
    private var _seriesIdx: Int? = null
    val seriesIdx: Int?
        get() = _seriesIdx

    fun setSeriesIdx(idx: Int) {
        _seriesIdx = idx
    }

    private val _selectedList = mutableListOf<Boolean>()
    // The screen flips entries in place; to replace the selection, clear it before adding the new
    // one.
    val selectedList: MutableList<Boolean>
        get() = _selectedList

    private val _episodeList = mutableListOf<MultipleOrderEpisode.EpisodeIdItem>()
    // Same rule as selectedList: clear before loading a fresh page, or the old episodes stay in
    // front of the new ones.
    val episodeList: MutableList<MultipleOrderEpisode.EpisodeIdItem>
        get() = _episodeList

    private var _ticket: Ticket? = null
    var ticket: Ticket?
        get() = _ticket
        set(value) {
            _ticket = value
        }


    private var _seriesTypeName: String = ""
    var seriesTypeName: String
        get() = _seriesTypeName
        set(name) {
            _seriesTypeName = name
        }

    private var _seriesTitle: String = ""
    var seriesTitle: String
        get() = _seriesTitle
        set(title) {
            _seriesTitle = title
        }

    /**
     * Defaults are a sort of 1 and a filter of 0, but loadData takes its own arguments, so the
     * caller must pass these values to apply them.
     */
    private var _sortType = 1
    var sortType: Int
        get() = _sortType
        set(type) {
            _sortType = type
        }

    private var _filterType: Int = 0
    var filterType: Int
        get() = _filterType
        set(type) {
            _filterType = type
        }

    /**
     * Only stored here; it is never worked out from episodeList.
     */
    private var _totalCount: Int = 0
    var totalCount: Int
        get() = _totalCount
        set(count) {
            _totalCount = count
        }

    private var _isRental = false
    val isRental: Boolean
        get() = _isRental

    fun setIsRental(isRental: Boolean) {
        _isRental = isRental
    }

    private var _isBuy = false
    val isBuy: Boolean
        get() = _isBuy

    fun setIsBuy(isBuy: Boolean) {
        _isBuy = isBuy
    }

    /**
     * With no replay and no buffer, a result emitted while nothing collects is dropped, and emit
     * waits for slow collectors. This holds for all four flows.
     */
    private val _selectBuyInfo =
        MutableSharedFlow<BFResult<BFResponse<SelectBuyInfo>>>()
    val selectBuyInfo = _selectBuyInfo.asSharedFlow()

    private val _multipleOrderEpisodeList =
        MutableSharedFlow<BFResult<BFResponse<MultipleOrderEpisode>>>()
    val multipleOrderEpisodeList = _multipleOrderEpisodeList.asSharedFlow()

    private val _orderMultipleCheckData =
        MutableSharedFlow<BFResult<BFResponse<MultipleOrderVO>>>()
    val orderMultipleCheckData = _orderMultipleCheckData.asSharedFlow()

    private val _coinBalanceItem =
        MutableSharedFlow<BFResult<BFResponse<List<CoinBalanceItem>>>>()
    val coinBalanceItem = _coinBalanceItem.asSharedFlow()

    /**
     * The two requests run in separate coroutines, so their results can arrive in either order.
     * Neither episodeList nor selectedList is cleared here.
     */
    fun loadData(seriesIdx: Int, sortType: Int, filterType: Int, limit: Int) {
        getSelectBuyInfo(seriesIdx)
        getMultipleOrderEpisodeList(seriesIdx, sortType, filterType, limit)
    }

    private fun getSelectBuyInfo(seriesIdx: Int) {
        viewModelScope.launch {
            selectBuyInfoUseCase(seriesIdx).collect { _selectBuyInfo.emit(it) }
        }
    }

    private fun getMultipleOrderEpisodeList(
        seriesIdx: Int,
        sortType: Int,
        filterType: Int,
        limit: Int
    ) {
        viewModelScope.launch {
            multipleOrderEpisodeListUseCase(
                MultipleOrderParameter(
                    seriesIdx,
                    sortType,
                    filterType,
                    limit
                )
            ).collect { _multipleOrderEpisodeList.emit(it) }
        }
    }

    /**
     * Every call starts its own collection, so calling it twice sends two checks and emits two
     * results.
     */
    fun postOrderMultipleCheck(orderType: Int, seriesIdx: Int, episodeIdxs: List<Int>) {
        viewModelScope.launch {
            orderMultipleCheckUseCase(
                OrderMultipleCheckParameter(orderType, seriesIdx, episodeIdxs)
            ).collect { _orderMultipleCheckData.emit(it) }
        }
    }

    fun getCoinBalance() {
        viewModelScope.launch {
            // The use case takes Unit, so this request has no parameters.
            coinBalanceUseCase(Unit).collect { _coinBalanceItem.emit(it) }
        }
    }
}
