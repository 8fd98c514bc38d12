/*
 * Relays viewer-setting changes from the settings UI to observers through Kotlin flows. Each
 * preference setter first writes the value through `BFViewerSettings`, then launches a coroutine
 * that emits the same `SettingData` wrapped in an `Event` on `uiState`. `setSettingData` and
 * `setIsVisible` only emit, on `settingState` and `isVisible`, and store nothing. The landscape,
 * recycler-update and reset-check flags are state flows that keep their latest value.
 */
package com.sybenex.android.buff.feature.series

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.sybenex.android.buff.core.common.Event
import com.sybenex.android.buff.core.ui.viewer.setting.BFViewerSettings
import com.sybenex.android.buff.core.ui.viewer.setting.SettingData

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class ViewerSettingViewModel @Inject constructor() : ViewModel() {

    /**
     * Shared flows built with no arguments have no replay or buffer, so an event emitted while
     * nothing is collecting is dropped, and late collectors never see it.
     */
    private val _settingState = MutableSharedFlow<Event<SettingData>>()
    val settingState = _settingState
    private val _uiState = MutableSharedFlow<Event<SettingData>>()
    val uiState = _uiState
    /**
     * A state flow hands its current value to each new collector at once, and it does not re-emit
     * when set to a value equal to the current one.
     */
    private val _isLandScapeState = MutableStateFlow(false)
    /** 가로 모드 UI 변경 */
    val isLandScapState: MutableStateFlow<Boolean> = _isLandScapeState
    private val _recyclerViewUiUpdateState = MutableStateFlow(false)
    /** 리사클러뷰 UI 변경 */
    val recyclerViewUiUpdateState = _recyclerViewUiUpdateState
    private val _isVisible = MutableSharedFlow<Event<Boolean>>()
    val isVisible = _isVisible
    private val _isCheckedReset = MutableStateFlow(false)
    val isCheckedReset = _isCheckedReset

    fun setIsCheckedReset(isChecked: Boolean) {
        _isCheckedReset.value = (isChecked)
    }

    fun setSettingData(data: SettingData) {
        viewModelScope.launch {
            _settingState.emit(Event(data))
        }
    }

    fun isLandScapeStatus(isLandScape: Boolean) {
        _isLandScapeState.value = (isLandScape)
    }

    fun setRecyclerViewUiUpdateState(isUpdate: Boolean) {
        _recyclerViewUiUpdateState.value = (isUpdate)
    }

    fun setIsVisible(isVisible: Boolean) {
        viewModelScope.launch {
            _isVisible.emit(Event(isVisible))
        }
    }

    /**
     * The write happens before the coroutine is launched, so it is already done by the time the
     * event reaches `uiState` collectors.
     */
    fun setOrientationPreference(value: Int, data: SettingData) {
        BFViewerSettings.setOrientationPreference(value,data)
        viewModelScope.launch {
            _uiState.emit(Event(data))
        }
    }

    fun setEpubThemeColorPreference(value: Int, data: SettingData) {
        BFViewerSettings.setEpubThemeColorPreference(value, data)
        viewModelScope.launch {
            _uiState.emit(Event(data))
        }
    }

    fun setSwitchPreference(value: Boolean, data: SettingData) {
        BFViewerSettings.setSwitchPreference(value,data)
        viewModelScope.launch {
            _uiState.emit(Event(data))
        }
    }

    fun setEpubFontFamilyPreference(data: SettingData) {
        BFViewerSettings.setEpubFontFamilyPreference(data)
        viewModelScope.launch {
            _uiState.emit(Event(data))
        }
    }

    fun setEpubTextPreference(data: SettingData) {
        BFViewerSettings.setEpubTextPreference(data)
        viewModelScope.launch {
            _uiState.emit(Event(data))
        }
    }

    fun setEpubLineSpacingPreference(data: SettingData) {
        BFViewerSettings.setEpubLineSpacingPreference(data)
        viewModelScope.launch {
            _uiState.emit(Event(data))
        }
    }

    fun setPaddingPreference(data: SettingData) {
        BFViewerSettings.setPaddingPreference(data)
        viewModelScope.launch {
            _uiState.emit(Event(data))
        }
    }

    /**
     * The store is reset without using `data`; `data` is only passed on to `uiState` collectors.
     */
    fun reset(data: SettingData) {
        BFViewerSettings.reset()
        viewModelScope.launch {
            _uiState.emit(Event(data))
        }
    }
}
