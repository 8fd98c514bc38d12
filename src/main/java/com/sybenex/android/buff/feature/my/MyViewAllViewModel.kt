/*
 * Runs each request in its own coroutine in viewModelScope, collects the use case's flow and
 * passes every value it emits to a matching shared flow that the screen observes. The five flows
 * are the only way results leave the view model, and it keeps no other state. Paged buy and pin
 * results carry their request offset, and series actions carry the caller's callback, so a
 * collector can match each value to the call that caused it. Values from overlapping calls may
 * arrive interleaved, and pending work is cancelled when viewModelScope is cleared.
 */
package com.sybenex.android.buff.feature.my

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.domain.usecase.GetMyBuyUseCase
import com.sybenex.android.buff.core.domain.usecase.GetMyPinUseCase
import com.sybenex.android.buff.core.domain.usecase.MyBuyReadItemParameter
import com.sybenex.android.buff.core.domain.usecase.PostSeriesNotificationUseCase
import com.sybenex.android.buff.core.domain.usecase.PostSeriesPinUseCase
import com.sybenex.android.buff.core.domain.usecase.PostUpdatePushDeviceUseCase
import com.sybenex.android.buff.core.domain.usecase.UpdatePushDeviceParameter
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.MyBuysItem
import com.sybenex.android.buff.core.model.MyPinsItem
import com.sybenex.android.buff.core.model.SeriesVO
import com.sybenex.android.buff.core.model.UpdatePushDevice
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class MyViewAllViewModel @Inject constructor(
    val getMyPinUseCase: GetMyPinUseCase,
    val getMyBuyUseCase: GetMyBuyUseCase,
    val postSeriesNotificationUseCase: PostSeriesNotificationUseCase,
    val postSeriesPinUseCase: PostSeriesPinUseCase,
    val postUpdatePushDeviceUseCase: PostUpdatePushDeviceUseCase
) : ViewModel() {

    /**
     * Created with no replay or buffer, so emit suspends until every current collector takes the
     * value, and a value emitted while nobody collects is not kept.
     */
    private val _myBuyItems = MutableSharedFlow<Pair<Int, BFResult<BFResponse<List<MyBuysItem>>>>>()
    val myBuyItems = _myBuyItems.asSharedFlow()

    private val _myPinItems = MutableSharedFlow<Pair<Int, BFResult<BFResponse<List<MyPinsItem>>>>>()
    val myPinItems = _myPinItems.asSharedFlow()

    private val _seriesNotification = MutableSharedFlow<Pair<(Boolean) -> Unit, BFResult<BFResponse<SeriesVO.Series.PostNotification>>>>()
    val seriesNotification = _seriesNotification.asSharedFlow()

    private val _seriesPin = MutableSharedFlow<Pair<(Boolean) -> Unit, BFResult<BFResponse<SeriesVO.Series.PostPin>>>>()
    val seriesPin = _seriesPin.asSharedFlow()

    private val _updatePushDevice = MutableSharedFlow<BFResult<BFResponse<UpdatePushDevice>>>()
    val updatePushDevice = _updatePushDevice.asSharedFlow()

    fun getMyBuys(offset: Int, limit: Int) {
        viewModelScope.launch {
            getMyBuyUseCase(
                MyBuyReadItemParameter(
                    offset, limit
                )
            ).collect {
                // Pairing each value with its offset lets a collector tell the page at offset 0
                // apart from a later page, such as offset 20.
                _myBuyItems.emit(Pair(offset, it))
            }
        }
    }

    fun getMyPins(offset: Int, limit: Int) {
        viewModelScope.launch {
            // Pins are requested with the same offset-and-limit parameter type used for buys.
            getMyPinUseCase(
                MyBuyReadItemParameter(
                    offset, limit
                )
            ).collect {
                _myPinItems.emit(Pair(offset, it))
            }
        }
    }

    fun postSeriesNotification(seriesIdx: Int, callback: (Boolean) -> Unit) {
        viewModelScope.launch {
            postSeriesNotificationUseCase.invoke(seriesIdx).collect {
                // The callback is never invoked here; it is only handed on together with the
                // value.
                _seriesNotification.emit(Pair(callback, it))
            }
        }
    }

    fun postSeriesPin(seriesIdx: Int, callback: (Boolean) -> Unit) {
        viewModelScope.launch {
            postSeriesPinUseCase.invoke(seriesIdx).collect {
                _seriesPin.emit(Pair(callback, it))
            }
        }
    }

    fun postUpdatePushDevice(deviceToken: String, pushActive: String, pushType: String) {
        viewModelScope.launch {
            postUpdatePushDeviceUseCase.invoke(
                UpdatePushDeviceParameter(
                    deviceToken, pushActive, pushType
                )
            ).collect {
                // These values carry no tag, so values from overlapping calls cannot be matched to
                // their requests.
                _updatePushDevice.emit(it)
            }
        }
    }
}
