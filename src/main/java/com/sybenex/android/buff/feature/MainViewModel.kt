/*
 * Sends push-notification settings for this device to the server and reports each result to the
 * screen. Every request encrypts the stored FCM registration id, passes it to
 * PostUpdatePushDeviceUseCase, and collects the flow that comes back inside viewModelScope. When a
 * result is a success, the matching flags are written to UserPreference before the result is
 * emitted, so anything that reads the preferences on that emission already sees the new values.
 * syncPushStatus sends nothing itself: it compares those stored flags with the server config and
 * picks between two caller callbacks.
 */
package com.sybenex.android.buff.feature

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.domain.usecase.PostUpdatePushDeviceUseCase
import com.sybenex.android.buff.core.domain.usecase.UpdatePushDeviceParameter
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Info
import com.sybenex.android.buff.core.model.PushNotificationParams
import com.sybenex.android.buff.core.model.UpdatePushDevice
import com.sybenex.android.buff.core.preference.DevicePreference
import com.sybenex.android.buff.core.preference.UserPreference
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class MainViewModel @Inject constructor(
    val postUpdatePushDeviceUseCase: PostUpdatePushDeviceUseCase
) : ViewModel() {

    /**
     * Kept only in memory, so every new instance starts at "0". It is separate from the night flag
     * stored in UserPreference, and no method here reads it.
     */
    private var _night = "0"

    val night: String
        get() = _night

    fun setNightPushState(state: String) {
        _night = state
    }

    /**
     * There is no replay or buffer. A result emitted while nothing is collecting is dropped, and a
     * late collector sees only later results.
     */
    private val _updatePushDeviceResponse = MutableSharedFlow<BFResult<BFResponse<UpdatePushDevice>>>()
    private val updatePushDeviceResponseFlow = _updatePushDeviceResponse.asSharedFlow()
    val updatePushDeviceResponse: SharedFlow<BFResult<BFResponse<UpdatePushDevice>>>
        get() = updatePushDeviceResponseFlow

    private val _syncPushDeviceResponse = MutableSharedFlow<BFResult<BFResponse<UpdatePushDevice>>>()
    private val syncPushDeviceResponseFlow = _syncPushDeviceResponse.asSharedFlow()
    val syncPushDeviceResponse: SharedFlow<BFResult<BFResponse<UpdatePushDevice>>>
        get() = syncPushDeviceResponseFlow

    /**
     * The Int is the buffUserStatusCode given to updatePushDevice, passed back unchanged beside
     * the result.
     */
    private val _showPromotionAndNightPushMessage = MutableSharedFlow<Pair<Int, BFResult<BFResponse<UpdatePushDevice>>>>()
    private val showPromotionAndNightPushMessageFlow = _showPromotionAndNightPushMessage.asSharedFlow()
    val showPromotionAndNightPushMessage: SharedFlow<Pair<Int, BFResult<BFResponse<UpdatePushDevice>>>>
        get() = showPromotionAndNightPushMessageFlow


    fun updateInterestToonPushDevice(context: Context) {
        // A missing registration id is replaced by the literal "empty", which is then encrypted
        // and sent like a real id.
        val registrationId = DevicePreference.getFcmRegistrationId(context) ?: "empty"
        // A null result from encryption stops the request before it starts. Nothing is sent or
        // emitted.
        val encryptToken = BFUtils.getBFEncryptAESCBC(context, registrationId)
        // This runs only while the interest-toon flag has never been stored. Once the server
        // accepts it the flag becomes "1", so later calls send nothing.
        if(UserPreference.getInterestToonPushActive(context) == null
            && encryptToken != null){
            // Each call starts its own coroutine, so two quick calls can send two requests.
            // Collection is cancelled when the ViewModel is cleared.
            viewModelScope.launch {
                postUpdatePushDeviceUseCase.invoke(
                    UpdatePushDeviceParameter(
                        deviceToken = encryptToken,
                        pushActive = PushNotificationParams.PUSH_PARAMS_ACTIVE_ON,
                        pushType = PushNotificationParams.PUSH_PARAMS_TYPE_INTEREST_TOON
                    )
                ).collect {
                    // A success is stored before it is emitted, so collectors already see it;
                    // a failure leaves the flag unset, so the registration is sent again.
                    if (it is BFResult.Success) UserPreference.setInterestToonPushActive(context, "1")
                    _updatePushDeviceResponse.emit(it)
                }
            }
        }
    }


    // Compares the locally stored push settings with the server's and either continues or retries
    fun syncPushStatus(context: Context,
                       response: Info?,
                       buffUserStatusCode: Int,
                       onRetryEvent: () -> Unit,
                       onCallWelcomeEvent: (Int) -> Unit
                       ) {
        // Each value is null only while that flag has never been stored.
        val localPromotionStatus =
            if(UserPreference.getPromotionPushActive(context) != null) UserPreference.getPromotionPushActive(context) else null
        val localInterestStatus =
            if(UserPreference.getInterestToonPushActive(context) != null) UserPreference.getInterestToonPushActive(context) else null
        val localNightStatus =
            if(UserPreference.getNightPushActive(context) != null) UserPreference.getNightPushActive(context) else null

        // A missing response, config or pushType counts as "0", and only an explicit true gives
        // "1". With a null response, all three server values are "0".
        val promotionStatus =
            if(response?.config?.pushType?.event == true) "1" else "0"
        val interestStatus =
            if(response?.config?.pushType?.toon == true) "1" else "0"
        val nightStatus =
            if(response?.config?.pushType?.night == true) "1" else "0"

        // If any local flag is still null, neither callback runs. Example: local "1","1","0"
        // against server event=true, toon=true, night=false calls
        // onCallWelcomeEvent(buffUserStatusCode). A stored night "1" against night=false calls
        // onRetryEvent instead.
        if(localPromotionStatus != null && localInterestStatus != null && localNightStatus != null){
            if(localPromotionStatus == promotionStatus
                && localInterestStatus == interestStatus
                && localNightStatus == nightStatus){
                onCallWelcomeEvent(buffUserStatusCode)
            } else {
                onRetryEvent()
            }
        }
    }

    /**
     * Only pushActive and pushType go to the server. interest, event and night are stored locally
     * as given on success, and nothing checks that they agree with what was sent.
     */
    fun syncPushDevice(
        context: Context,
        pushActive: String,
        pushType: String,
        interest: String,
        event: String,
        night: String
    ) {
        val registrationId = DevicePreference.getFcmRegistrationId(context) ?: "empty"
        val encryptToken = BFUtils.getBFEncryptAESCBC(context, registrationId)
        if( encryptToken != null){
            viewModelScope.launch {
                postUpdatePushDeviceUseCase.invoke(
                    UpdatePushDeviceParameter(
                        deviceToken = encryptToken,
                        pushActive = pushActive,
                        pushType = pushType
                    )
                ).collect {
                    // All three flags are stored before the result is emitted, once the server
                    // accepts them; a loading or failed result leaves them as they were.
                    if (it is BFResult.Success) {
                        UserPreference.setInterestToonPushActive(context, interest)
                        UserPreference.setPromotionPushActive(context, event)
                        UserPreference.setNightPushActive(context, night)
                    }
                    _syncPushDeviceResponse.emit(it)
                }
            }
        }
    }

    /**
     * buffUserStatusCode plays no part in the request. It is only carried into the emitted pair so
     * the collector knows which state the message belongs to.
     */
    fun updatePushDevice(context: Context,
                         pushActive: String,
                         pushType: String,
                         event: String,
                         night: String,
                         buffUserStatusCode : Int){
        val registrationId = DevicePreference.getFcmRegistrationId(context) ?: "empty"
        val encryptToken = BFUtils.getBFEncryptAESCBC(context, registrationId)
        if( encryptToken != null){
            viewModelScope.launch {
                postUpdatePushDeviceUseCase.invoke(
                    UpdatePushDeviceParameter(
                        deviceToken = encryptToken,
                        pushActive = pushActive,
                        pushType = pushType
                    )
                ).collect {
                    // The interest-toon flag is not touched here, unlike in syncPushDevice. The
                    // other two are stored only once the server accepts them.
                    if (it is BFResult.Success) {
                        UserPreference.setPromotionPushActive(context, event)
                        UserPreference.setNightPushActive(context, night)
                    }
                    _showPromotionAndNightPushMessage.emit(Pair(buffUserStatusCode, it))
                }
            }
        }
    }



    /**
     * Builds the ViewModel with a use case passed in by hand, as an alternative to the injected
     * constructor.
     */
    class MainViewModelFactory(private val postUpdatePushDeviceUseCase: PostUpdatePushDeviceUseCase) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // This holds for MainViewModel and for any of its supertypes. A request for ViewModel
            // itself therefore also receives a MainViewModel, and the cast below matches.
            return if (modelClass.isAssignableFrom(MainViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                MainViewModel(postUpdatePushDeviceUseCase) as T
            } else {
                // Any unrelated class fails here instead of being created.
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }

}
