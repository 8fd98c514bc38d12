/*
 * Requests SimpleSeriesItem records for a list of Int values from the my read repository and
 * returns one flow for the whole list.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.MyReadRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.SimpleSeriesItem

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetSimpleSeriesInfoListUseCase @Inject constructor(
    val repository: MyReadRepository
) : FlowUseCase<List<Int>, BFResult<BFResponse<List<SimpleSeriesItem>>>>() {

    /**
     * The list is passed as given, so empty or duplicate entries reach getSimpleSeriesInfoList
     * unfiltered.
     */
    override fun execute(parameters: List<Int>):  Flow<BFResult<BFResponse<List<SimpleSeriesItem>>>> {
        return repository.getSimpleSeriesInfoList(
            parameters
        )
    }
}
