/*
 * Handles the user info response. A non-null result goes to setUserInfo, and every success then
 * calls getTicketSubscribeInfo. Other results go to apiResultError, and Loading is ignored.
 */
package com.sybenex.android.buff.feature.my

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFResult.Loading
import com.sybenex.android.buff.core.common.BFResult.Success
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.UserInfo
import kotlinx.coroutines.flow.FlowCollector

internal class UserInfoCollector(private val fragment: MyLoginFragment) :
        FlowCollector<BFResult<BFResponse<UserInfo>>> {
        override suspend fun emit(value: BFResult<BFResponse<UserInfo>>) {
            when (value) {
                is Loading -> {
                    // nothing to do while loading
                }
                is Success -> {
                    if (value.data.result != null) {
                        fragment.setUserInfo(value.data.result!!)
                    }
                    // This runs even without a result, so a success with null data still moves on
                    // to the ticket request.
                    fragment.myLoginViewModel.getTicketSubscribeInfo()
                }
                else -> {
                    fragment.baseViewModel.apiResultError(value)
                }
            }
        }
    }
