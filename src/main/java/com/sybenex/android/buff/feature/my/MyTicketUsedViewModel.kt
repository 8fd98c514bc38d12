/*
 * Fetches pages of used tickets through the use case and passes each collected result to observers
 * through a shared flow. Every call starts its own coroutine in viewModelScope, which is cancelled
 * when the ViewModel is cleared.
 */
package com.sybenex.android.buff.feature.my

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.domain.usecase.GetTicketAllUsedUseCase
import com.sybenex.android.buff.core.domain.usecase.TicketCommonUseCaseParameter
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.TicketAllUsed

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class MyTicketUsedViewModel @Inject constructor(
    val getTicketAllUsedUseCase: GetTicketAllUsedUseCase,
) : ViewModel() {
    var offset = 0
    var limit = 10
    var totalCount = 0

    /**
     * With no replay, a result emitted while nothing is collecting is lost, so the screen must
     * start collecting before calling getTicketAllUsed.
     */
    private val _ticketAllUsed =
        MutableSharedFlow<BFResult<BFResponse<TicketAllUsed>>>()
    val ticketAllUsed: SharedFlow<BFResult<BFResponse<TicketAllUsed>>> =
        _ticketAllUsed.asSharedFlow()

    /**
     * The paging values come from the arguments, not from the offset and limit fields.
     */
    fun getTicketAllUsed(offset: Int, limit: Int) {
        viewModelScope.launch {
            getTicketAllUsedUseCase(TicketCommonUseCaseParameter(offset, limit)).collect {
                _ticketAllUsed.emit(it)
            }
        }
    }
}
