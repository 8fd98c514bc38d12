package com.sybenex.android.buff.feature.my

import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.eventbus.CoinRefresh
import kotlinx.coroutines.flow.FlowCollector

/**
 * 코인 잔액 갱신(CoinRefresh) 이벤트를 수신하는 collector.
 *
 * - 로그인 상태인 경우에만 코인 잔액 재조회를 수행합니다.
 *
 * @param activity 코인 내역 Activity
 */
internal class CoinRefreshCollector(
    private val activity: MyCoinHistoryActivity
) : FlowCollector<CoinRefresh> {
    /**
     * The login check runs on each event, so refresh events that arrive while logged out are
     * dropped, not queued for later.
     */
    override suspend fun emit(value: CoinRefresh) {
        value.let {
            if (AccountPreference.hasValidLoginSession(activity)) {
                activity.myCoinHistoryViewModel.loadCoinBalance()
            }
        }
    }
}
