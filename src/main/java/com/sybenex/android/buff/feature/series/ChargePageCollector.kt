/*
 * Opens the coin charging page in the app's web view activity each time the flow emits a string.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFIntent
import com.sybenex.android.buff.core.preference.UserPreference
import kotlinx.coroutines.flow.FlowCollector

internal class ChargePageCollector(
    private val activity: SelectBuyCheckActivity
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // The URL is the stored home URL with the stored charge path appended, and the emitted
        // value is passed as the fifth argument.
        BFIntent.startBFWebViewActivity(
            activity,
            null,
            UserPreference.getHomeUrl(activity) + UserPreference.getChargeUrl(activity),
            activity.getString(R.string.coin_charging_title),
            value,
            true
        )
    }
}
