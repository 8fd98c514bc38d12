/*
 * Keeps the state of the viewer's continuous-viewing mode and builds the popup where the user
 * picks between buying and renting episodes before it starts. onShowRunPopup reads the episode's
 * sale codes and the usable wait-free ticket count. If the login check passes and the series sale
 * status is 1, it shows a dialog whose inflated layout is styled by selectedBuy, selectedRental,
 * disabledBuy and disabledRental. Those helpers and the button listeners share buyType and the two
 * clickable flags on this singleton, so their values carry over into the next popup. Confirming
 * sets isRunStarted and tints the remembered text view blue; runStop ends the mode and drops that
 * view.
 */
package com.sybenex.android.buff.core.common

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.model.Contents
import com.sybenex.android.buff.core.model.Ticket
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog
import com.sybenex.android.buff.databinding.LayoutViewerRunBinding

object BFRunBuyUtils {

    /**
     * Holds "buy" or "rental" as written by this object. A null or any other value makes the popup
     * pick a default from saleType instead of re-checking a previous choice.
     */
    var buyType: String? = null

    /**
     * Set true when the dialog is confirmed, and false on cancel and in runStop.
     */
    var isRunStarted: Boolean = false

    /**
     * Sale code of the last episode shown, or -1 when it is missing or after runStop. onClickOk
     * reads it after the dialog closes.
     */
    var saleType: Int = -1

    /**
     * Remembered so the dialog callbacks and runStop can recolour it without being passed the view
     * again.
     */
    private var mViewerRunTextView: AppCompatTextView? = null // 연속보기 textView
    /**
     * Set false by disabledBuy, and reset to true by any selected call without "click". Its value
     * survives between popups until such a reset.
     */
    internal var isBuyBtnClickable = true // 소장 버튼 활성화 여부
    /**
     * Set false by disabledRental, and reset the same way as isBuyBtnClickable. The rental click
     * listener ignores taps while it is false.
     */
    internal var isRentalBtnClickable = true // 대여 버튼 활성화 여부

