/*
 * Passes a push statistics URL to GetSendPushStatisticsLogUseCase and republishes each result it
 * yields on pushLog for the screen to collect.
 */
package com.sybenex.android.buff.feature.common

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.domain.usecase.GetSendPushStatisticsLogUseCase
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.PushLog
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class PushTransformViewModel @Inject constructor(
    private val getSendPushStatisticsLogUseCase: GetSendPushStatisticsLogUseCase
): ViewModel() {

    private val TAG = "PushTransformViewModel"

    /**
     * With no replay or buffer, results emitted while nothing collects pushLog are dropped, and
     * emit suspends until every current collector has received the value.
     */
    private val _pushLog = MutableSharedFlow<BFResult<BFResponse<PushLog>?>>()
    val pushLog: SharedFlow<BFResult<BFResponse<PushLog>?>> = _pushLog.asSharedFlow()

    fun sendPushStatisticsLog(url: String) {
        Log.d(TAG, "sendPushStatisticsLog, url = $url")
        // Each call starts its own coroutine, which is cancelled when the ViewModel is cleared, so
        // overlapping calls can interleave their results.
        viewModelScope.launch {
            getSendPushStatisticsLogUseCase(url).collect {
                _pushLog.emit(it)
            }
        }
    }


}
