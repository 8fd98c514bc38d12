package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.UserInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards every user info result as is, failures included.
 */
private class UserInfoCollector(private val model: SeriesHomeViewModel):  FlowCollector<BFResult<BFResponse<UserInfo>>> {
    override suspend fun emit(value: BFResult<BFResponse<UserInfo>>) {
        model._userInfo.emit(value)
    }

}
