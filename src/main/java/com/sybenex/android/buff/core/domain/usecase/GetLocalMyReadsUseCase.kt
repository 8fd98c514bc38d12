/*
 * Returns the locally stored read list for one series type string from MyReadRepository, as a Flow
 * of plain MyRead lists.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.data.repository.MyReadRepository
import com.sybenex.android.buff.core.model.MyRead
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetLocalMyReadsUseCase @Inject constructor(
    val repository: MyReadRepository
) : FlowUseCase<String, List<MyRead>>() {
    /**
     * The string is passed unchanged, so an empty or unknown type reaches the repository as given.
     */
    override fun execute(seriesType: String): Flow<List<MyRead>> =
        repository.getLocalMyReads(seriesType)
}
