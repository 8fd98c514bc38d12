package com.sybenex.android.buff.feature.my

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFIntent
import com.sybenex.android.buff.core.preference.UserPreference
import kotlinx.coroutines.flow.FlowCollector

/**
 * 코인 충전 이벤트를 전달받아 충전 WebView 화면으로 전환하는 collector.
 *
 * - 전달받은 값과 함께 BFWebViewActivity를 띄웁니다.
 *
 * @param activity 코인 내역 Activity
 */
internal class ChargingWebCollector(
    private val activity: MyCoinHistoryActivity
) : FlowCollector<String> {
    /**
     * The two URL parts are joined with no separator, so "A/" and "charge" give "A/charge". The
     * emitted string is passed through unchanged.
     */
    override suspend fun emit(value: String) {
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
