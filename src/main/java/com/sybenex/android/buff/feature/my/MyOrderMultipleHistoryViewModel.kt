/*
 * Fetches multiple-order details for one payment index: getOrderMultipleInfo collects the use
 * case's flow in viewModelScope and forwards each result to orderMultiple.
 */
package com.sybenex.android.buff.feature.my

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.domain.usecase.GetMyOrderMultipleInfoUseCase
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.OrderMultiple
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class MyOrderMultipleHistoryViewModel @Inject constructor(
    val getMyOrderMultipleInfoUseCase: GetMyOrderMultipleInfoUseCase
) : ViewModel() {
    /**
     * Has no replay, so a collector must already be subscribed when getOrderMultipleInfo runs, or
     * its results are missed.
     */
    private val _orderMultiple = MutableSharedFlow<BFResult<BFResponse<OrderMultiple>>>()
    val orderMultiple: SharedFlow<BFResult<BFResponse<OrderMultiple>>> =
        _orderMultiple.asSharedFlow()


    /**
     * Each call launches a separate collection without cancelling earlier ones, so results for
     * different indices may interleave.
     */
    fun getOrderMultipleInfo(paymentIdx: Int) {
        viewModelScope.launch {
            getMyOrderMultipleInfoUseCase.invoke(paymentIdx)
                .collect {
                    _orderMultiple.emit(it)
                }
        }
    }
}
