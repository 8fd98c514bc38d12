/*
 * Forwards the whole seriesIdxList to repository.removeLocalMyReads unchanged, so an empty or
 * duplicate-filled list reaches the repository as it is.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.data.repository.MyReadRepository
import javax.inject.Inject

class RemoveLocalMyReadsUseCase @Inject constructor(val repository: MyReadRepository) :
    FlowUseCase<List<Int>, Unit>() {
    override fun execute(seriesIdxList: List<Int>) = repository.removeLocalMyReads(seriesIdxList)
}
