/*
 * Routes loaded reply pages, tagged with the request type, into the reply screen. INIT, REGISTER
 * and DELETE loads hand the whole response and type to setUiReComments. Any other type is treated
 * as a further page: it is appended to reCommentList and the adapter is redrawn. Any other
 * non-Loading result goes to the base error handler.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.ReComments
import kotlinx.coroutines.flow.FlowCollector

class ReCommentListCollector(
    private val activity: ReCommentActivity
) : FlowCollector<Pair<ReCommentActivity.ReCommentType, BFResult<BFResponse<ReComments>>>> {

    override suspend fun emit(value: Pair<ReCommentActivity.ReCommentType, BFResult<BFResponse<ReComments>>>) {
        when (val result = value.second) {
            is BFResult.Loading -> { }

            is BFResult.Success -> {
                when (value.first) {
                    ReCommentActivity.ReCommentType.INIT,
                    ReCommentActivity.ReCommentType.REGISTER,
                    ReCommentActivity.ReCommentType.DELETE -> {
                        activity.setUiReComments(result.data, value.first)
                    }
                    else -> {
                        // Paging: append the next page to the current list
                        result.data.result?.let {
                            // A null response body or reply list leaves both the list and the
                            // adapter untouched.
                            it.recomments?.let { recomments ->
                                activity.reCommentList.addAll(recomments)
                                activity.mAdapter?.notifyDataSetChanged()
                            }
                        }
                    }
                }

            }

            else -> {
                activity.baseViewModel.apiResultError(value.second)
            }
        }
    }
}
