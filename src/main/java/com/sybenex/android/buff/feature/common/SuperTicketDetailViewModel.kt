/*
 * Holds the paging state and the two network requests behind the super ticket detail screen. Each
 * request method launches its use case in viewModelScope and forwards every emitted BFResult into
 * a no-replay shared flow. The activity must therefore already be collecting, because emissions
 * with no collector are dropped. OFFSET, LIMIT and the isMore flag are plain mutable fields that
 * the activity reads and updates directly.
 */
package com.sybenex.android.buff.feature.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.domain.usecase.GetSuperTicketDetailUseCase
import com.sybenex.android.buff.core.domain.usecase.GetTicketSubscribeUseCase
import com.sybenex.android.buff.core.domain.usecase.SuperTicketDetailParameter
import com.sybenex.android.buff.core.domain.usecase.TicketSubscribeParameter
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.SuperTicket
import com.sybenex.android.buff.core.model.TicketSubscribe
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

private const val TAG = "SuperTicketViewModel"

class SuperTicketDetailViewModel @Inject constructor(
  private val getSuperTicketDetailUseCase: GetSuperTicketDetailUseCase,
  private val getTicketSubscribeUseCase: GetTicketSubscribeUseCase,
) : ViewModel() {

  /**
   * The activity sets this when a page request starts and clears it on success; while it is true,
   * the scroll listener requests nothing.
   */
  private var isMore = false
  fun isMore() = isMore
  fun setMore(isMore: Boolean) {
    this.isMore = isMore
  }

  /**
   * Offset of the next page to request. It starts one LIMIT in, so the first scroll fetch asks for
   * offset 20, and the activity sets it to 0 to reload from the start.
   */
  var OFFSET = 20
  var LIMIT = 20

  private val _subscribe = MutableLiveData<BFResponse<TicketSubscribe>>()
  fun getSubscribe(): LiveData<BFResponse<TicketSubscribe>> = _subscribe

  private val _superTicketDetail =
    MutableSharedFlow<BFResult<BFResponse<SuperTicket>>>()
  private val superTicketDetail = _superTicketDetail.asSharedFlow()

  private val _ticketSubscribe =
    MutableSharedFlow<BFResult<BFResponse<TicketSubscribe>>>()
  private val ticketSubscribe = _ticketSubscribe.asSharedFlow()


  fun getSuperTicketDetail() = superTicketDetail
  fun getTicketSubscribe() = ticketSubscribe

  fun getSuperTicketDetail(superSubscribeTicketIdx: Int, offset: Int, limit: Int) {
    // Each call launches its own coroutine, so overlapping calls emit into the same flow in
    // whatever order their use cases finish.
    viewModelScope.launch {
      getSuperTicketDetailUseCase(
        SuperTicketDetailParameter(
          superSubscribeTicketIdx = superSubscribeTicketIdx,
          offset = offset,
          limit = limit
        )
      ).collect { result ->
        _superTicketDetail.emit(result)
      }
    }
  }

  /**
   * seriesIdx and isSuper are passed through unchanged and may be null; the detail activity sends
   * null and 1.
   */
  fun getTicketSubscribe(
    channel: String,
    subscribeTicketIdx: Int,
    seriesIdx: Int?,
    isSuper: Int?
  ) {
    viewModelScope.launch {
      getTicketSubscribeUseCase(
        TicketSubscribeParameter(
          channel = channel,
          subscribeTicketIdx = subscribeTicketIdx,
          seriesIdx = seriesIdx,
          isSuper = isSuper
        )
      ).collect { result ->
        _ticketSubscribe.emit(result)
      }
    }
  }
}
