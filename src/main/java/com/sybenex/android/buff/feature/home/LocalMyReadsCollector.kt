/*
 * Turns locally stored my-read records plus a fetched simple series list into MyReadItem rows and
 * hands them to the activity for display. Each emission pairs the local records with the fetch
 * result. Only a Success with a non-null result builds rows, one per local record in the same
 * order. Loading is ignored. Any other result dismisses the loading dialog, clears the more-lock
 * and passes the result to the shared error handler.
 */
package com.sybenex.android.buff.feature.home

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.BadgeCode
import com.sybenex.android.buff.core.model.EnumType
import com.sybenex.android.buff.core.model.MyRead
import com.sybenex.android.buff.core.model.MyReadItem
import com.sybenex.android.buff.core.model.SimpleSeriesItem
import kotlinx.coroutines.flow.FlowCollector

class LocalMyReadsCollector(private val myReadActivity: MyReadActivity) :
    FlowCollector<Pair<List<MyRead>, BFResult<BFResponse<List<SimpleSeriesItem>>>>> {
    override suspend fun emit(value: Pair<List<MyRead>, BFResult<BFResponse<List<SimpleSeriesItem>>>>) {
        val myRead = value.first
        val simpleList = value.second

        when (simpleList) {
            is BFResult.Loading -> {

            }
            is BFResult.Success -> {
                // A null result list skips the whole build, so showLocalMyReads is not called and
                // the screen stays as it was.
                simpleList.data.result?.let { simpleSeriesList ->
                    val myReadItems = arrayListOf<MyReadItem>().apply {
                        // Each record is matched against simpleSeriesList by a linear scan, so
                        // cost grows with both list sizes, and a duplicated seriesIdx in the
                        // fetched list is decided by its first entry. A null title becomes an
                        // empty string.
                        myRead.forEach { read ->
                            val type = when (read.seriesType) {
                                // Codes 0 and 1 map to webtoon and 2 and 3 to novel. Every other
                                // code, for example 5, maps to all. The raw code and this label
                                // together form the EnumType.
                                0,
                                1 -> "webtoon"
                                2,
                                3 -> "novel"
                                else -> {
                                    "all"
                                }
                            }
                            // The list holds at most one badge, the original badge. It is added
                            // only when isOriginal is true, so null and false both give an empty
                            // list.
                            val badges = arrayListOf<BadgeCode>().apply {
                                if (read.isOriginal == true) {
                                    add(
                                        BadgeCode(
                                            100005,
                                            myReadActivity.getString(R.string.str_common_badge_code_name_original),
                                            100
                                        )
                                    )
                                }
                            }
                            // One cover path fills all three image fields, and recentReadDt is the
                            // current time rather than the read time. isTodayUpdate is matched on seriesIdx, so
                            // a series missing from the fetched list counts as not updated.
                            add(
                                MyReadItem(
                                    seriesIdx = (read.seriesIdx),
                                    title = (if (read.title == null) "" else read.title.orEmpty()),
                                    homeImageUrl = (read.coverImgPath),
                                    listImageUrl = (read.coverImgPath),
                                    coverImgPath = (read.coverImgPath),
                                    saleType = (null),
                                    recentReadDt = (System.currentTimeMillis().toString()),
                                    serialStatus = (null),
                                    badgeCode = (badges),
                                    isWaitFree = (
                                        read.isWaitFree
                                            ?: false
                                        ),
                                    seriesType = (EnumType(read.seriesType, type)),
                                    isTodayUpdate = (
                                        simpleSeriesList.firstOrNull { simple ->
                                            simple.seriesIdx == read.seriesIdx
                                        }?.isTodayUpdate
                                            ?: false
                                        )
                                )
                            )
                        }
                    }
                    myReadActivity.showLocalMyReads(myReadItems)
                }
            }
            else -> {
                myReadActivity.loadingDialog?.dismiss()
                // Clears the more-lock flag so this failed request does not leave it set.
                myReadActivity.myReadViewModel.setIsMoreLock(false)
                myReadActivity.baseViewModel.apiResultError(simpleList)
            }
        }
    }
}
