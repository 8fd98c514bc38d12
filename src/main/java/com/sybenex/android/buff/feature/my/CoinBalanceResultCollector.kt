package com.sybenex.android.buff.feature.my

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.CoinBalanceItem
import kotlinx.coroutines.flow.FlowCollector

/**
 * 코인 잔액 조회(coinBalanceResult) 결과 collector.
 *
 * - Loading: 별도 UI 표시 없음.
 * - Success: 잔액 아이템을 뷰모델에 반영하여 UI 갱신.
 * - 기타 에러: BaseViewModel을 통해 공통 에러 처리.
 *
 * @param activity 코인 내역 Activity
 */
internal class CoinBalanceResultCollector(
    private val activity: MyCoinHistoryActivity
) : FlowCollector<BFResult<BFResponse<List<CoinBalanceItem>>>> {
    override suspend fun emit(value: BFResult<BFResponse<List<CoinBalanceItem>>>) {
        // Only Success with a non-null result updates the view model; a Success with a null result
        // shows nothing and reports no error.
        when (value) {
            is BFResult.Loading -> {
            }
            is BFResult.Success -> value.data.result?.let {
                activity.myCoinHistoryViewModel.switchCoinBalance(it)
            }
            else -> {
                // Any result that is neither Loading nor Success goes to the shared error
                // handling.
                activity.baseViewModel.apiResultError(value)
            }
        }


    }
}
