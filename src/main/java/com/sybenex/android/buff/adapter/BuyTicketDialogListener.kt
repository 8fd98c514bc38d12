/*
 * Fills the wait-free ticket dialog from the series info and ticket held by SeriesHomeAdapter when
 * the dialog initializes. onInit first publishes the dialog through the shared Ref, then sets the
 * title, the usable ticket count and a progress bar showing how much of the charging period has
 * passed, and finally writes three notice lines. Nothing is filled when the adapter has no series
 * info, and without a ticket only the usable count row is hidden.
 */
package com.sybenex.android.buff.adapter

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import android.view.View

import com.sybenex.android.buff.R
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.dialog.DefaultDialog
import com.sybenex.android.buff.util.BFUtils

import kotlin.jvm.internal.Ref

class BuyTicketDialogListener(
    private val dialogView: Ref.ObjectRef<DefaultDialog>,
    private val adapter: SeriesHomeAdapter
  ) : BFAlertDialogUtils.OnBFDialogListener {
  override fun onInit(defaultDialog: DefaultDialog) {
    super.onInit(defaultDialog)
    // Code holding the same Ref can reach this dialog once init has run.
    dialogView.element = defaultDialog
    adapter.seriesInfo?.let { seriesInfo ->
      defaultDialog.findViewById<AppCompatTextView>(R.id.waitfreeDialogTitleTextView)
          .setText("${seriesInfo.saleWaitFreePeriodHour}시간마다 ${seriesInfo.saleWaitFreePeriodTicketCount}장씩 사용 가능")
      adapter.ticket?.let { ticket ->
        defaultDialog.findViewById<AppCompatTextView>(R.id.waitfreeUsableTicketTextView)
            .setText("사용 가능 이용권 ${ticket.waitFree.userTicket?.usableCount ?: 0}장")
        // With at least one usable ticket the bar is drawn full instead of showing a countdown.
        if ((ticket.waitFree.userTicket?.usableCount ?: 0) > 0) {
          defaultDialog.findViewById<AppCompatTextView>(R.id.waitFreeProgressBarTextView)
              .setText("지금 사용 가능!")
          (defaultDialog.findViewById<View>(R.id.waitfreeProgressBar).layoutParams as ConstraintLayout.LayoutParams)
              .matchConstraintPercentWidth = 1.0f
        } else {
          defaultDialog.findViewById<AppCompatTextView>(R.id.waitFreeProgressBarTextView).text =
              BFUtils.convertRemainTimeText(ticket.waitFree.userTicket?.remainGiveTime ?: 0,
                  ticket.waitFree.userTicket?.usedCount ?: 0)

          val remainTime = ticket.waitFree.userTicket?.remainGiveTime ?: 0
          // Precondition: gettableTicket and its periodHour must be non-null here, or the !!
          // throws.
          val period = ticket.waitFree.gettableTicket?.periodHour!!
          // Progress width is the elapsed share of the charging period (period is in hours, remain time in seconds)
          (defaultDialog.findViewById<View>(R.id.waitfreeProgressBar).layoutParams as ConstraintLayout.LayoutParams)
              .matchConstraintPercentWidth =
            (100 - Math.floor((remainTime * 100 / (period * 3600)).toDouble()).toFloat()) / 100
          // Setting a layout params field in place does not trigger layout by itself, so a pass is
          // requested.
          defaultDialog.findViewById<View>(R.id.waitfreeProgressBar).requestLayout()
        }

      } ?: run {
        defaultDialog.findViewById<AppCompatTextView>(R.id.waitfreeUsableTicketTextView).visibility = View.GONE
      }
      val waitFreeT1TextView =
        defaultDialog.findViewById<AppCompatTextView>(R.id.WaitFreeT1Content)
      val waitFreeT2TextView =
        defaultDialog.findViewById<AppCompatTextView>(R.id.WaitFreeT2Content)
      val waitFreeT3TextView =
        defaultDialog.findViewById<AppCompatTextView>(R.id.WaitFreeT3Content)
      val waitFreeList =
        listOf(waitFreeT1TextView, waitFreeT2TextView, waitFreeT3TextView)
      // The three texts map by index onto the three views above, so both lists must keep the same
      // length.
      listOf("해당 이용권은 최대 1장만 충전 가능합니다.",
          "해당 이용권은 ${seriesInfo.saleRentalDays}일 동안 감상할 수 있는 대여권입니다.",
          "최신 ${seriesInfo.saleWaitFreeBlockRecentCount}화는 모아무 이용권으로 감상할 수 없습니다.")
          .forEachIndexed { index, text ->
            waitFreeList[index].text = text
          }
    }
  }
}
