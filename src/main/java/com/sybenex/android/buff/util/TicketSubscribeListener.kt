/*
 * Fills the subscription result dialog with the series title, ticket type and count, and expiry
 * day, then reloads the episode once the user confirms.
 */
package com.sybenex.android.buff.util

import android.content.Context
import android.content.DialogInterface

import androidx.appcompat.widget.AppCompatTextView

import com.sybenex.android.buff.R
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.dialog.DefaultDialog
import com.sybenex.android.buff.model.vo.TicketSubscribe

/**
 * 시리즈 구독 등록 결과 다이얼로그 리스너 입니다.
 */
class TicketSubscribeListener(
    private val result: TicketSubscribe,
    private val context: Context,
    private val seriesIdx: Int,
    private val episodeIdx: Int
) : BFAlertDialogUtils.OnBFDialogListener {

    // 다이얼로그 뷰 초기화 처리
    override fun onInit(defaultDialog: DefaultDialog) {
        super.onInit(defaultDialog)

        // 내용 표기
        defaultDialog.findViewById<AppCompatTextView>(R.id.dialogSeriesTitleTextView).text =
            result.seriesTitle
        // The title joins the ticket order type's enum name, a space and the count. For a count of
        // 3, it reads as the name followed by "3장 발급".
        defaultDialog.findViewById<AppCompatTextView>(R.id.dialogResultTitleTextView).text =
            result.ticketOrderType.name + " " + result.giveTicketCount + "장 발급"
        // usableDt is parsed first, and the parsed value is then formatted as a day for the expiry
        // line.
        val date = BFDateUtils.parse(context, result.usableDt)
        defaultDialog.findViewById<AppCompatTextView>(R.id.dialogDateTimeTextView).text =
            "사용 기한 : " + BFDateUtils.formatByUnixTimeForDay(
                context,
                date
            )
    }

    // 확인 버튼 클릭 처리
    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        // Uses a safe call on the shared presenter, so no reload happens while it is null.
        BFBuyUtils.presenter?.requestEpisodeData(context, seriesIdx, episodeIdx)
        return super.onClickOk(dialog, which)
    }
}
