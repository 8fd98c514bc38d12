/*
 * On each emission, opens the coin charging web view from the viewer activity and passes the
 * emitted string through as an argument.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFIntent
import com.sybenex.android.buff.core.preference.UserPreference
import kotlinx.coroutines.flow.FlowCollector

class ViewerOpenCoinChargingPageCollector(
    private val activity: ViewerActivity
) : FlowCollector<String> {
    override suspend fun emit(value: String) {

        // The page address is the stored home URL with the stored charge URL appended, and the
        // concatenation adds no separator.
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
