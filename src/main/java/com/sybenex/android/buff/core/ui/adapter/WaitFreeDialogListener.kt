/*
 * Fills the custom wait-free dialog body once its stub is inflated, showing the series rules, the
 * user's usable ticket count and a progress bar toward the next ticket. onInit stores the dialog
 * in the shared reference, registers the inflate listener and then inflates the stub, so the
 * listener runs during that inflate call. All values come from the adapter's seriesInfo and
 * ticket, and with no seriesInfo the body is left unfilled.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog
import com.sybenex.android.buff.databinding.LayoutDialogCustomWaitfreeDescriptionItemBinding

import kotlin.jvm.internal.Ref
import kotlin.math.floor

internal class WaitFreeDialogListener(
    private val dialogView: Ref.ObjectRef<DefaultDialog>,
    private val adapter : SeriesHomeAdapter
) : BFAlertDialogUtils.OnBFDialogListener {
    override fun onInit(defaultDialog: DefaultDialog) {
        super.onInit(defaultDialog)
        dialogView.element = defaultDialog
        dialogView.element?.let { dialog ->
            dialog.dialogStub?.apply {
                // The listener must be set before the inflate call at the end of onInit, or the
                // bound texts would never be written.
                setOnInflateListener { _, _
                    ->
                    with((binding as? LayoutDialogCustomWaitfreeDescriptionItemBinding)) {
                        adapter.seriesInfo?.let { series ->
                            this?.waitfreeDialogTitleTextView?.text = "${series.saleWaitFreePeriodHour}시간마다 ${series.saleWaitFreePeriodTicketCount}장씩 사용 가능"
                            // unit is null only when the adapter has no ticket; the trailing Unit
                            // makes it non-null in every other case.
                            var unit = adapter.ticket?.let {
                                if (this != null) {
                                    waitfreeUsableTicketTextView.text =
                                        "사용 가능 이용권 ${it.waitFree.userTicket?.usableCount ?: 0}장"
                                }
                                // With at least one usable ticket the bar is full, and a missing
                                // user ticket counts as zero.
                                if ((it.waitFree.userTicket?.usableCount ?: 0) > 0) {
                                    if (this != null) {
                                        waitFreeProgressBarTextView.text = "지금 사용 가능!"
                                    }
                                    (this?.waitfreeProgressBar?.layoutParams as ConstraintLayout.LayoutParams). matchConstraintPercentWidth = 1f
                                } else {
                                    if (this != null) {
                                        waitFreeProgressBarTextView.text = BFUtils.convertRemainTimeText(
                                            it.waitFree.userTicket?.remainGiveTime ?: 0,
                                            it.waitFree.userTicket?.usedCount ?: 0
                                        )
                                    }
                                    // The bar shows elapsed progress: with periodHour 24, maxTime
                                    // is 86400, and a remaining time of 21600 gives 25, so the
                                    // width is 0.75.
                                    val time = it.waitFree.userTicket?.remainGiveTime ?: 0
                                    it.waitFree.gettableTicket?.let { table ->
                                        val maxTime = table.periodHour * 3600
                                        (this?.waitfreeProgressBar?.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth =
                                            (100f - floor((time * 100 / maxTime).toDouble()).toFloat()) / 100F
                                        // requestLayout applies the changed percent width; without
                                        // gettableTicket the bar keeps its current width.
                                        this?.waitfreeProgressBar!!.requestLayout()
                                    }
                                }
                                Unit
                            }
                            // Without ticket data, the usable count line is hidden.
                            if (unit == null) {
                                this?.waitfreeUsableTicketTextView?.visibility = View.GONE
                            }
                            // The three rule views are filled in order: the one-ticket charge
                            // limit, the rental days and the blocked recent episode count.
                            this?.apply {
                                listOf(WaitFreeT1Content,WaitFreeT2Content,WaitFreeT3Content)
                                    .zip(listOf(
                                        "해당 이용권은 최대 1장만 충전 가능합니다.",
                                        "해당 이용권은 ${series.saleRentalDays}일 동안 감상할 수 있는 대여권입니다.",
                                        "최신 ${series.saleWaitFreeBlockRecentCount}화는 모아무 이용권으로 감상할 수 없습니다."
                                    ))
                                    .forEach { (content, text) ->
                                        content.text = text
                                    }
                            }
                        }
                    }
                }
            }
            dialog.dialogStub?.viewStub?.inflate()
        }
    }
}
