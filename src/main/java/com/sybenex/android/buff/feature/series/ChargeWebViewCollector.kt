/*
 * Each emitted string opens the coin-charging web view screen and passes the value to the launcher
 * unchanged.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFIntent
import com.sybenex.android.buff.core.preference.UserPreference
import kotlinx.coroutines.flow.FlowCollector

internal class ChargeWebViewCollector(private val activity: EpubViewerActivity) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        BFIntent.startBFWebViewActivity(
            activity,
            null,
            (UserPreference.getHomeUrl(activity)
                    + UserPreference.getChargeUrl(activity)),
            activity.getString(R.string.coin_charging_title),
            value,
            true
        )
    }
}
