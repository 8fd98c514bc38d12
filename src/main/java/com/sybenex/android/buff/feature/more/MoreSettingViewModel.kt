/*
 * Sends push-setting changes and fetches app info, and tags each result with the caller's input so
 * the collector can tell which request it answers. Both flows have no replay, so results emitted
 * before anyone collects are dropped. Every value the use-case flows produce becomes its own
 * emission.
 */
package com.sybenex.android.buff.feature.more

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.domain.usecase.GetInfoAppUseCase
import com.sybenex.android.buff.core.domain.usecase.PostUpdatePushDeviceUseCase
import com.sybenex.android.buff.core.domain.usecase.UpdatePushDeviceParameter
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Info
import com.sybenex.android.buff.core.model.UpdatePushDevice
import com.sybenex.android.buff.core.model.UpdatePushDeviceResult
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class MoreSettingViewModel @Inject constructor(
    val postUpdatePushDeviceUseCase: PostUpdatePushDeviceUseCase,
    val getInfoAppUseCase: GetInfoAppUseCase
) : ViewModel() {

    /**
     * Each emission pairs the requested push settings with the server result, so the collector
     * knows which toggle a result belongs to without keeping its own state.
     */
    private val _updatePushDevice: MutableSharedFlow<Pair<UpdatePushDeviceResult, BFResult<BFResponse<UpdatePushDevice>>>> =
        MutableSharedFlow()
    val updatePushDevice = _updatePushDevice.asSharedFlow()

    private val _infoApp: MutableSharedFlow<Pair<String, BFResult<BFResponse<Info>>>> =
        MutableSharedFlow()
    val infoApp = _infoApp.asSharedFlow()

    fun updatePushDevice(deviceToken: String, pushActive: String, pushType: String, isChecked: Boolean) {
        viewModelScope.launch {
            val params = UpdatePushDeviceParameter(deviceToken, pushActive, pushType)
            postUpdatePushDeviceUseCase(params).collect {
                // isChecked is not part of the request parameters; it is only carried back in the
                // result pair.
                _updatePushDevice.emit(Pair(UpdatePushDeviceResult(pushActive, pushType, isChecked), it))
            }
        }
    }

    /**
     * userIdx is not sent with the request; it is echoed back alongside every result so the
     * collector can use it.
     */
    fun getInfoApp(userIdx: String) {
        viewModelScope.launch {
            getInfoAppUseCase(Unit).collect {
                _infoApp.emit(Pair(userIdx, it))
            }
        }
    }
}
