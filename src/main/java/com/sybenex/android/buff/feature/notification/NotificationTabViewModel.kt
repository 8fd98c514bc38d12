/*
 * Loads the notification tab's data and sends push-device updates, passing each result on to the
 * UI. Each public method launches a coroutine in viewModelScope, collects a use-case flow and
 * re-emits its values into a private MutableSharedFlow that is exposed read-only. These flows have
 * no replay or buffer, so values emitted while nothing is collecting are lost, and each emit
 * suspends until current collectors take it.
 */
package com.sybenex.android.buff.feature.notification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.domain.usecase.DeleteNotificationWhereDateUseCase
import com.sybenex.android.buff.core.domain.usecase.GetAllNotificationListUseCase
import com.sybenex.android.buff.core.domain.usecase.PostUpdatePushDeviceUseCase
import com.sybenex.android.buff.core.domain.usecase.UpdatePushDeviceParameter
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Notification
import com.sybenex.android.buff.core.model.UpdatePushDevice

import javax.inject.Inject

import kotlin.time.Duration.Companion.days

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.launch

class NotificationTabViewModel @Inject constructor(
    private val postUpdatePushDeviceUseCase: PostUpdatePushDeviceUseCase,
    private val deleteNotificationWhereDateUseCase: DeleteNotificationWhereDateUseCase,
    private val getAllNotificationListUseCase: GetAllNotificationListUseCase
) : ViewModel() {

    /**
     * Each BFResult from the push-device use case is passed on unchanged, so collectors see
     * whatever states it reports.
     */
    private val _updatePushDevice: MutableSharedFlow<BFResult<BFResponse<UpdatePushDevice>>> = MutableSharedFlow()
    val updatePushDevice: SharedFlow<BFResult<BFResponse<UpdatePushDevice>>> = _updatePushDevice.asSharedFlow()

    private val _notificationList: MutableSharedFlow<List<Notification>> = MutableSharedFlow()
    val notificationList: SharedFlow<List<Notification>> = _notificationList.asSharedFlow()

    /**
     * Signals a load that returned no notifications, and Unit carries no data.
     */
    private val _emptyNotificationList: MutableSharedFlow<Unit> = MutableSharedFlow()
    val emptyNotificationList: SharedFlow<Unit> = _emptyNotificationList.asSharedFlow()


    /**
     * Repeated calls start independent coroutines, so their results can interleave on
     * updatePushDevice.
     */
    fun updatePushDevice(
        deviceToken: String,
        pushActive: String,
        pushType: String,
    ) {
        viewModelScope.launch {
            postUpdatePushDeviceUseCase(
                UpdatePushDeviceParameter(deviceToken, pushActive, pushType)
            ).collect {
                _updatePushDevice.emit(it)
            }
        }
    }

    fun getNotificationList() {
        // The cutoff is now minus 2,592,000,000 ms (30 × 86,400,000). Each value of the delete
        // flow loads the list once, after the delete has run.
        viewModelScope.launch {
            // Removes notifications older than 30 days, then loads the remaining ones
            deleteNotificationWhereDateUseCase.invoke(System.currentTimeMillis() - (30.days.inWholeMilliseconds))
                .flatMapConcat { getAllNotificationListUseCase.invoke(Unit) }
                .collect {
                    // A load goes to exactly one of the two flows: if pruning leaves zero rows,
                    // the UI gets Unit on emptyNotificationList, not an empty list.
                    if(it.isNotEmpty()) _notificationList.emit(it) else _emptyNotificationList.emit(Unit)
                }
        }
    }
}
