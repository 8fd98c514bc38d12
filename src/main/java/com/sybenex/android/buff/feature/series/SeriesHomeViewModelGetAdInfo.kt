/*
 * Sends an ad info request through the view model's use case, built from the stored user index and
 * ad id, then passes each response the flow emits to a handler that saves the returned ad values
 * to preferences.
 */
package com.sybenex.android.buff.feature.series

import android.content.Context

import com.sybenex.android.buff.core.domain.usecase.PostAdInfoParameter
import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.core.preference.UserPreference

import kotlinx.coroutines.flow.collectLatest

class SeriesHomeViewModelGetAdInfo(
    private val context: Context,
    private val model: SeriesHomeViewModel,
) {
    suspend operator fun invoke() {
        val userIdx = AccountPreference.getUserIdx(context)
        val adId = UserPreference.getAdId(context)
        val handler = SeriesHomeViewModelGetAdInfoResponseHandler(context)
        model.postAdInfoUseCase(
            PostAdInfoParameter(
                "YOUR_AD_CODE",
                userIdx,
                "1",
                adId
            )
        ).collectLatest { handler(it) }
    }
}
