/*
 * Loads the terms agreement through one injected data source and returns its flow unchanged;
 * postAgreement takes no arguments, so nothing from the caller shapes the request.
 */
package com.sybenex.android.buff.core.data.repository

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.datasource.RemoteTermsDataSource
import com.sybenex.android.buff.core.model.Agreement
import com.sybenex.android.buff.core.model.BFResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class TermsRepository @Inject constructor(
    private val remoteTermsDataSource: RemoteTermsDataSource
) {

    /**
     * 약관 조회 API
     */
    fun postAgreement(): Flow<BFResult<BFResponse<Agreement>>> =
        remoteTermsDataSource.postAgreement()
}
