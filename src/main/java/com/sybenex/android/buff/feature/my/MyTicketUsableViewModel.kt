/*
 * Loads one page of usable tickets for a given offset and limit, collecting the use case's flow in
 * viewModelScope and re-emitting each result to subscribers of ticketUsable.
 */
package com.sybenex.android.buff.feature.my

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.domain.usecase.GetTicketSubscribeUsableUseCase
import com.sybenex.android.buff.core.domain.usecase.TicketCommonUseCaseParameter
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.TicketUsable

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class MyTicketUsableViewModel @Inject constructor(
    val getTicketSubscribeUsableUseCase: GetTicketSubscribeUsableUseCase,
) : ViewModel() {

    /**
     * With no replay or buffer, a result emitted while nothing collects ticketUsable is dropped
     * rather than stored.
     */
    private val _ticketUsable = MutableSharedFlow<BFResult<BFResponse<TicketUsable>>>()
    val ticketUsable: SharedFlow<BFResult<BFResponse<TicketUsable>>> = _ticketUsable.asSharedFlow()

    /**
     * The request method reads its own offset and limit arguments, not these fields.
     */
    var offset: Int = 0
    var totalCount: Int = 0
    var limit: Int = 10

    /**
     * Each call starts its own coroutine, so results from overlapping calls can arrive
     * interleaved.
     */
    fun getTicketSubscribeUsable(offset: Int, limit: Int) {
        viewModelScope.launch {
            getTicketSubscribeUsableUseCase.invoke(
                TicketCommonUseCaseParameter(
                    offset,
                    limit
                )
            ).collect {
                _ticketUsable.emit(it)
            }
        }
    }

}
