/*
 * Opens the coin-charging page in the app's web view activity each time a value arrives.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFIntent
import com.sybenex.android.buff.core.preference.UserPreference
import kotlinx.coroutines.flow.FlowCollector

internal class ChargeUrlObserver(private val activity: SelectBuyActivity) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        // The URL joins the stored home URL and charge path; the emitted string passes through
        // unchanged as the fifth argument, even when null.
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
