/*
 * Collects strings from a flow and opens the coin-charging web view for each one, passing the
 * emitted value along.
 */
package com.sybenex.android.buff.feature

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFIntent
import com.sybenex.android.buff.core.preference.UserPreference
import kotlinx.coroutines.flow.FlowCollector

class ChargeUrlCollector(
  private val activity: MainActivity,
) : FlowCollector<String> {
  override suspend fun emit(value: String) {
    // The target URL is the stored home URL and charge URL joined as-is.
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