    /**
     * Codes missing from contents become -1, which matches none of the 1/0 status checks, so the
     * buttons keep their layout defaults. Example: buyType null, saleType 2, buyStatus 1,
     * rentalStatus 0, ticketCount 0. The saleType branch sets "rental", then finds no tickets,
     * switches to "buy" and calls disabledRental.
     */
    fun onShowRunPopup(context: Context, viewerRunTextView: AppCompatTextView, contents: Contents?, ticketInfo: Ticket?, seriesIdx: Int? = 0, episodeIdx: Int? = 0) {
        // Stored on the object rather than locally because onClickOk checks it for code 3 when the
        // user confirms.
        saleType = contents?.episode?.saleType?.code ?: -1
        val buyStatus = contents?.episode?.saleBuyStatus ?: -1
        val rentalStatus = contents?.episode?.saleRentalStatus ?: -1
        val seriesSaleType = contents?.episode?.seriesSaleStatus?.code ?: -1
        // Defaults to 0 when any link is null. A positive count lets rental stay selectable even
        // when rentalStatus is 0.
        val ticketCount = ticketInfo?.waitFree?.userTicket?.usableCount ?: 0

        // Stored before the login check, so it is replaced even when no dialog is shown.
        mViewerRunTextView = viewerRunTextView

        // The dialog appears only if the login check returns true and the series sale code is
        // exactly 1. Otherwise the call just records saleType and the view.
        if (BFUtils.checkLoginPopup(context)) {
            if (seriesSaleType == 1) {
                BFAlertDialogUtils.show(
                    context,
                    R.layout.layout_viewer_run,
                    "",
                    "연속보기 시작",
                    "취소",
                    object : BFAlertDialogUtils.OnBFDialogListener {
                        // The inflate listener is attached here, before the stub is inflated at
                        // the end of onInit, so the styling runs as soon as the layout exists.
                        override fun onInit(defaultDialog: DefaultDialog) {
                            super.onInit(defaultDialog)
                            defaultDialog.dialogStub?.apply {
                                setOnInflateListener { _, _ ->
                                    if (binding is LayoutViewerRunBinding) {
                                        with(binding as LayoutViewerRunBinding) {
                                            // A previous choice in buyType is re-validated against
                                            // the current statuses. Only when there is none is the
                                            // default taken from saleType.
                                            when (buyType) {
                                                "buy" -> {
                                                    // With both statuses 1 the buy choice is kept. With
                                                    // rental unavailable, a positive ticket count still
                                                    // selects buy normally, which re-enables both
                                                    // buttons. Without tickets, rental is greyed out.
                                                    // With buy unavailable, the choice switches to
                                                    // rental.
                                                    if (buyStatus == 1 && rentalStatus == 1) {
                                                        // 구매 가능 , 대여 가능
                                                        buyType = "buy"
                                                        selectedBuy(context, this)
                                                    } else if (buyStatus == 1 && rentalStatus == 0) {
                                                        // 구매 가능, 대여 불가능
                                                        if (ticketCount > 0) {
                                                            buyType = "buy"
                                                            selectedBuy(context, this)
                                                        } else {
                                                            buyType = "buy"
                                                            disabledRental(context, this)
                                                        }
                                                    } else if (rentalStatus == 1 && buyStatus == 0) {
                                                        // 대여 가능, 구매 불가능
                                                        buyType = "rental"
                                                        disabledBuy(context, this)
                                                    }
                                                }
                                                "rental" -> {
                                                    if (buyStatus == 1 && rentalStatus == 1) {
                                                        buyType = "rental"
                                                        selectedRental(context, this)
                                                    } else if (buyStatus == 1 && rentalStatus == 0) {
                                                        // Tickets keep a rental choice valid even though
                                                        // rentalStatus is 0. Without them, the choice falls
                                                        // back to buy.
                                                        if (ticketCount > 0) {
                                                            buyType = "rental"
                                                            selectedRental(context, this)
                                                        } else {
                                                            buyType = "buy"
                                                            disabledRental(context, this)
                                                        }
                                                    } else if (rentalStatus == 1 && buyStatus == 0) {
                                                        buyType = "rental"
                                                        disabledBuy(context, this)
                                                    }
                                                }
                                                else -> {
                                                    // saleType 1 defaults to buy and saleType 2 or 3
                                                    // defaults to rental. Any other code styles nothing
                                                    // and leaves buyType as it was.
                                                    when (saleType) {
                                                        1 -> {
                                                            buyType = "buy"
                                                            if (buyStatus == 1 && rentalStatus == 1) {
                                                                selectedBuy(context, this)
                                                            } else if (buyStatus == 1 && rentalStatus == 0) {
                                                                disabledRental(context, this)
                                                            } else if (rentalStatus == 1 && buyStatus == 0) {
                                                                buyType = "rental"
                                                                disabledBuy(context, this)
                                                            }
                                                        }
                                                        2,
                                                        3 -> {
                                                            buyType = "rental"
                                                            if (buyStatus == 1 && rentalStatus == 1) {
                                                                selectedRental(context, this)
                                                            } else if (buyStatus == 1 && rentalStatus == 0) {
                                                                if (ticketCount > 0) {
                                                                    selectedRental(context, this)
                                                                } else {
                                                                    buyType = "buy"
                                                                    disabledRental(context, this)
                                                                }
                                                            } else if (rentalStatus == 1 && buyStatus == 0) {
                                                                disabledBuy(context, this)
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            // this@with is the layout binding. Passing "click"
                                            // keeps both flags as they are and greys the buy
                                            // button according to its own flag.
                                            viewerRunRentalButton.setOnClickListener {
                                                if (isRentalBtnClickable) {
                                                    buyType = "rental"
                                                    selectedRental(context, this@with ,"click")
                                                }
                                            }
                                            viewerRunBuyButton.setOnClickListener {
                                                if (isBuyBtnClickable) {
                                                    buyType = "buy"
                                                    selectedBuy(context, this@with ,"click")
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Inflating fires the listener registered above. Without this call,
                            // the styling and the click handlers would never be set up.
                            defaultDialog.dialogStub?.viewStub?.inflate()
                        }

                        // Marks the mode as started before logging, then returns whatever the base
                        // listener returns.
                        override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                            isRunStarted = true
                            mViewerRunTextView?.setTextColor(getColor(context, R.color.blue_400))
                            BFToast.show(context, "연속보기 모드가 시작됩니다.")
                            
                            // The ticket flag is set only for saleType 3 with tickets and a rental
                            // choice. Nothing in this object sets it back to false.
                            if (saleType == 3) {
                                if (ticketCount > 0 && buyType == "rental") {
                                    BFBuyUtils.isUsedMoaTicket = true
                                }
                            }

                            // The log is skipped when contents is null. Its key joins the indices
                            // with an underscore, for example series 12 and episode 3 give "12_3".
                            contents?.let {
                                BFMapLog.sendMapLog(context, "연속보기", "뷰어", "${seriesIdx}_$episodeIdx")
                            }
                            return super.onClickOk(dialog, which)
                        }

                        // Only the run flag and the text colour are reset. buyType and the
                        // clickable flags stay as the dialog left them.
                        override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
                            isRunStarted = false
                            mViewerRunTextView?.setTextColor(getColor(context, R.color.gray_50))
                            return super.onClickCancel(dialog, which)
                        }
                    })
            }
        }
    }

    /**
     * Resets saleType and the text view, but keeps buyType and the clickable flags for the next
     * popup.
     */
    fun runStop() {
        isRunStarted = false
        this@BFRunBuyUtils.saleType = -1
        // The safe call skips evaluating its argument when the view is null, so the !! runs only
        // on a non-null view. Calling runStop twice is therefore harmless.
        mViewerRunTextView?.setTextColor(getColor(mViewerRunTextView!!.context, R.color.gray_50))
        mViewerRunTextView = null
    }


    /**
     * Used by the dialog callbacks and runStop for the text view tint.
     */
    internal fun getColor(context: Context, color: Int): Int {
        return ContextCompat.getColor(context, color)
    }

    private fun getDrawable(context: Context, id: Int): Drawable? {
        return ContextCompat.getDrawable(context, id)
    }

    // 대여 비활성화
    internal  fun disabledRental(context: Context, binding: LayoutViewerRunBinding) {
        // Relabels and greys the rental button, blocks its listener and shows buy as selected.
        // buyType is left to the caller, which sets it to "buy" in every shown call.
        binding.viewerRunRentalButton.text = "대여 불가\n작품"
        binding.viewerRunRentalButton.setTextColor(ContextCompat.getColor(context, R.color.gray_200))
        binding.viewerRunRentalButton.background = ContextCompat.getDrawable(context, R.drawable.component_btn_toggle_l_default)
        isRentalBtnClickable = false
        binding.viewerRunBuyButton.setTextColor(ContextCompat.getColor(context, R.color.gray_50))
        binding.viewerRunBuyButton.background = ContextCompat.getDrawable(context, R.drawable.component_btn_toggle_l_select)
    }

    // 소장 비활성화
    internal  fun disabledBuy(context: Context, binding: LayoutViewerRunBinding) {
        // Mirror of disabledRental. It leaves isRentalBtnClickable untouched, so an earlier false
        // value stays in place.
        binding.viewerRunBuyButton.text = "소장 불가\n작품"
        binding.viewerRunBuyButton.setTextColor(ContextCompat.getColor(context, R.color.gray_200))
        binding.viewerRunBuyButton.background = ContextCompat.getDrawable(context, R.drawable.component_btn_toggle_l_default)
        isBuyBtnClickable = false
        binding.viewerRunRentalButton.setTextColor(ContextCompat.getColor(context, R.color.gray_50))
        binding.viewerRunRentalButton.background = ContextCompat.getDrawable(context, R.drawable.component_btn_toggle_l_select)
    }

    // 대여 선택
    internal  fun selectedRental(context: Context, binding: LayoutViewerRunBinding, state: String? = null) {
        // The rental button is always shown as selected. How the buy button looks and whether the
        // flags reset depends on state.
        binding.viewerRunRentalButton.setTextColor(ContextCompat.getColor(context, R.color.gray_50))
        binding.viewerRunRentalButton.background = ContextCompat.getDrawable(context, R.drawable.component_btn_toggle_l_select)
        // 버튼 선택시 입력값에 따른 색상변경
        state?.let {
            // For a user tap the flags are kept, so a disabled buy button stays blocked. Any other
            // state value, or a null one, treats the call as initial styling and re-enables both
            // buttons.
            when (it) {
                "click" -> {
                    // The text shade reflects availability: gray_200 for a blocked button and
                    // gray_50 otherwise. The background returns to the unselected toggle in both
                    // cases.
                    if (isBuyBtnClickable) {
                        binding.viewerRunBuyButton.setTextColor(ContextCompat.getColor(context, R.color.gray_50))
                        binding.viewerRunBuyButton.background =
                            ContextCompat.getDrawable(context, R.drawable.component_btn_toggle_l_default)
                    } else {
                        binding.viewerRunBuyButton.setTextColor(ContextCompat.getColor(context, R.color.gray_200))
                        binding.viewerRunBuyButton.background =
                            ContextCompat.getDrawable(context, R.drawable.component_btn_toggle_l_default)
                    }
                }
                else -> {
                    binding.viewerRunBuyButton.setTextColor(ContextCompat.getColor(context, R.color.gray_50))
                    binding.viewerRunBuyButton.background =
                        ContextCompat.getDrawable(context, R.drawable.component_btn_toggle_l_default)

                    // Clearing both flags here undoes a disabled state that may have been left
                    // over from an earlier popup.
                    isRentalBtnClickable = true
                    isBuyBtnClickable = true
                }
            }
        } ?: kotlin.run {
            // This is the null-state path used during dialog setup. It behaves the same as the
            // non-click branch.
            binding.viewerRunBuyButton.setTextColor(ContextCompat.getColor(context, R.color.gray_50))
            binding.viewerRunBuyButton.background = ContextCompat.getDrawable(context, R.drawable.component_btn_toggle_l_default)

            isRentalBtnClickable = true
            isBuyBtnClickable = true
        }

    }

    // 소장 선택
    internal  fun selectedBuy(context: Context, binding: LayoutViewerRunBinding, state: String? = null) {
        // Mirror of selectedRental with the two buttons swapped. The buy button is always shown as
        // selected.
        binding.viewerRunBuyButton.setTextColor(ContextCompat.getColor(context, R.color.gray_50))
        binding.viewerRunBuyButton.background = ContextCompat.getDrawable(context, R.drawable.component_btn_toggle_l_select)
        // 버튼 선택시 입력값에 따른 색상변경
        state?.let {
            when (it) {
                "click" -> {
                    // For a tap, the rental button's shade follows isRentalBtnClickable, so an
                    // unavailable rental stays visibly greyed.
                    if (isRentalBtnClickable) {
                        binding.viewerRunRentalButton.setTextColor(ContextCompat.getColor(context, R.color.gray_50))
                        binding.viewerRunRentalButton.background =
                            ContextCompat.getDrawable(context, R.drawable.component_btn_toggle_l_default)
                    } else {
                        binding.viewerRunRentalButton.setTextColor(ContextCompat.getColor(context, R.color.gray_200))
                        binding.viewerRunRentalButton.background =
                            ContextCompat.getDrawable(context, R.drawable.component_btn_toggle_l_default)
                    }
                }
                else -> {
                    binding.viewerRunRentalButton.setTextColor(ContextCompat.getColor(context, R.color.gray_50))
                    binding.viewerRunRentalButton.background =
                        ContextCompat.getDrawable(context, R.drawable.component_btn_toggle_l_default)

                    // Re-enables both buttons, so setup styling through this path clears earlier
                    // disabled flags.
                    isRentalBtnClickable = true
                    isBuyBtnClickable = true
                }
            }
        } ?: kotlin.run {
            // Reached when state is null, as in the setup calls from onShowRunPopup.
            binding.viewerRunRentalButton.setTextColor(ContextCompat.getColor(context, R.color.gray_50))
            binding.viewerRunRentalButton.background = ContextCompat.getDrawable(context, R.drawable.component_btn_toggle_l_default)

            isRentalBtnClickable = true
            isBuyBtnClickable = true
        }
    }
}
