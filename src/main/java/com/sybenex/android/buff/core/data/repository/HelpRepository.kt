/*
 * Loads one page of FAQ entries of a given type by passing faqType, offset and limit straight to
 * the remote data source. Nothing is cached or checked here.
 */
package com.sybenex.android.buff.core.data.repository

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.datasource.RemoteHelpDataSource
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Help

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class HelpRepository @Inject constructor(
    private val remoteHelpDataSource: RemoteHelpDataSource
) {
    fun getFAQ(
        faqType: Int,
        offset: Int,
        limit: Int
    ): Flow<BFResult<BFResponse<List<Help>>>> {
        return remoteHelpDataSource.getFAQ(faqType, offset, limit)
    }
}
