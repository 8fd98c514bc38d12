/*
 * Applies the series detail result to the series home screen. The pair's first value says whether
 * loading has finished. A success stores the series, its sale state, index and sort type in the
 * view model, caches it in the database and hides the loading view. It then loads read history by
 * one of two paths depending on login state, and may request tickets and the first episode page.
 * An API error shows a dialog that closes the activity.
 */
package com.sybenex.android.buff.feature.series

import android.view.View
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.SeriesVO
import com.sybenex.android.buff.core.network.BFError
import com.sybenex.android.buff.core.preference.AccountPreference
import kotlinx.coroutines.flow.FlowCollector

class SeriesCollector(private val activity: SeriesHomeActivity) : FlowCollector<Pair<Boolean, BFResult<BFResponse<SeriesVO>>>> {
    override suspend fun emit(resultPair: Pair<Boolean, BFResult<BFResponse<SeriesVO>>>) {
        // This flag is passed to getTicketInfo and decides whether the episode list is requested
        // at the end of the success branch.
        val isLoadingFinish = resultPair.first
        val result = resultPair.second
        when (result) {
            is BFResult.Loading -> {
            }
            is BFResult.Success -> {
                result.data.result?.also {
                    val code = it.series.serialStatus.code
                    activity.seriesViewModel.series = it.series
                    // Only sale status code 2 clears isSale. Every other code keeps the series
                    // marked as on sale, which the ticket check below relies on.
                    activity.seriesViewModel.isSale = (it.series.saleStatus.code != 2)
                    activity.seriesViewModel.seriesIdx = activity.seriesViewModel.series?.idx ?: 0
                    // The sort type is chosen from the serial status code read above, after the
                    // series has been stored.
                    activity.seriesViewModel.initSortType(serialStatusCode = code)
                    activity.seriesViewModel.insertSeriesDB(it.series)
                    activity.binding.seriesHomeLoadingView.visibility = View.GONE
                    // A logged-in user gets read items through the database update path. A guest
                    // uses the initial read-list path instead.
                    if (AccountPreference.hasValidLoginSession()) {
                        activity.seriesViewModel.getReadItemUpdateSeriesDB(it)
                        if (it.series.saleType.code != 0 && activity.seriesViewModel.isSale) {//티켓 기능을 사용하는 경우에만 티켓을 가져오도록
                            activity.seriesViewModel.getTicketInfo(isLoadingFinish)
                        }
                    } else {
                        activity.seriesViewModel.getReadItemReadListFromInit(it)
                    }
                    // For example, with the flag false, series data and read history are still
                    // applied, but no episode page is requested here.
                    if (isLoadingFinish) {
                        activity.seriesViewModel.loadSeriesHomeEpisodeList()
                    }
                }
            }
            is BFResult.BFApiError -> {
                // The numeric code goes through a string and back to an int before it reaches the
                // dialog.
                activity.hideLoading()
                mutableListOf<String?>(result.code.toString(), result.message).apply {
                    // For code 300002, if no series has been stored yet, a fixed message replaces
                    // the server's message. In every case, closing the dialog finishes the
                    // activity through FinishOnDialogCallback.
                    BFError.showBFErrorDialog(activity, this[0]!!.toInt(), message = if (this[0] == "300002" && activity.seriesViewModel.series == null) {
                        "판매가 종료된 작품입니다.\n다시 확인해주세요."
                    } else {
                        this[1]
                    }, dialogErrorHandlingCallback = FinishOnDialogCallback(activity))
                }
            }
            else -> {
                activity.apply { baseViewModel.apiResultError(result) }
            }
        }
    }
}
