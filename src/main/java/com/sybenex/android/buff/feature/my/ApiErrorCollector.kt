package com.sybenex.android.buff.feature.my

import kotlinx.coroutines.flow.FlowCollector

/**
 * API 호출 에러 메시지를 전달받아 팝업으로 표시하는 collector.
 *
 * @param activity 코인 내역 Activity
 */
internal class ApiErrorCollector(
    private val activity: MyCoinHistoryActivity
) : FlowCollector<List<String>> {
    /**
     * The list needs at least two entries, and the first must parse as Int, e.g. ["500", "msg"].
     * Otherwise this throws.
     */
    override suspend fun emit(value: List<String>) {
        activity.showBFApiErrorPopup(activity, value.get(0).toInt(), message = value.get(1))
    }
}
