package com.sybenex.android.buff.feature.my

import kotlinx.coroutines.flow.FlowCollector

/**
 * InfoApp 갱신 요청 이벤트를 수신하는 collector.
 *
 * - BaseViewModel에 앱 정보(getInfoApp) 재조회를 요청합니다.
 *
 * @param activity 코인 내역 Activity
 */
internal class InfoAppCollector(
    private val activity: MyCoinHistoryActivity
) : FlowCollector<Unit> {
    /**
     * Every emission sends a new app info request, with no deduplication.
     */
    override suspend fun emit(value: Unit) {
        activity.baseViewModel.getInfoApp()
    }
}
