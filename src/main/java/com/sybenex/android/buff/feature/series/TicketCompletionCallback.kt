package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFBuyUtils

//  이용권 발급 완료 팝업 확인 처리
class TicketCompletionCallback(
    private val isBuyDialogFragment: Boolean,
    private val activity: SeriesHomeActivity
    ) : BFBuyUtils.OnTicketIssuanceCompletedPopupCallback {
    /**
     * Same branching as SeriesHomeErrorDialogListener, but this reload passes isLoading = true.
     */
    override fun onClickOk() {
        //  구매 다이얼로그에서 발생한 경우 구매 절차 재확인
        if (isBuyDialogFragment) {
            activity.buyViewModel.checkBuyProcess(
                activity.seriesViewModel.seriesIdx,
                activity.buyViewModel.episodeIdx
            )
        } else {
            //  시리즈 홈 정보 다시 불러오기
            activity.seriesViewModel.offset = 0
            activity.isUpdateSeriesInfo = true
            activity.seriesViewModel.loadSeriesHomeData(isFirst = true)
        }
    }
}
