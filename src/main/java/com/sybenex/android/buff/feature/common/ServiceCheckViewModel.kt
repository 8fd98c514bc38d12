/*
 * Runs the app-info lookup for the UI. getInfoApp() collects GetInfoAppUseCase in viewModelScope
 * and re-emits every BFResult it yields into a shared flow that callers read through getAppInfo().
 * That flow has no replay, so callers must start collecting before calling getInfoApp(); results
 * emitted while nothing collects are dropped.
 */
package com.sybenex.android.buff.feature.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.domain.usecase.GetInfoAppUseCase
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Info
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@HiltViewModel
class ServiceCheckViewModel @Inject constructor(
  private val getInfoAppUseCase: GetInfoAppUseCase
): ViewModel() {
  private val _appInfo =
    MutableSharedFlow<BFResult<BFResponse<Info>>>()
  private val appInfo = _appInfo.asSharedFlow()
  fun getAppInfo(): SharedFlow<BFResult<BFResponse<Info>>> = appInfo

  fun getInfoApp() {
    viewModelScope.launch {
      getInfoAppUseCase(Unit).collect { result: BFResult<BFResponse<Info>> ->
        _appInfo.emit(result)
      }
    }
  }
}
