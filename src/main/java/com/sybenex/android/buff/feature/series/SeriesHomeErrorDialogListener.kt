/*
 * Decides what the OK button of a series home error dialog retries, based on whether the error
 * came from the buy dialog.
 */
package com.sybenex.android.buff.feature.series

import android.content.DialogInterface

import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils

//  에러 팝업 매핑 핸들링 리스너(버튼에 따른)
class SeriesHomeErrorDialogListener(
    private val isBuyDialogFragment: Boolean,
    private val activity: SeriesHomeActivity
) : BFAlertDialogUtils.OnBFDialogListener {

    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        //  구매 다이얼로그에서 발생한 경우 구매 절차 재확인
        if (isBuyDialogFragment)
                activity.buyViewModel.checkBuyProcess(
                    activity.seriesViewModel.seriesIdx,
                    activity.buyViewModel.episodeIdx
                )
        else {
            // Sets offset back to 0 and raises isUpdateSeriesInfo before the reload, so the series
            // home data is fetched again from the start.
            activity.seriesViewModel.offset = 0
            activity.isUpdateSeriesInfo = true
            activity.seriesViewModel.loadSeriesHomeData()
        }

        return super.onClickOk(dialog, which)
    }
}
