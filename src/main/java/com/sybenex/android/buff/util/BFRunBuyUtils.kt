/*
 * Shows a "continuous viewing" confirmation dialog, lets the user choose between buying and
 * renting, and keeps that choice and the run state in singleton fields. onShowRunPopup reads the
 * episode's sale statuses and the user's wait-free ticket count. When the dialog initialises, it
 * picks a starting mode from the stored buyType, or from saleType if none is stored. It then
 * styles the two buttons through selectedBuy, selectedRental, disabledBuy and disabledRental,
 * which also set the clickability flags that the button listeners check. Confirming starts the
 * run, and cancelling or runStop ends it. runPrev and runNext pass purchases on to
 * BFBuyUtils.runBuyProcess.
 */
package com.sybenex.android.buff.util

import android.content.Context
import android.content.DialogInterface
import android.util.Log
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.sybenex.android.buff.R
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.dialog.DefaultDialog
import com.sybenex.android.buff.model.vo.Contents
import com.sybenex.android.buff.model.vo.Ticket

/**
 * A singleton, so every field below is shared by all callers and keeps its value between popups
 * until something overwrites it.
 */
object BFRunBuyUtils  {

    /* 연속보기 */
    private var mViewerRunTextView: AppCompatTextView? = null
    /**
     * Set to true by confirming the dialog, and to false by cancelling it or by runStop.
     */
    var isRunStarted: Boolean = false
    /**
     * Overwritten from the episode on every onShowRunPopup call, with -1 when any part of the
     * chain is null, and set back to -1 by runStop; onInit and onClickOk read it.
     */
    var saleType: Int = -1
    /**
     * The disabled* helpers set these flags to false, and the selected* helpers set both to true
     * except on a click; the button listeners ignore taps while the matching flag is false.
     */
    private var isBuyBtnClickable: Boolean = true
    private var isRentalBtnClickable: Boolean = true
    /**
     * Holds "buy", "rental" or null. runStop does not clear it, so the next popup starts from the
     * last choice rather than from saleType.
     */
    var buyType: String? = null

