/*
 * Runs the two steps of buying several episodes at once and republishes their results for a UI to
 * collect. loadData passes the check use case's results to multipleOrderItems. orderMultiple
 * passes the purchase use case's results to multipleOrderComplete, each paired with the episode
 * indices it was asked for. Both run in viewModelScope, so they stop when the view model is
 * cleared. The flows have no replay, so a result is lost if nothing is collecting when it is
 * emitted.
 */
package com.sybenex.android.buff.feature.series

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.domain.usecase.OrderMultipleCheckParameter
import com.sybenex.android.buff.core.domain.usecase.OrderMultipleParameter
import com.sybenex.android.buff.core.domain.usecase.PostOrderMultipleCheckUseCase
import com.sybenex.android.buff.core.domain.usecase.PostOrderMultipleUseCase
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.MultipleOrderComplete
import com.sybenex.android.buff.core.model.MultipleOrderVO

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class SelectBuyCheckViewModel @Inject constructor(
    val postOrderMultipleCheckUseCase: PostOrderMultipleCheckUseCase,
    val postOrderMultipleUseCase: PostOrderMultipleUseCase
) : ViewModel()
{
    /**
     * With no buffer, emit suspends until every current collector has taken the value, so use-case
     * collection keeps pace with the UI.
     */
    private val _multipleOrderItems = MutableSharedFlow< BFResult< BFResponse< MultipleOrderVO > > >()
    val multipleOrderItems: SharedFlow< BFResult< BFResponse< MultipleOrderVO > > > = _multipleOrderItems.asSharedFlow()

    /**
     * Pairing results with the requested indices lets a collector tell which episodes a result
     * belongs to.
     */
    private val _multipleOrderComplete = MutableSharedFlow< Pair< List<Int>, BFResult< BFResponse< MultipleOrderComplete > > > >()
    val multipleOrderComplete: SharedFlow< Pair< List<Int>, BFResult< BFResponse< MultipleOrderComplete > > > > = _multipleOrderComplete.asSharedFlow()

    fun loadData(orderType: Int, seriesIdx: Int, episodeIdxs: List<Int>)
    {
        viewModelScope.launch {
            postOrderMultipleCheckUseCase(
                OrderMultipleCheckParameter(
                    orderType = orderType,
                    seriesIdx = seriesIdx,
                    episodeIdxs = episodeIdxs
                )
            ).collect { result ->
                _multipleOrderItems.emit(result)
            }
        }
    }

    /**
     * Each call launches its own coroutine, so overlapping calls run in parallel and each emits
     * its own results.
     */
    fun orderMultiple(orderType: Int, seriesIdx: Int, episodeIdxs: List<Int>, orderCoinValue: Int)
    {
        viewModelScope.launch {
            postOrderMultipleUseCase(
                OrderMultipleParameter(
                    orderType = orderType,
                    seriesIdx = seriesIdx,
                    episodeIdxs = episodeIdxs,
                    orderCoinValue = orderCoinValue
                )
            ).collect { result ->
                _multipleOrderComplete.emit(Pair(episodeIdxs, result))
            }
        }
    }
}
