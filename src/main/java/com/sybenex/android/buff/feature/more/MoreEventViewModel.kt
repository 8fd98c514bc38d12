/*
 * Keeps paging state for an event list (offset, limit, a lock flag and the events gathered so far)
 * and relays the results of two use cases to observers. getEvents does not change that state, so
 * callers must move the offset and append each page through the setters. getEvents and getInfoApp
 * each launch a viewModelScope coroutine that re-emits every result of a use-case flow on a shared
 * flow.
 */
package com.sybenex.android.buff.feature.more

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.domain.usecase.EventParameter
import com.sybenex.android.buff.core.domain.usecase.GetEventsUseCase
import com.sybenex.android.buff.core.domain.usecase.GetInfoAppUseCase
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Event
import com.sybenex.android.buff.core.model.Info

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@HiltViewModel
class MoreEventViewModel @Inject constructor(
    val getEventsUseCase: GetEventsUseCase,
    val getInfoAppUseCase: GetInfoAppUseCase,
) : ViewModel() {

    private var _isMoreLock = false
    val isMoreLock: Boolean get() = _isMoreLock
    private var _offset = 0
    val offset: Int get() = _offset
    private var _limit = 10
    val limit: Int get() = _limit
    private var _eventInfoList: MutableList<Event> = arrayListOf()
    val eventInfoList: List<Event> get() = _eventInfoList

    fun setOffset(offset: Int) {
        _offset = offset
    }

    fun setLimit(limit: Int) {
        _limit = limit
    }

    fun setIsMoreLock(isMoreLock: Boolean) {
        _isMoreLock = isMoreLock
    }

    // Appends the given events, or clears the list when null is passed
    fun setEventInfoList(list: List<Event>?) {
        if (null != list) {
            // For example, 20 stored events plus a page of 10 leaves 30, while an empty page
            // leaves the list unchanged.
            _eventInfoList.addAll(list)
        } else {
            _eventInfoList.clear()
        }
    }

    fun initVariables(){
        _offset = 0
        _limit = 10
        _isMoreLock = false
        // A new list is assigned rather than cleared, so a reference taken earlier from
        // eventInfoList keeps its old contents.
        _eventInfoList = arrayListOf()
    }
    
    /**
     * This flow has no replay or buffer, so a result emitted while nobody collects eventList is
     * dropped rather than held.
     */
    private val _eventList = MutableSharedFlow<BFResult<BFResponse<List<Event>>>>()
    val eventList = _eventList.asSharedFlow()
    fun getEvents(eventType: Int, offset: Int, limit: Int) {
        viewModelScope.launch {
            getEventsUseCase(EventParameter(eventType, offset, limit)).collect {
                _eventList.emit(it)
            }
        }
    }

    private val _infoApp = MutableSharedFlow<Pair<Event, BFResult<BFResponse<Info>>>>()
    val infoApp = _infoApp.asSharedFlow()
    fun getInfoApp(item: Event) {
        viewModelScope.launch {
            getInfoAppUseCase(Unit).collect {
                // Pairing the event with each result tells the collector which item the info
                // belongs to.
                _infoApp.emit(Pair(item, it))
            }
        }
    }
}
