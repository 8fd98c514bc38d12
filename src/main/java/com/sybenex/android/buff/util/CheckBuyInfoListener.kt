/*
 * Builds and runs a purchase dialog for one episode. It picks the text, enabled state and default
 * selection for the rental and buy options, then acts on the confirm and cancel buttons. onInit
 * fills the dialog from the constructor values: ticket counts, coin prices, the user's coin
 * balance, the series sale type and the stored last purchase type. It also attaches click
 * listeners that can change the selection later. The fields buttonType and isCoinCharge are the
 * state shared by onInit, those listeners and onClickOk: buttonType records which option is
 * selected, and isCoinCharge records whether confirm should open coin charging instead of placing
 * an order. onClickOk either opens the coin charge page or passes an order to the presenter held
 * by BFBuyUtils.
 */
package com.sybenex.android.buff.util

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.TypefaceSpan
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sybenex.android.buff.R
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.dialog.DefaultDialog
import com.sybenex.android.buff.model.preference.UserPreference
import com.sybenex.android.buff.model.vo.EpisodeInfo
import com.sybenex.android.buff.model.vo.SeriesVO
import com.sybenex.android.buff.presenterimpl.BuyPresenterImpl

/**
 * Dialog listener built from the episode's prices and ticket counts and the user's coin balance.
 * After construction, only dialogView, buttonType and isCoinCharge are assigned. A null coin price
 * means that option has no coin price, and it is shown as unavailable unless a ticket covers it.
 */