    /**
     * seriesIdx and episodeIdx are only used in the log call through toString, so a null passed
     * explicitly is sent as the text "null", not as 0.
     */
    fun onShowRunPopup(context: Context, viewerRunTextView: AppCompatTextView, contents: Contents?, ticketInfo: Ticket?, seriesIdx: Int? = 0, episodeIdx: Int? = 0) {
        // Get saleType from episode
        saleType = contents?.episode?.saleType?.code ?: -1
        // Get saleBuyStatus from episode : 시리즈 또는 에피소드에서 대여 또는 소장이 판매중이지 아닌지 판단
        val saleBuyStatus: Int = contents?.episode?.saleBuyStatus ?: -1
        // Get saleRentalStatus from episode : 시리즈 또는 에피소드에서 대여 또는 소장이 판매중이지 아닌지 판단
        val saleRentalStatus: Int = contents?.episode?.saleRentalStatus ?: -1
        // Get seriesSaleStatus from episode
        val seriesSaleStatus: Int = contents?.episode?.seriesSaleStatus?.code ?: -1
        // 기다리면 무료 티켓 사용 가능 수
        val userTicket: Ticket.WaitFreeInfo? = ticketInfo?.waitFree
        // Any missing link in ticketInfo.waitFree.userTicket gives 0, which the code treats as "no
        // usable ticket".
        val userUsableCount: Int = userTicket?.userTicket?.usableCount ?: 0

        // Stored before the login and sale check, so the held view is replaced even when no dialog
        // is shown.
        mViewerRunTextView = viewerRunTextView

        /* 로그인 상태이고 시리즈가 판매중(seriesSaleStatus)인 경우 연속보기 팝업 */
        if (BFUtils.checkLoginPopup(context) && seriesSaleStatus == 1) {
            BFAlertDialogUtils.show(
                context,
                R.layout.layout_viewer_run,
                "",
                "연속보기 시작",
                "취소",
                object : BFAlertDialogUtils.OnBFDialogListener {
                    override fun onInit(defaultDialog: DefaultDialog) {
                        super.onInit(defaultDialog)

                        // When an earlier choice exists, the code keeps it wherever the sale
                        // statuses allow. For example, with buyType "buy", saleBuyStatus 1,
                        // saleRentalStatus 0 and usableCount 0, the rental button is disabled and
                        // buy stays chosen. Status pairs not listed, such as both 0 or -1, leave
                        // the buttons unstyled and buyType unchanged.
                        if (buyType == "buy") {
                            /* 소장 */
                            if (saleBuyStatus == 1 && saleRentalStatus == 1) {
                                /* 소장과 대여 판매중 */
                                buyType = "buy"
                                // Both items are on sale, so buy is highlighted, rental is shown
                                // as a normal choice, and both flags become true.
                                selectedBuy(context, defaultDialog)
                            } else if (saleBuyStatus == 1 && saleRentalStatus == 0) {
                                /* 소장은 판매중 & 대여는 판매중 아님 & 무료보기 티켓 보유 */
                                if (userUsableCount > 0) {
                                    buyType = "buy"
                                    // Rental is not on sale here, but a usable ticket keeps both
                                    // buttons tappable rather than disabling rental.
                                    selectedBuy(context, defaultDialog)
                                } else {
                                    /* 대여 비활성화 */
                                    buyType = "buy"
                                    disabledRental(context, defaultDialog)
                                }
                            } else if (saleRentalStatus == 1 && saleBuyStatus == 0) { // 소장 판매중아님, 대여판매중
                                /* 대여 활성화 & 소장 비활성화*/
                                buyType = "rental"
                                // Only rental is on sale, so the stored "buy" choice is switched
                                // to "rental".
                                disabledBuy(context, defaultDialog)
                            }

                        } else if (buyType == "rental") {
                            /* 대여 */
                            if (saleBuyStatus == 1 && saleRentalStatus == 1) { // 소장과 대여 판매중
                                buyType = "rental"
                                // Both items are on sale, so the previous rental choice is kept.
                                selectedRental(context, defaultDialog)
                            } else if (saleBuyStatus == 1 && saleRentalStatus == 0) { // 소장은 판매중 & 대여는 판매중 아님 & 무료보기 티켓 보유
                                if (userUsableCount > 0) {
                                    buyType = "rental"
                                    // Rental stays selected even though saleRentalStatus is 0,
                                    // because the user holds at least one usable ticket.
                                    selectedRental(context, defaultDialog)
                                } else {
                                    /* 대여 비활성화 */
                                    buyType = "buy"
                                    // With no ticket and rental off sale, the choice falls back to
                                    // "buy" and the rental button is locked.
                                    disabledRental(context, defaultDialog)
                                }
                            } else if (saleRentalStatus == 1 && saleBuyStatus == 0) { // 소장 판매중아님, 대여판매중
                                /* 대여 활성화 & 소장 비활성화*/
                                buyType = "rental"
                                disabledBuy(context, defaultDialog)
                            }

                        } else {
                            // With no stored choice, saleType decides the default: 1 starts on
                            // buy, 2 or 3 start on rental, and any other value (including -1)
                            // styles nothing and leaves buyType null.
                            if (saleType == 1) {
                                /* 소장 */
                                buyType = "buy"
                                // Unlike the stored-choice branch, saleType 1 disables rental
                                // whenever it is off sale, whatever the user's ticket count.
                                if (saleBuyStatus == 1 && saleRentalStatus == 1) {
                                    /* 소장과 대여 판매중 */
                                    selectedBuy(context, defaultDialog)
                                } else if (saleBuyStatus == 1 && saleRentalStatus == 0) { // 대여 판매중아님, 소장판매중
                                    /* 대여 비활성화 */
                                    disabledRental(context, defaultDialog)
                                } else if (saleRentalStatus == 1 && saleBuyStatus == 0) { // 소장 판매중아님, 대여판매중
                                    /* 대여 활성화 & 소장 비활성화*/
                                    buyType = "rental"
                                    // Buy is off sale, so the default switches to rental.
                                    disabledBuy(context, defaultDialog)
                                }
                            } else if (saleType == 2 || saleType == 3) {
                                // Set before the status checks, so the disabledBuy case below
                                // needs no separate assignment.
                                buyType = "rental"
                                if (saleBuyStatus == 1 && saleRentalStatus == 1) {
                                    /* 소장과 대여 판매중 */
                                    selectedRental(context, defaultDialog)
                                } else if (saleBuyStatus == 1 && saleRentalStatus == 0) { // 대여 판매중아님, 소장판매중
                                    // For example, with saleType 3, saleRentalStatus 0 and
                                    // usableCount 2, rental is still selected. With usableCount 0,
                                    // the choice falls back to "buy" and rental is disabled.
                                    if (userUsableCount > 0) {
                                        selectedRental(context, defaultDialog)
                                    } else {
                                        /* 대여 비활성화 */
                                        buyType = "buy"
                                        disabledRental(context, defaultDialog)
                                    }
                                } else if (saleRentalStatus == 1 && saleBuyStatus == 0) { // 소장 판매중아님, 대여판매중
                                    /* 대여 활성화 & 소장 비활성화*/
                                    disabledBuy(context, defaultDialog)
                                }
                            }
                        }

                        /* 대여 */
                        defaultDialog.findViewById<AppCompatButton>(R.id.viewerRunRentalButton).setOnClickListener {
                            // Taps on a button locked by disabledRental do nothing, because the
                            // flag stays false until a selected* call made without "click" resets
                            // it.
                            if (isRentalBtnClickable) {
                                buyType = "rental"
                                // Passing "click" keeps both flags as they are, so a locked buy
                                // button stays grey and locked after the user switches to rental.
                                selectedRental(context, defaultDialog, "click")
                            }
                        }

                        /* 소장 */
                        defaultDialog.findViewById<AppCompatButton>(R.id.viewerRunBuyButton).setOnClickListener {
                            if (isBuyBtnClickable) {
                                buyType = "buy"
                                // Passing "click" keeps both flags as they are, so a locked rental
                                // button keeps its disabled look.
                                selectedBuy(context, defaultDialog, "click")
                            }
                        }
                    }

                    // Marks the run as started and colors the label, if one is still held, before
                    // showing the start toast.
                    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                        /* 확인 버튼 클릭 - 처리 */
                        isRunStarted = true
                        if (mViewerRunTextView != null) { mViewerRunTextView!!.setTextColor(getColor(context, R.color.cool_01)) }
                        BFToast.show(context, "연속보기 모드가 시작됩니다.")

                        // 티켓 사용여부. saleType 3 && 티켓 보유 && 대여 선택
                        if (saleType == 3 && userUsableCount > 0 && buyType == "rental") {
                            BFBuyUtils.usedMoaTicket = true
                        }

                        // A null index is sent as the text "null" here, because toString is called
                        // on the nullable value.
                        BFMapLog.sendMapLog(
                            context, "action_continue", "convenience", seriesIdx.toString(), episodeIdx.toString())
                        return super.onClickOk(dialog, which)
                    }

                    // Cancelling ends the run state but keeps buyType, so reopening the popup
                    // starts from the same choice.
                    override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
                        /* 취소 버튼 클릭 */
                        isRunStarted = false
                        if (mViewerRunTextView != null) { mViewerRunTextView!!.setTextColor(getColor(context, R.color.grey_10)) }
                        return super.onClickCancel(dialog, which) // cancel (닫기)
                    }

                    // These overrides only defer to the listener's default behaviour.
                    override fun onClickButtons(dialog: DialogInterface?, which: Int): Boolean {
                        return super.onClickButtons(dialog, which)
                    }

                    override fun onClickListItem(dialog: DialogInterface?, which: Int): Boolean {
                        return super.onClickListItem(dialog, which)
                    }

                    override fun onOpened() { super.onOpened() }
                })
        }
    }

    /* 연속보기 - 이전 회차 구매 */
    fun runPrev(context: Context, seriesIdx: Int?, episodeIdx: Int?, listener: BFBuyUtils.BFBuyListener) {
        // A null index becomes 0 before the purchase flow starts; runPrev and runNext differ only
        // in the debug log.
        BFBuyUtils.runBuyProcess(context, seriesIdx ?: 0, episodeIdx ?: 0, listener)
    }
    /* 연속보기 - 다음 회차 구매 */
    fun runNext(context: Context, seriesIdx: Int?, episodeIdx: Int?, listener: BFBuyUtils.BFBuyListener) {
        Log.d("Run", "Run, runNext(),  seriesIdx : $seriesIdx, episodeIdx : $episodeIdx")
        BFBuyUtils.runBuyProcess(context, seriesIdx ?: 0, episodeIdx ?: 0, listener)
    }
    /* 연속보기 - 중지 */
    fun runStop() {
        // Clears the run state and saleType, but not buyType or the two clickability flags.
        isRunStarted = false
        saleType = -1
        if (mViewerRunTextView != null) {
            // Uses the view's own context, since no context is passed in here.
            mViewerRunTextView!!.setTextColor(getColor(mViewerRunTextView!!.context, R.color.grey_10))
        }
        // After this, any dialog still open skips recoloring on OK or cancel, because it checks
        // for null first.
        mViewerRunTextView = null
    }

    /* getColor */
    private fun getColor(context: Context, color: Int): Int {
        return ContextCompat.getColor(context, color)
    }
    /**
     * Relabels and greys the rental button and locks it. The buy button is only recolored as
     * active, and isBuyBtnClickable is left unchanged.
     */
    private fun disabledRental(context: Context, defaultDialog: DefaultDialog) {
        /* 대여 - 비활성화 */
        defaultDialog.findViewById<AppCompatButton>(R.id.viewerRunRentalButton).text = "대여 불가\n작품"
        defaultDialog.findViewById<AppCompatButton>(R.id.viewerRunRentalButton).setTextColor(getColor(context, R.color.grey_08))
        defaultDialog.findViewById<AppCompatButton>(R.id.viewerRunRentalButton).setBackgroundColor(getColor(context, R.color.grey_05))
        isRentalBtnClickable = false
        /* 소장 - 활성화 */
        defaultDialog.findViewById<AppCompatButton>(R.id.viewerRunBuyButton).setTextColor(getColor(context, R.color.white))
        defaultDialog.findViewById<AppCompatButton>(R.id.viewerRunBuyButton).setBackgroundColor(getColor(context, R.color.cool_02))
    }
    /**
     * Mirror of disabledRental: buy is relabelled, greyed and locked, rental is recolored as
     * active, and isRentalBtnClickable is left unchanged.
     */
    private fun disabledBuy(context: Context, defaultDialog: DefaultDialog) {
        /* 소장 - 비활성화 */
        defaultDialog.findViewById<AppCompatButton>(R.id.viewerRunBuyButton).text = "소장 불가\n작품"
        defaultDialog.findViewById<AppCompatButton>(R.id.viewerRunBuyButton).setTextColor(getColor(context, R.color.grey_08))
        defaultDialog.findViewById<AppCompatButton>(R.id.viewerRunBuyButton).setBackgroundColor(getColor(context, R.color.grey_05))
        isBuyBtnClickable = false

        /* 대여 - 활성화 */
        defaultDialog.findViewById<AppCompatButton>(R.id.viewerRunRentalButton).setTextColor(getColor(context, R.color.white))
        defaultDialog.findViewById<AppCompatButton>(R.id.viewerRunRentalButton).setBackgroundColor(getColor(context, R.color.cool_02))
    }
    /**
     * Highlights rental. A null state, or any value other than "click", shows buy as a normal
     * choice and unlocks both buttons. With "click", buy keeps its locked or unlocked look
     * according to isBuyBtnClickable.
     */
    private fun selectedRental(context: Context, defaultDialog: DefaultDialog, state: String? = null) {
        defaultDialog.findViewById<AppCompatButton>(R.id.viewerRunRentalButton).setTextColor(getColor(context, R.color.white))
        defaultDialog.findViewById<AppCompatButton>(R.id.viewerRunRentalButton).setBackgroundColor(getColor(context, R.color.cool_02))

        if (state == null) {
            defaultDialog.findViewById<AppCompatButton>(R.id.viewerRunBuyButton).setTextColor(getColor(context, R.color.grey_10))
            defaultDialog.findViewById<AppCompatButton>(R.id.viewerRunBuyButton).setBackgroundColor(getColor(context, R.color.grey_08))
            isRentalBtnClickable = true
            isBuyBtnClickable = true
        } else {
            if (state == "click") {
                /* 버튼 클릭 시: 소장 버튼은 현재 활성 여부에 맞춰 표시 */
                if (isBuyBtnClickable) {
                    defaultDialog.findViewById<AppCompatButton>(R.id.viewerRunBuyButton).setTextColor(getColor(context, R.color.grey_10))
                    defaultDialog.findViewById<AppCompatButton>(R.id.viewerRunBuyButton).setBackgroundColor(getColor(context, R.color.grey_08))
                } else {
                    defaultDialog.findViewById<AppCompatButton>(R.id.viewerRunBuyButton).setTextColor(getColor(context, R.color.grey_08))
                    defaultDialog.findViewById<AppCompatButton>(R.id.viewerRunBuyButton).setBackgroundColor(getColor(context, R.color.grey_05))
                }
            } else {
                defaultDialog.findViewById<AppCompatButton>(R.id.viewerRunBuyButton).setTextColor(getColor(context, R.color.grey_10))
                defaultDialog.findViewById<AppCompatButton>(R.id.viewerRunBuyButton).setBackgroundColor(getColor(context, R.color.grey_08))
                isRentalBtnClickable = true
                isBuyBtnClickable = true
            }
        }
    }
    /**
     * Highlights buy. A null state, or any value other than "click", shows rental as a normal
     * choice and unlocks both buttons. With "click", rental keeps its locked or unlocked look
     * according to isRentalBtnClickable.
     */
    private fun selectedBuy(context: Context, defaultDialog: DefaultDialog, state: String? = null) {
        defaultDialog.findViewById<AppCompatButton>(R.id.viewerRunBuyButton).setTextColor(getColor(context, R.color.white))
        defaultDialog.findViewById<AppCompatButton>(R.id.viewerRunBuyButton).setBackgroundColor(getColor(context, R.color.cool_02))

        if (state == null) {
            defaultDialog.findViewById<AppCompatButton>(R.id.viewerRunRentalButton).setTextColor(getColor(context, R.color.grey_10))
            defaultDialog.findViewById<AppCompatButton>(R.id.viewerRunRentalButton).setBackgroundColor(getColor(context, R.color.grey_08))
            isRentalBtnClickable = true
            isBuyBtnClickable = true
        } else {
            if (state == "click") {
                /* 버튼 클릭 시: 대여 버튼은 현재 활성 여부에 맞춰 표시 */
                if (isRentalBtnClickable) {
                    defaultDialog.findViewById<AppCompatButton>(R.id.viewerRunRentalButton).setTextColor(getColor(context, R.color.grey_10))
                    defaultDialog.findViewById<AppCompatButton>(R.id.viewerRunRentalButton).setBackgroundColor(getColor(context, R.color.grey_08))
                } else {
                    defaultDialog.findViewById<AppCompatButton>(R.id.viewerRunRentalButton).setTextColor(getColor(context, R.color.grey_08))
                    defaultDialog.findViewById<AppCompatButton>(R.id.viewerRunRentalButton).setBackgroundColor(getColor(context, R.color.grey_05))
                }
            } else {
                defaultDialog.findViewById<AppCompatButton>(R.id.viewerRunRentalButton).setTextColor(getColor(context, R.color.grey_10))
                defaultDialog.findViewById<AppCompatButton>(R.id.viewerRunRentalButton).setBackgroundColor(getColor(context, R.color.grey_08))
                isRentalBtnClickable = true
                isBuyBtnClickable = true
            }
        }
    }
}
