/*
 * Sends a newly built CoinRefresh event through EventBus on every call; the function is
 * file-private.
 */
package com.sybenex.android.buff.feature.common

import com.sybenex.android.buff.eventbus.CoinRefresh
import com.sybenex.android.buff.eventbus.EventBus

private suspend fun BFWebViewActivity.coinRefreshOnBackPressed3() {
    EventBus.publish(CoinRefresh())
}