class CheckBuyInfoListener(
    var dialogView: DefaultDialog?,
    val episode: EpisodeInfo,
    val context: Context,
    var isSale: Boolean,
    var waitFreeTicketCount: Int,
    var usableRentalSubscribeTicketCount: Int,
    var rentalCoinPrice: Int?,
    var usableBuySubscribeTicketCount: Int,
    var buyCoinPrice: Int?,
    val series: SeriesVO,
    var buttonType: BFBuyUtils.ButtonType?,
    var isCoinCharge: Boolean,
    val coin: Int,
    var giveBuyTicketCount: Int,
    var giveRentalTicketCount: Int,
    val seriesIdx:Int
) :
    BFAlertDialogUtils.OnBFDialogListener {
    /**
     * These three callbacks only delegate to the default behaviour of OnBFDialogListener.
     */
    override fun onClickButtons(di: DialogInterface, i: Int): Boolean {
        return super.onClickButtons(di, i)
    }
   override fun onClickListItem(di: DialogInterface, i: Int): Boolean {
        return super.onClickListItem(di, i)
    }
    override fun onOpened() {
        super.onOpened()
    }

    override fun onInit(defaultDialog: DefaultDialog) {
        super.onInit(defaultDialog)
        // Kept so the subscribe ticket button and onClickOk can reach the dialog after onInit
        // returns.
        dialogView = defaultDialog
        defaultDialog.findViewById<AppCompatTextView>(R.id.buyDialogSeriesTitleTextView).text =
            episode.seriesTitle
        defaultDialog.findViewById<AppCompatTextView>(R.id.buyDialogEpisodeTitleTextView).text =
            episode.episodeTitle
        // Sizes are converted with BFLayoutUtils.toDp using the context, both for this padding and
        // for the title margins below.
        defaultDialog.findViewById<ConstraintLayout>(R.id.dialogBoxWrapLayout)
            .setPadding(0, BFLayoutUtils.toDp(20, context), 0, BFLayoutUtils.toDp(20, context))
        val params =
            defaultDialog.findViewById<AppCompatTextView>(R.id.dialogTitleTextView).layoutParams as ConstraintLayout.LayoutParams
        params.marginStart = BFLayoutUtils.toDp(20, context)
        params.marginEnd = BFLayoutUtils.toDp(20, context)
        // Reassigning layoutParams makes the title view apply the changed margins.
        defaultDialog.findViewById<AppCompatTextView>(R.id.dialogTitleTextView).layoutParams = params


        // Everything up to the else branch runs only for an episode on sale.
        if (isSale) {

            // button state update
            var rental = mutableMapOf<String, Any>("title" to "", "description" to "", "state" to BFBuyUtils.ButtonState.ENABLED)
            var rentalOriginalCoinPrice: SpannableStringBuilder? = null

            // Rental text is chosen by priority: a wait-free ticket wins over a rental
            // subscription ticket, which wins over a coin price. With none of these, rental is
            // disabled and shows the unavailable label.
            if (waitFreeTicketCount > 0) {
                rental["title"]= "${episode.saleRentalDays}일 대여"
                rental["description"] = "모아무 이용권"
                rental["state"] = BFBuyUtils.ButtonState.ENABLED
            } else if(usableRentalSubscribeTicketCount > 0) {
                rental["title"]= "${episode.saleRentalDays}일 대여"
                rental["description"] = "이용권"
                rental["state"] = BFBuyUtils.ButtonState.ENABLED
            } else {
                if(rentalCoinPrice != null) {
                    rental["title"]= "${episode.saleRentalDays}일 대여"
                    // If the episode has no original rental price, or it equals the current price,
                    // only the current price is shown as plain text. Otherwise a discount label is
                    // built.
                    var rentalOriginalCoinPriceFinally = episode.saleRentalOriginalCoin
                    if(rentalOriginalCoinPriceFinally == null) {
                        rental["description"] = "${rentalCoinPrice}코인"
                    } else if(rentalOriginalCoinPriceFinally == rentalCoinPrice) {
                        rental["description"] = "${rentalCoinPrice}코인"
                    } else {
                        // Example: original 10 and price 7 give the text "10 7코인". The spans cover
                        // indices 0 to 2, the length of "10", so only the original price is struck
                        // through and recoloured.
                        rentalOriginalCoinPrice = SpannableStringBuilder("${episode.saleRentalOriginalCoin} ${rentalCoinPrice}코인");
                        rentalOriginalCoinPrice.setSpan(StrikethroughSpan(), 0, rentalOriginalCoinPriceFinally.toString().length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        rentalOriginalCoinPrice.setSpan(ForegroundColorSpan(Color.parseColor("#CCCCCC")), 0, rentalOriginalCoinPriceFinally.toString().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        // The TypefaceSpan constructor that takes a Typeface exists only from API
                        // 28, so older devices keep the default font on the original price.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            rentalOriginalCoinPrice.setSpan(TypefaceSpan(BFUtils.getSpoqaRegular(context)), 0, rentalOriginalCoinPriceFinally.toString().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }

                    rental["state"] = BFBuyUtils.ButtonState.ENABLED
                } else {
                    rental["title"] = "대여불가"
                    rental["description"] = "작품"
                    rental["state"] = BFBuyUtils.ButtonState.DISABLED
                }
            }

            // A non-null spannable means the discount case was taken, so it replaces the plain
            // description. The title is passed either way.
            if(rentalOriginalCoinPrice != null) {
                BFBuyUtils.updateButtonState(defaultDialog, BFBuyUtils.ButtonType.RENTAL_BUTTON, rental["title"] as String, rentalOriginalCoinPrice)
            } else {
                BFBuyUtils.updateButtonState(defaultDialog, BFBuyUtils.ButtonType.RENTAL_BUTTON, rental["title"] as String, rental["description"] as String)
            }
          // The enabled or disabled state is applied in a separate call after the text.
          BFBuyUtils.updateButtonState(defaultDialog, BFBuyUtils.ButtonType.RENTAL_BUTTON, rental["state"] as BFBuyUtils.ButtonState)

            var buy = mutableMapOf<String, Any>("title" to "", "description" to "", "state" to BFBuyUtils.ButtonState.ENABLED)
            var buyOriginalCoinPrice: SpannableStringBuilder? = null
            // Buy has no wait-free path: a buy subscription ticket comes first, then a coin price,
            // and otherwise buy is disabled.
            if(usableBuySubscribeTicketCount > 0) {
                buy["title"]= "소장"
                buy["description"] = "이용권"
                buy["state"] = BFBuyUtils.ButtonState.ENABLED
            } else  {
                if(buyCoinPrice != null) {
                    buy["title"]= "소장"
                    var buyOriginalCoinPriceFinally = episode.saleBuyOriginalCoin
                    if(buyOriginalCoinPriceFinally == null) {
                        buy["description"] = "${buyCoinPrice}코인"
                    } else if(buyOriginalCoinPriceFinally == buyCoinPrice) {
                        buy["description"] = "${buyCoinPrice}코인"
                    } else {
                        // Same layout as the rental discount. For original 30 and price 25, only
                        // the first two characters, "30", get the strikethrough, colour and
                        // typeface spans.
                        buyOriginalCoinPrice = SpannableStringBuilder("${episode.saleBuyOriginalCoin} ${buyCoinPrice}코인");
                        buyOriginalCoinPrice.setSpan(StrikethroughSpan(), 0, buyOriginalCoinPriceFinally.toString().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        buyOriginalCoinPrice.setSpan(ForegroundColorSpan(Color.parseColor("#CCCCCC")), 0, buyOriginalCoinPriceFinally.toString().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            buyOriginalCoinPrice.setSpan(TypefaceSpan(BFUtils.getSpoqaRegular(context)), 0, buyOriginalCoinPriceFinally.toString().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }

                    }

                    buy["state"] = BFBuyUtils.ButtonState.ENABLED
                } else {
                    buy["title"] = "소장불가"
                    buy["description"] = "작품"
                    buy["state"] = BFBuyUtils.ButtonState.DISABLED
                }
            }

            if(buyOriginalCoinPrice != null) {
                BFBuyUtils.updateButtonState(defaultDialog, BFBuyUtils.ButtonType.BUY_BUTTON, buy["title"] as String, buyOriginalCoinPrice)
            } else {
                BFBuyUtils.updateButtonState(defaultDialog, BFBuyUtils.ButtonType.BUY_BUTTON, buy["title"] as String, buy["description"] as String)
            }
            BFBuyUtils.updateButtonState(defaultDialog, BFBuyUtils.ButtonType.BUY_BUTTON, buy["state"] as BFBuyUtils.ButtonState)


            // 결제선택 디폴트 포지션
            when (series.series.saleType.code) {
                // For sale type code 1, buy is preselected when enabled, with rental as the
                // fallback. This is only a first pass; later blocks may replace the selection.
                1 -> {
                    if(buy["state"] == BFBuyUtils.ButtonState.ENABLED) {
                        buttonType = BFBuyUtils.ButtonType.BUY_BUTTON
                        BFBuyUtils.updateButtonState(defaultDialog, BFBuyUtils.ButtonType.BUY_BUTTON, BFBuyUtils.ButtonState.SELECTED)
                    } else if(rental["state"] == BFBuyUtils.ButtonState.ENABLED) {
                        buttonType = BFBuyUtils.ButtonType.RENTAL_BUTTON
                        BFBuyUtils.updateButtonState(defaultDialog, BFBuyUtils.ButtonType.RENTAL_BUTTON, BFBuyUtils.ButtonState.SELECTED)
                    }
                }
                // Codes 2 and 3 prefer rental, then buy. Any other code leaves buttonType as it
                // came from the constructor.
                2, 3 -> {
                    if(rental["state"] == BFBuyUtils.ButtonState.ENABLED) {
                        buttonType = BFBuyUtils.ButtonType.RENTAL_BUTTON
                        BFBuyUtils.updateButtonState(defaultDialog, BFBuyUtils.ButtonType.RENTAL_BUTTON, BFBuyUtils.ButtonState.SELECTED)
                    } else if(buy["state"] == BFBuyUtils.ButtonState.ENABLED) {
                        buttonType = BFBuyUtils.ButtonType.BUY_BUTTON
                        BFBuyUtils.updateButtonState(defaultDialog, BFBuyUtils.ButtonType.BUY_BUTTON, BFBuyUtils.ButtonState.SELECTED)
                    }
                }
            }

            // 한쪽만 가능하면 해당 버튼 선택
            if (rental["state"] == BFBuyUtils.ButtonState.ENABLED && buy["state"] != BFBuyUtils.ButtonState.ENABLED) {
                // When exactly one option is enabled, it is selected whatever the sale type. A
                // shortage of coins shows the empty coin notice and the coin charge label.
                buttonType = BFBuyUtils.ButtonType.RENTAL_BUTTON
                BFBuyUtils.updateButtonState(defaultDialog, BFBuyUtils.ButtonType.RENTAL_BUTTON, BFBuyUtils.ButtonState.SELECTED)
                if(rentalCoinPrice != null) {
                    // Example: price 5, coin 3 and no wait-free ticket show the notice. With one
                    // wait-free ticket the notice is skipped, and rental subscription tickets are
                    // not checked here.
                    if(rentalCoinPrice!! > coin && waitFreeTicketCount == 0) {
                        BFBuyUtils.showEmptyCoinNotice(defaultDialog, true)
                        defaultDialog!!.findViewById<AppCompatButton>(R.id.dialogOkButton).text = "코인충전"
                    }
                }

            } else if(rental["state"] != BFBuyUtils.ButtonState.ENABLED && buy["state"] == BFBuyUtils.ButtonState.ENABLED) {
                // Buy counterpart: any buy price above the balance triggers the notice, with no
                // ticket exemption at this point.
                buttonType = BFBuyUtils.ButtonType.BUY_BUTTON
                BFBuyUtils.updateButtonState(defaultDialog, BFBuyUtils.ButtonType.BUY_BUTTON, BFBuyUtils.ButtonState.SELECTED)
                if(buyCoinPrice != null) {
                    if(buyCoinPrice!! > coin) {
                        BFBuyUtils.showEmptyCoinNotice(defaultDialog, true)
                        defaultDialog!!.findViewById<AppCompatButton>(R.id.dialogOkButton).text = "코인충전"
                    }
                }

            }

            // 코인충전
            var onEmptyCoinFlag = !(rentalCoinPrice == null || rentalCoinPrice!! <= coin || waitFreeTicketCount != 0)
                    && !(buyCoinPrice == null || buyCoinPrice!! <= coin)
            // The flag is true only when both prices are known, both exceed the balance and there
            // is no wait-free ticket. For example, rental 5, buy 10 and coin 3 set it, while a
            // null price on either side clears it.
            if(onEmptyCoinFlag) {
                BFBuyUtils.showEmptyCoinNotice(defaultDialog, true)
                defaultDialog!!.findViewById<AppCompatButton>(R.id.dialogOkButton).text = "코인충전"
                isCoinCharge = true
            }

            // 코인부족
            if(rental["state"] == BFBuyUtils.ButtonState.ENABLED && buy["state"] == BFBuyUtils.ButtonState.ENABLED) {
                // Null prices count as 0 here, so a missing price blocks this branch unless coin
                // is negative. Example: rental 5, buy 10, coin 3 and no usable tickets disable
                // both options and force coin charging.
                if(minOf(rentalCoinPrice ?: 0, buyCoinPrice ?: 0) > coin && waitFreeTicketCount+usableRentalSubscribeTicketCount+usableBuySubscribeTicketCount == 0) {
                    rental["state"] = BFBuyUtils.ButtonState.DISABLED
                    BFBuyUtils.updateButtonState(defaultDialog, BFBuyUtils.ButtonType.RENTAL_BUTTON, BFBuyUtils.ButtonState.DISABLED)
                    buy["state"] = BFBuyUtils.ButtonState.DISABLED
                    BFBuyUtils.updateButtonState(defaultDialog, BFBuyUtils.ButtonType.BUY_BUTTON, BFBuyUtils.ButtonState.DISABLED)
                    BFBuyUtils.showEmptyCoinNotice(defaultDialog, true)
                    defaultDialog!!.findViewById<AppCompatButton>(R.id.dialogOkButton).text = "코인충전"
                    isCoinCharge = true
                }
            }

            // 마지막 구매 방식에 따른 선택
            when (UserPreference.getBuyType(context)) {
                -1 -> {
                    // onClickOk stores 0 or 1, and -1 is the other value handled here. ticketCount
                    // adds wait-free and rental subscription tickets, so either kind lets rental
                    // be chosen without coins.
                    val ticketCount = waitFreeTicketCount + usableRentalSubscribeTicketCount
                    when (series.series.saleType.code) {
                        2, 3 -> {
                            // 금액
                            if (rental["state"] == BFBuyUtils.ButtonState.ENABLED && (coin >= (rentalCoinPrice
                                    ?: 0) || ticketCount > 0)) {


                                // When rental is enabled and affordable: only rental tickets
                                // selects rental, only buy subscription tickets selects buy, and
                                // every other mix, including none, falls back to rental.
                                if (ticketCount > 0 && usableBuySubscribeTicketCount == 0) {

                                    buttonType = BFBuyUtils.ButtonType.RENTAL_BUTTON
                                    BFBuyUtils.updateButtonState(defaultDialog, BFBuyUtils.ButtonType.RENTAL_BUTTON, BFBuyUtils.ButtonState.SELECTED)
                                } else if (usableBuySubscribeTicketCount > 0 && ticketCount == 0) {
                                    buttonType = BFBuyUtils.ButtonType.BUY_BUTTON
                                    BFBuyUtils.updateButtonState(defaultDialog, BFBuyUtils.ButtonType.BUY_BUTTON, BFBuyUtils.ButtonState.SELECTED)
                                } else {
                                    buttonType = BFBuyUtils.ButtonType.RENTAL_BUTTON
                                    BFBuyUtils.updateButtonState(defaultDialog, BFBuyUtils.ButtonType.RENTAL_BUTTON, BFBuyUtils.ButtonState.SELECTED)
                                }
                                // A coin shortage is reported only when there are no rental
                                // tickets of either kind and no given rental tickets.
                                if (rentalCoinPrice != null) {
                                    if (rentalCoinPrice!! > coin && ticketCount == 0  && giveRentalTicketCount == 0) {
                                        BFBuyUtils.showEmptyCoinNotice(defaultDialog, true)
                                        defaultDialog!!.findViewById<AppCompatButton>(R.id.dialogOkButton).text = "코인충전"
                                        isCoinCharge = true
                                    }
                                }

                            } else if (buy["state"] == BFBuyUtils.ButtonState.ENABLED) {
                                // Reached when rental is disabled or not affordable. Buy is
                                // selected if enabled, and the notice appears when its price
                                // exceeds the balance with no buy tickets of either kind.
                                buttonType = BFBuyUtils.ButtonType.BUY_BUTTON
                                BFBuyUtils.updateButtonState(defaultDialog, BFBuyUtils.ButtonType.BUY_BUTTON, BFBuyUtils.ButtonState.SELECTED)
                                if (buyCoinPrice != null) {
                                    if (buyCoinPrice!! > coin && usableBuySubscribeTicketCount == 0 && giveBuyTicketCount == 0) {
                                        BFBuyUtils.showEmptyCoinNotice(defaultDialog, true)
                                        defaultDialog!!.findViewById<AppCompatButton>(R.id.dialogOkButton).text = "코인충전"
                                        isCoinCharge = true
                                    }
                                }
                            }
                        }
                        // Sale type 1 mirrors the block above with buy first. Buy is taken when it
                        // is enabled and either affordable or covered by a buy subscription
                        // ticket.
                        1 -> {
                            // 금액
                            if (buy["state"] == BFBuyUtils.ButtonState.ENABLED && (coin >= (buyCoinPrice
                                    ?: 0) || usableBuySubscribeTicketCount > 0)) {
                                // Only rental subscription tickets without buy ones switch the
                                // choice to rental. Every other combination keeps buy.
                                if (usableBuySubscribeTicketCount > 0 && usableRentalSubscribeTicketCount == 0) {
                                    buttonType = BFBuyUtils.ButtonType.BUY_BUTTON
                                    BFBuyUtils.updateButtonState(defaultDialog, BFBuyUtils.ButtonType.BUY_BUTTON, BFBuyUtils.ButtonState.SELECTED)
                                } else if (usableRentalSubscribeTicketCount > 0 && usableBuySubscribeTicketCount == 0) {
                                    buttonType = BFBuyUtils.ButtonType.RENTAL_BUTTON
                                    BFBuyUtils.updateButtonState(defaultDialog, BFBuyUtils.ButtonType.RENTAL_BUTTON, BFBuyUtils.ButtonState.SELECTED)
                                } else {
                                    buttonType = BFBuyUtils.ButtonType.BUY_BUTTON
                                    BFBuyUtils.updateButtonState(defaultDialog, BFBuyUtils.ButtonType.BUY_BUTTON, BFBuyUtils.ButtonState.SELECTED)
                                }
                                if (buyCoinPrice != null) {
                                    if (buyCoinPrice!! > coin && usableBuySubscribeTicketCount == 0 && giveBuyTicketCount == 0) {
                                        BFBuyUtils.showEmptyCoinNotice(defaultDialog, true)
                                        defaultDialog!!.findViewById<AppCompatButton>(R.id.dialogOkButton).text = "코인충전"
                                        isCoinCharge = true
                                    }
                                }

                            } else if (rental["state"] == BFBuyUtils.ButtonState.ENABLED) {
                                // Fallback when buy is disabled or not affordable: rental becomes
                                // the selection.
                                buttonType = BFBuyUtils.ButtonType.RENTAL_BUTTON
                                BFBuyUtils.updateButtonState(defaultDialog, BFBuyUtils.ButtonType.RENTAL_BUTTON, BFBuyUtils.ButtonState.SELECTED)
                                if (buyCoinPrice != null) {
                                    if (buyCoinPrice!! > coin && usableBuySubscribeTicketCount == 0 && giveBuyTicketCount == 0) {
                                        BFBuyUtils.showEmptyCoinNotice(defaultDialog, true)
                                        defaultDialog!!.findViewById<AppCompatButton>(R.id.dialogOkButton).text = "코인충전"
                                        isCoinCharge = true
                                    }
                                }

                            }
                        }
                    }
                }
                // 0 is stored by onClickOk after a rental confirm. Rental is reselected only under
                // the condition below; otherwise the earlier selection stays.
                0 -> {
                    if (rental["state"] == BFBuyUtils.ButtonState.ENABLED) {
                        if (rentalCoinPrice != null && (rentalCoinPrice!! > coin || waitFreeTicketCount + usableRentalSubscribeTicketCount > 0)) {

                            buttonType = BFBuyUtils.ButtonType.RENTAL_BUTTON
                            BFBuyUtils.updateButtonState(defaultDialog, BFBuyUtils.ButtonType.RENTAL_BUTTON, BFBuyUtils.ButtonState.SELECTED)
                            if (rentalCoinPrice != null) {
                                // Inside that condition, the notice is shown only when there is no
                                // wait-free, rental subscription or given rental ticket.
                                if (rentalCoinPrice!! > coin && waitFreeTicketCount + usableRentalSubscribeTicketCount == 0 && giveRentalTicketCount == 0) {

                                    BFBuyUtils.showEmptyCoinNotice(defaultDialog, true)
                                    defaultDialog!!.findViewById<AppCompatButton>(R.id.dialogOkButton).text = "코인충전"
                                    isCoinCharge = true
                                }
                            }
                        }
                    }
                }
                // 1 is stored after a buy confirm. Buy is reselected whenever it is enabled, with
                // the same shortage check as the buy click listener.
                1 -> {
                    if (buy["state"] == BFBuyUtils.ButtonState.ENABLED) {
                        buttonType = BFBuyUtils.ButtonType.BUY_BUTTON
                        BFBuyUtils.updateButtonState(defaultDialog, BFBuyUtils.ButtonType.BUY_BUTTON, BFBuyUtils.ButtonState.SELECTED)
                        if (buyCoinPrice != null) {
                            if (buyCoinPrice!! > coin && usableBuySubscribeTicketCount == 0 && giveBuyTicketCount == 0) {
                                BFBuyUtils.showEmptyCoinNotice(defaultDialog, true)
                                defaultDialog!!.findViewById<AppCompatButton>(R.id.dialogOkButton).text = "코인충전"
                                isCoinCharge = true
                            }
                        }

                    }
                }
            }

            // 대여 선택
            defaultDialog.findViewById<ConstraintLayout>(R.id.buyDialogRentalLayout).setOnClickListener {
                // The lambda reads the rental map when tapped, so a disable made by the coin
                // shortage block above also blocks taps here.
                if(rental["state"] == BFBuyUtils.ButtonState.DISABLED) {
                    return@setOnClickListener
                }

                buttonType = BFBuyUtils.ButtonType.RENTAL_BUTTON
                BFBuyUtils.updateButtonState(defaultDialog, BFBuyUtils.ButtonType.RENTAL_BUTTON, BFBuyUtils.ButtonState.SELECTED)
                // With a known price, a tap sets the confirm label. A shortage with no rental
                // tickets shows coin charging; otherwise the purchase label is shown and the
                // notice hidden. If only given rental tickets exist, neither label nor
                // isCoinCharge changes, and a null price changes nothing either.
                if(rentalCoinPrice != null) {
                    if(rentalCoinPrice!! > coin && waitFreeTicketCount+usableRentalSubscribeTicketCount == 0) {
                        if (giveRentalTicketCount == 0) {
                            BFBuyUtils.showEmptyCoinNotice(defaultDialog, true)
                            defaultDialog!!.findViewById<AppCompatButton>(R.id.dialogOkButton).text = "코인충전"
                            isCoinCharge = true
                        }
                    } else {
                        BFBuyUtils.showEmptyCoinNotice(defaultDialog, false)
                        defaultDialog!!.findViewById<AppCompatButton>(R.id.dialogOkButton).text = "구매하기"
                        isCoinCharge = false

                    }
                }


            }

            // 소장 선택
            defaultDialog.findViewById<ConstraintLayout>(R.id.buyDialogBuyLayout).setOnClickListener {
                // Buy counterpart of the rental listener, checked against buy subscription tickets
                // and given buy tickets.
                if(buy["state"] == BFBuyUtils.ButtonState.DISABLED) {
                    return@setOnClickListener
                }
                buttonType = BFBuyUtils.ButtonType.BUY_BUTTON
                BFBuyUtils.updateButtonState(defaultDialog, BFBuyUtils.ButtonType.BUY_BUTTON, BFBuyUtils.ButtonState.SELECTED)
                if(buyCoinPrice != null) {
                    if(buyCoinPrice!! > coin && usableBuySubscribeTicketCount == 0) {
                        if (giveBuyTicketCount == 0) {
                            BFBuyUtils.showEmptyCoinNotice(defaultDialog, true)
                            defaultDialog!!.findViewById<AppCompatButton>(R.id.dialogOkButton).text = "코인충전"
                            isCoinCharge = true
                        }
                    } else {
                        BFBuyUtils.showEmptyCoinNotice(defaultDialog, false)
                        defaultDialog!!.findViewById<AppCompatButton>(R.id.dialogOkButton).text = "구매하기"
                        isCoinCharge = false

                    }
                }
            }


            // 이용권...
            if (usableBuySubscribeTicketCount+usableRentalSubscribeTicketCount == 0 && giveBuyTicketCount+giveRentalTicketCount > 0) {
                // The given ticket section appears only when the user has no usable subscription
                // tickets but has given ones. It hides the first payment and free coin charge
                // sections while it shows.
                defaultDialog!!.findViewById<ConstraintLayout>(R.id.subscribeTicketLayout).visibility = View.VISIBLE
                defaultDialog!!.findViewById<View>(R.id.subscribeTicketTopLine).visibility = View.VISIBLE
                defaultDialog!!.findViewById<ConstraintLayout>(R.id.firstPaymentChargeLayout).visibility = View.GONE
                defaultDialog!!.findViewById<ConstraintLayout>(R.id.freeCoinChargeLayout).visibility = View.GONE

                // 이용권 노출 체크 -> subscribeTicketText2 : 이용권 종류, subscribeTicketText3 : 이용권 개수
                if(giveBuyTicketCount > 0) {
                    // Given buy tickets take precedence in the text. The rental count is shown
                    // only when there are no given buy tickets.
                    defaultDialog!!.findViewById<AppCompatTextView>(R.id.subscribeTicketText2).text = "소장권"
                    defaultDialog!!.findViewById<AppCompatTextView>(R.id.subscribeTicketText3).text = "${giveBuyTicketCount}장"
                } else if(giveRentalTicketCount > 0) {
                    defaultDialog!!.findViewById<AppCompatTextView>(R.id.subscribeTicketText2).text = "대여권"
                    defaultDialog!!.findViewById<AppCompatTextView>(R.id.subscribeTicketText3).text = "${giveRentalTicketCount}장"
                }

                defaultDialog!!.findViewById<AppCompatButton>(R.id.subscribeTicketButton).setOnClickListener {

                    // Nothing happens if BFBuyUtils has no presenter. Otherwise the dialog closes
                    // before the ticket request is sent.
                    BFBuyUtils.presenter?.let { presenter ->
                        dialogView?.dismiss()

                        // The request is skipped when the series has no subscribe ticket or its
                        // index is null.
                        series.series.subscribeTicket?.subscribeTicketIdx?.let {
                            presenter.getTicketSubscribe(context, seriesIdx, it, episode.idx)
                        }

                    }
                }

            } else {
                // Without given tickets, or with usable subscription tickets, the ticket section
                // and its divider stay hidden.
                defaultDialog!!.findViewById<ConstraintLayout>(R.id.subscribeTicketLayout).visibility = View.GONE
                defaultDialog!!.findViewById<View>(R.id.subscribeTicketTopLine).visibility = View.GONE
            }

            // 선택된 버튼 기준으로 확인 버튼 갱신
            if (buttonType == BFBuyUtils.ButtonType.BUY_BUTTON) {
                // After all selection passes, the confirm label and isCoinCharge are set again
                // from the final buttonType, using the same rules as the click listeners. This
                // decides the state the user first sees.
                if (buyCoinPrice != null) {
                    if (buyCoinPrice!! > coin && usableBuySubscribeTicketCount == 0) {
                        if (giveBuyTicketCount == 0) {
                            BFBuyUtils.showEmptyCoinNotice(defaultDialog, true)
                            defaultDialog.findViewById<AppCompatButton>(R.id.dialogOkButton).text = "코인충전"
                            isCoinCharge = true
                        }
                    } else {
                        BFBuyUtils.showEmptyCoinNotice(defaultDialog, false)
                        defaultDialog.findViewById<AppCompatButton>(R.id.dialogOkButton).text = "구매하기"
                        isCoinCharge = false
                    }
                }
            } else if (buttonType == BFBuyUtils.ButtonType.RENTAL_BUTTON) {
                if (rentalCoinPrice != null) {
                    if (rentalCoinPrice!! > coin && waitFreeTicketCount + usableRentalSubscribeTicketCount == 0) {
                        if (giveRentalTicketCount == 0) {
                            BFBuyUtils.showEmptyCoinNotice(defaultDialog, true)
                            defaultDialog.findViewById<AppCompatButton>(R.id.dialogOkButton).text = "코인충전"
                            isCoinCharge = true
                        }
                    } else {
                        BFBuyUtils.showEmptyCoinNotice(defaultDialog, false)
                        defaultDialog.findViewById<AppCompatButton>(R.id.dialogOkButton).text = "구매하기"
                        isCoinCharge = false
                    }
                }
            }



        } else {
            // Not on sale: both options show unavailable labels and are disabled. No click
            // listeners are attached, and buttonType and isCoinCharge keep their constructor
            // values.
            BFBuyUtils.updateButtonState(defaultDialog, BFBuyUtils.ButtonType.RENTAL_BUTTON, "대여불가", "작품")
            BFBuyUtils.updateButtonState(defaultDialog, BFBuyUtils.ButtonType.BUY_BUTTON, "소장불가", "작품")
            BFBuyUtils.updateButtonState(defaultDialog, BFBuyUtils.ButtonType.RENTAL_BUTTON, BFBuyUtils.ButtonState.DISABLED)
            BFBuyUtils.updateButtonState(defaultDialog, BFBuyUtils.ButtonType.BUY_BUTTON, BFBuyUtils.ButtonState.DISABLED)

        }
    }
    /**
     * Confirm checks isCoinCharge first. If it is false, confirm re-checks tickets and balance for
     * the selected option before ordering.
     */
    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {


        if (isCoinCharge) {
            // The charge-opening flag and episode index are stored on BFBuyUtils before the page
            // opens, and a log event records the route. This path makes no explicit dismiss call.
            BFBuyUtils.setCoinChargeOpening(true)
            BFBuyUtils.setCoinChargeEpisodeIdx(episode.idx)
            BFSchemeUtils.openCoinChargePage(context)

            BFMapLog.sendMapLog(context, "charge_coin_route", "coin", "contents")
        } else {
            // A missing price counts as 0 here, so it reaches the shortage branch below only if
            // coin is negative.
            var coinPrice = when (buttonType) {
                BFBuyUtils.ButtonType.BUY_BUTTON -> {
                    buyCoinPrice ?: 0
                }
                else -> {
                    rentalCoinPrice ?: 0
                }
            }

            // buyType is the number passed to order: 1 for buy and 2 for rental. buyType2 names
            // the payment method, and buyType2_targetIdx is set to episode.idx.
            var buyType = 0
            var buyType2: BuyPresenterImpl.BuyType = BuyPresenterImpl.BuyType.TICKET_SUBSCRIBE
            var buyType2_targetIdx: Int? = null

            when (this.buttonType) {
                BFBuyUtils.ButtonType.BUY_BUTTON -> {
                    // The choice is saved before the checks, so it is kept even when this branch
                    // returns early for coin charging. onInit reads it back on the next open.
                    UserPreference.setBuyType(
                        context,
                        1
                    )

                    // A buy subscription ticket is used only when a buy price also exists.
                    if (usableBuySubscribeTicketCount > 0 && buyCoinPrice != null) {
                        buyType = 1
                        buyType2 = BuyPresenterImpl.BuyType.TICKET_SUBSCRIBE
                        buyType2_targetIdx = episode!!.idx // 회차id
                    } else if (coinPrice > this.coin) {

                        // 이용권 안내가 보이면 코인충전 페이지로 이동
                        if (dialogView?.findViewById<ConstraintLayout>(R.id.subscribeTicketLayout)?.visibility == View.VISIBLE) {
                            // If the given ticket section is showing, confirm goes straight to
                            // coin charging. Otherwise the dialog switches to the coin charge
                            // state, so the next confirm opens the page.
                            BFBuyUtils.setCoinChargeOpening(true)
                            BFBuyUtils.setCoinChargeEpisodeIdx(episode.idx)
                            BFSchemeUtils.openCoinChargePage(context)

                            BFMapLog.sendMapLog(context, "charge_coin_route", "coin", "contents")
                        } else {
                            isCoinCharge = true
                            BFBuyUtils.showEmptyCoinNotice(dialogView, true)
                        }

                        // Returning here skips the order, the dismiss and the super call.
                        return true

                    } else {
                        // Enough coins: the episode is bought with coins.
                        buyType = 1
                        buyType2 = BuyPresenterImpl.BuyType.COIN
                        buyType2_targetIdx = episode!!.idx // 회차id
                    }

                }
                else -> {

                    // Any selection other than buy, including null, is treated as rental and
                    // stored as 0.
                    UserPreference.setBuyType(
                        context,
                        0
                    )

                    // Rental payment priority: a wait-free ticket, then a rental subscription
                    // ticket when a price exists, then coins. A shortage returns early as in the
                    // buy branch.
                    if (waitFreeTicketCount > 0) {
                        buyType = 2
                        buyType2 = BuyPresenterImpl.BuyType.TICKET_WAITFREE
                        buyType2_targetIdx = episode!!.idx // 회차id
                    } else if (usableRentalSubscribeTicketCount > 0 && rentalCoinPrice != null) {
                        buyType = 2
                        buyType2 = BuyPresenterImpl.BuyType.TICKET_SUBSCRIBE
                        buyType2_targetIdx = episode!!.idx // 회차id
                    } else if (coinPrice > this.coin) {
                        // 이용권 안내가 보이면 코인충전 페이지로 이동
                        if (dialogView?.findViewById<ConstraintLayout>(R.id.subscribeTicketLayout)?.visibility == View.VISIBLE) {
                            BFBuyUtils.setCoinChargeOpening(true)
                            BFBuyUtils.setCoinChargeEpisodeIdx(episode.idx)
                            BFSchemeUtils.openCoinChargePage(context)

                            BFMapLog.sendMapLog(context, "charge_coin_route", "coin", "contents")
                        } else {
                            isCoinCharge = true
                            BFBuyUtils.showEmptyCoinNotice(dialogView, true)
                        }

                        return true

                    } else {
                        buyType = 2
                        buyType2 = BuyPresenterImpl.BuyType.COIN
                        buyType2_targetIdx = episode!!.idx // 회차id
                    }

                }
            }

            // Every path that reaches this line has set buyType2_targetIdx, because the shortage
            // branches return first. If BFBuyUtils has no presenter, no order is sent, yet the
            // dialog still closes.
            BFBuyUtils.presenter?.order(context, seriesIdx, buyType2, buyType2_targetIdx!!, buyType)
            dialog.dismiss()
        }


        // Both the charge path and the order path end by returning the default result of the
        // interface.
        return super.onClickOk(dialog, which)
    }

    override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
        // Coin info is requested on cancel only when BFUtils.isFirstPayment() is true, the dialog
        // is in the coin charge state and the stored coin popup flag is still false.
        if (BFUtils.isFirstPayment() && isCoinCharge && !UserPreference.getShowedCoinPopup(
                context
            )
        ) {
            BFBuyUtils.presenter?.getCoinInfo(context)
        }
        return super.onClickCancel(dialog, which)
    }
}
