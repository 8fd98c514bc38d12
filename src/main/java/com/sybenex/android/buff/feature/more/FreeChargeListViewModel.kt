/*
 * Exposes app info from GetInfoAppUseCase to the screen: getInfoApp collects the use case's flow
 * in viewModelScope and re-emits each BFResult into appInfo.
 */
package com.sybenex.android.buff.feature.more

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.domain.usecase.GetInfoAppUseCase
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Info
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class FreeChargeListViewModel @Inject constructor(
    private val getInfoAppUseCase: GetInfoAppUseCase
) : ViewModel() {

    /**
     * With no replay, a value emitted while nothing collects appInfo is dropped, so observers must
     * subscribe before getInfoApp runs.
     */
    private val _appInfo = MutableSharedFlow<BFResult<BFResponse<Info>>>()
    val appInfo: SharedFlow<BFResult<BFResponse<Info>>> = _appInfo.asSharedFlow()

    fun getInfoApp() {
        viewModelScope.launch {
            getInfoAppUseCase(Unit).collect {
                _appInfo.emit(it)
            }
        }
    }
}
