/*
 * The result here is a bare List<Int> with no BFResult wrapper, unlike most use cases in this
 * package; the repository's flow for the given Int is returned directly.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.data.repository.SeriesHomeRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetReadListUseCase @Inject constructor(
    private val repository: SeriesHomeRepository
) : FlowUseCase<Int, List<Int>>() {

    override fun execute(parameters: Int): Flow<List<Int>> {
        return repository.getReadList(parameters)
    }
}
