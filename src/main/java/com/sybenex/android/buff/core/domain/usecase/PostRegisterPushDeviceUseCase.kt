/*
 * Registers a push device by passing the encrypted device token and an error message from
 * RegisterPushDeviceParameter to CommonRepository.postRegisterPushDevice.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.CommonRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.RegisterPushDevice
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class PostRegisterPushDeviceUseCase @Inject constructor(val repository: CommonRepository) :
    FlowUseCase<RegisterPushDeviceParameter, BFResult<BFResponse<RegisterPushDevice>>>() {
    /**
     * The two values are passed by position, so the repository's first parameter receives the
     * token and the second receives the error message; if the two signatures were reordered and
     * the types matched, the values would swap without any compile error.
     */
    override fun execute(parameters: RegisterPushDeviceParameter): Flow<BFResult<BFResponse<RegisterPushDevice>>> = repository.postRegisterPushDevice(
        parameters.encryptDeviceToken,
        parameters.errorMessage
    )
}
