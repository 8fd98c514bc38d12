/*
 * Turns calls from the UI into one-shot signals that collectors can react to. Each action method
 * launches a coroutine in viewModelScope and emits an Event on its own private MutableSharedFlow.
 * That flow is exposed read-only as a SharedFlow. The flows have no replay or buffer, so a value
 * emitted while nothing collects is lost, and collectors must subscribe before the actions fire. A
 * separate helper colours a fixed character range of a given text.
 */
package com.sybenex.android.buff.feature.my

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.Event
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class MyViewModel @Inject constructor() : ViewModel() {
    /**
     * MutableSharedFlow() defaults to replay 0 and no extra buffer. Emit therefore suspends until
     * every current collector has taken the value, and returns at once when there are none.
     */
    private val _startLoginActivity: MutableSharedFlow<Event<Unit>> = MutableSharedFlow()
    val startLoginActivity: SharedFlow<Event<Unit>> = _startLoginActivity.asSharedFlow()
    /**
     * Set to true before the login event is emitted, so a collector reacting to that event already
     * sees true; nothing here resets it.
     */
    var isMyLogin: Boolean = false

    private val _startMyReadActivity: MutableSharedFlow<Event<Unit>> = MutableSharedFlow()
    val startMyReadActivity: SharedFlow<Event<Unit>> = _startMyReadActivity.asSharedFlow()

    var isMyReadUpdate: Boolean = false

    private val _startMoreSettingActivity: MutableSharedFlow<Event<Unit>> = MutableSharedFlow()
    val startMoreSettingActivity: SharedFlow<Event<Unit>> = _startMoreSettingActivity.asSharedFlow()

    private val _startMyTicketHistoryActivity: MutableSharedFlow<Event<Unit>> = MutableSharedFlow()
    val startMyTicketHistoryActivity: SharedFlow<Event<Unit>> = _startMyTicketHistoryActivity.asSharedFlow()

    private val _startMyTicketReceivableActivity: MutableSharedFlow<Event<Unit>> = MutableSharedFlow()
    val startMyTicketReceivableActivity: SharedFlow<Event<Unit>> = _startMyTicketReceivableActivity.asSharedFlow()

    private val _startMyInformationManagement: MutableSharedFlow<Event<Unit>> = MutableSharedFlow()
    val startMyInformationManagement: SharedFlow<Event<Unit>> = _startMyInformationManagement.asSharedFlow()

    private val _startSeriesHomeActivity: MutableSharedFlow<Event<Int>> = MutableSharedFlow()
    val startSeriesHomeActivity: SharedFlow<Event<Int>> = _startSeriesHomeActivity.asSharedFlow()

    private val _viewAll: MutableSharedFlow<Event<MyTabFragment.ViewAllType>> = MutableSharedFlow()
    val viewAll: SharedFlow<Event<MyTabFragment.ViewAllType>> = _viewAll.asSharedFlow()

    private val _tryCharging: MutableSharedFlow<Event<Unit>> = MutableSharedFlow()
    val tryCharging: SharedFlow<Event<Unit>> = _tryCharging.asSharedFlow()


    fun startLoginActivity() {
        // Launching lets a plain function call the suspending emit. The coroutine is cancelled
        // with the ViewModel, which drops any emission still waiting on a slow collector.
        viewModelScope.launch {
            isMyLogin = true
            _startLoginActivity.emit(Event(Unit))
        }
    }

    fun startMyReadActivity() {
        viewModelScope.launch {
            _startMyReadActivity.emit(Event(Unit))
        }
    }

    fun startMoreSettingActivity() {
        viewModelScope.launch {
            _startMoreSettingActivity.emit(Event(Unit))
        }
    }

    @SuppressLint("ResourceAsColor")
    fun buildMyLogoutSpannableString(context: Context, myLogoutText: String): SpannableStringBuilder {
        // Colours indices 2 through 12, eleven characters, because end index 13 is exclusive. For
        // example, "ab0123456789XYZ" gets "0123456789X" coloured. Shorter text makes setSpan throw
        // IndexOutOfBoundsException.
        val spannableStringBuilder = SpannableStringBuilder(myLogoutText)
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of the range
        // uncoloured.
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context,
                    R.color.blue_500
                )
            ), 2, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spannableStringBuilder
    }

    fun showViewAll(viewAllType: MyTabFragment.ViewAllType) {
        viewModelScope.launch {
            // The chosen ViewAllType travels inside the Event, so this single flow serves every
            // view-all case.
            _viewAll.emit(Event(viewAllType))
        }
    }

    fun tryCharging() {
        viewModelScope.launch {
            _tryCharging.emit(Event(Unit))
        }
    }

    fun startMyTicketHistoryActivity() {
        viewModelScope.launch {
            _startMyTicketHistoryActivity.emit(Event(Unit))
        }
    }

    fun startMyTicketReceivableActivity() {
        viewModelScope.launch {
            _startMyTicketReceivableActivity.emit(Event(Unit))
        }
    }

    fun startMyInformationManagement() {
        viewModelScope.launch {
            _startMyInformationManagement.emit(Event(Unit))
        }
    }

    fun startSeriesHomeActivity(seriesIdx: Int) {
        viewModelScope.launch {
            // seriesIdx reaches collectors unchanged; no range check is made here.
            _startSeriesHomeActivity.emit(Event(seriesIdx))
        }
    }

}
