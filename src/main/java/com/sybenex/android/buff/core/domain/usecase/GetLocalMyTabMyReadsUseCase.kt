/*
 * Reads the locally held My tab read list from MyRepository; no input is needed, so execute takes
 * Unit and only forwards the call.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.data.repository.MyRepository
import com.sybenex.android.buff.core.model.MyRead
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetLocalMyTabMyReadsUseCase @Inject constructor(
    private val repository: MyRepository
) : FlowUseCase<Unit, List<MyRead>>() {
    override fun execute(parameters: Unit): Flow<List<MyRead>> =
        repository.getLocalMyTabMyReads()
}
