/*
 * Keeps paging state for a list of receivable tickets and passes the results of two use cases to
 * the UI through shared flows. getTicketReceivable runs its use case with an offset and limit and
 * pairs each result with the isUpdate flag. getTicketSubscribe pairs each result with the caller's
 * list position. Callers read and set the paging fields, and initVariables resets them before a
 * fresh load.
 */
package com.sybenex.android.buff.feature.my

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.domain.usecase.GetTicketReceivableUseCase
import com.sybenex.android.buff.core.domain.usecase.GetTicketSubscribeUseCase
import com.sybenex.android.buff.core.domain.usecase.TicketCommonUseCaseParameter
import com.sybenex.android.buff.core.domain.usecase.TicketSubscribeParameter
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.TicketReceivable
import com.sybenex.android.buff.core.model.TicketSubscribe

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class MyTicketReceivableViewModel @Inject constructor(
    val getTicketReceivableUseCase: GetTicketReceivableUseCase,
    val getTicketSubscribeUseCase: GetTicketSubscribeUseCase
) : ViewModel() {

    /**
     * Never advanced in this class; callers set it before requesting the next page.
     */
    var offset: Int = 0
    var limit: Int = 10
        private set
    var totalCount: Int = 0
    /**
     * Changed only through setIsMoreLock, and reset to false by initVariables.
     */
    var isMoreLock: Boolean = false
        private set

    var ticketReceivableList: MutableList<TicketReceivable.Receivable> = arrayListOf()
        private set

    /**
     * With no replay or buffer, emit waits for active collectors, and results emitted while
     * nothing collects are lost.
     */
    private val _ticketReceivable =
        MutableSharedFlow<Pair<Boolean, BFResult<BFResponse<TicketReceivable>>>>()
    val ticketReceivable: SharedFlow<Pair<Boolean, BFResult<BFResponse<TicketReceivable>>>> =
        _ticketReceivable.asSharedFlow()

    private val _ticketSubscribe =
        MutableSharedFlow<Pair<Int, BFResult<BFResponse<TicketSubscribe>>>>()
    val ticketSubscribe: SharedFlow<Pair<Int, BFResult<BFResponse<TicketSubscribe>>>> =
        _ticketSubscribe.asSharedFlow()

    fun setIsMoreLock(isMoreLock: Boolean) {
        this.isMoreLock = isMoreLock
    }

    // A null list clears the collected items; otherwise the items are appended.
    fun setTicketReceivableListList(ticketReceivableList: List<TicketReceivable.Receivable>?) {
        ticketReceivableList?.let {
            this.ticketReceivableList.addAll(it)
        } ?: this.ticketReceivableList.clear()
    }

    fun initVariables() {
        offset = 0
        limit = 10
        isMoreLock = false
        // Assigns a new list instead of clearing, so a reference taken earlier still holds the old
        // items.
        ticketReceivableList = arrayListOf()
    }

    /**
     * Each call launches its own coroutine and none is cancelled, so results from overlapping
     * calls can interleave.
     */
    fun getTicketReceivable(offset: Int, limit: Int, isUpdate: Boolean = false) {
        viewModelScope.launch {
            getTicketReceivableUseCase(
                TicketCommonUseCaseParameter(
                    offset,
                    limit
                )
            ).collect {
                _ticketReceivable.emit(isUpdate to it)
            }
        }
    }

    fun getTicketSubscribe(
        position: Int,
        channel: String,
        subscribeTicketIdx: Int,
        seriesIdx: Int?
    ) {
        viewModelScope.launch {
            getTicketSubscribeUseCase(
                TicketSubscribeParameter(
                    channel,
                    subscribeTicketIdx,
                    seriesIdx
                )
            ).collect {
                // A call with position 3 emits 3 paired with every result the use case yields.
                _ticketSubscribe.emit(position to it)
            }
        }
    }
}
