/*
 * Opens the coin charging web view each time the flow emits a string, building the page URL by
 * joining the stored home URL with the stored charge path.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFIntent
import com.sybenex.android.buff.core.preference.UserPreference

import kotlinx.coroutines.flow.FlowCollector

class CoinChargeCollector(
    private val activity: SeriesHomeActivity,
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // The emitted string is passed through unchanged as the fifth argument.
        BFIntent.startBFWebViewActivity(
            activity,
            null,
            UserPreference.getHomeUrl(activity) + UserPreference.getChargeUrl(activity),
            activity.getString(R.string.coin_charging_title),
            value,
            true,
        )
    }
}
