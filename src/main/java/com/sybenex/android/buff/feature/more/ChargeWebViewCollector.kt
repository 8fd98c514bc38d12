/*
 * Opens the coin-charging web view for each emitted string, using URLs held in UserPreference.
 */
package com.sybenex.android.buff.feature.more

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFIntent
import com.sybenex.android.buff.core.preference.UserPreference

import kotlinx.coroutines.flow.FlowCollector

class ChargeWebViewCollector(private val activity: NotiWebViewActivity) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // The URL is the home URL joined directly to the charge path with no separator, the
        // emitted value is the fifth argument, and the title is the coin-charging string.
        BFIntent.startBFWebViewActivity(activity, null, UserPreference.getHomeUrl(activity) + UserPreference.getChargeUrl(activity), activity.getString(R.string.coin_charging_title), value, true)
    }
}
