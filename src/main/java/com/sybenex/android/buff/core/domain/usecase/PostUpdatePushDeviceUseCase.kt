/*
 * Updates a push device by sending its token, push activation state and push type to
 * CommonRepository.postUpdatePushDevice.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.CommonRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.UpdatePushDevice
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class PostUpdatePushDeviceUseCase @Inject constructor(val repository: CommonRepository) :
    FlowUseCase<UpdatePushDeviceParameter, BFResult<BFResponse<UpdatePushDevice>>>() {
    /**
     * PostRegisterPushDeviceUseCase passes its values by position, but this call uses named
     * arguments for deviceToken, pushActive and pushType, so the order of the repository's
     * parameters does not affect which value goes where.
     */
    override fun execute(parameters: UpdatePushDeviceParameter): Flow<BFResult<BFResponse<UpdatePushDevice>>> = repository.postUpdatePushDevice(
        deviceToken = parameters.deviceToken,
        pushActive = parameters.pushActive,
        pushType = parameters.pushType,
    )
}
