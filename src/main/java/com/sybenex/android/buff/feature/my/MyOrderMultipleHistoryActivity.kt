/*
 * Shows the details of one multi-episode order on a read-only screen. onCreate sets up the app
 * bar, reads the payment index from the intent, asks the view model to load that order, and then
 * starts collecting the view model's orderMultiple flow. Each Success result goes to
 * onOrderMultipleInfo, which fills in the title, date, counts and coin amounts and shows or hides
 * each discount section based on the order's counts and values. Loading results are ignored, and
 * any other result goes to baseViewModel.apiResultError.
 */
package com.sybenex.android.buff.feature.my

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFDateUtils
import com.sybenex.android.buff.core.common.BFGALog
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.OrderMultiple
import com.sybenex.android.buff.databinding.ActivityMyOrderMultipleHistoryBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MyOrderMultipleHistoryActivity: Hilt_MyOrderMultipleHistoryActivity() {

    /**
     * Assigned in onCreate before any other use; reading it before setContentView runs throws an
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityMyOrderMultipleHistoryBinding
    /**
     * The viewModels() delegate creates the view model lazily and scopes it to this activity, so
     * it outlives configuration changes such as rotation.
     */
    private val myOrderMultipleHistoryViewModel: MyOrderMultipleHistoryViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must run before any binding access below, because it inflates the layout and
        // assigns the lateinit field.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_order_multiple_history)

        binding.myOrderMultipleAppbar.bfTitleTextview.text = getString(R.string.str_select_buy_history_title)
        // INVISIBLE, unlike GONE, keeps the back button's space in the app bar so the title does
        // not shift. Only the close layout is visible, and both buttons simply finish the
        // activity.
        binding.myOrderMultipleAppbar.bfPrevBtn.visibility = View.INVISIBLE

        binding.myOrderMultipleAppbar.closeButtonLayout.visibility = View.VISIBLE
        binding.myOrderMultipleAppbar.closeButtonLayout.setOnClickListener {
            finish()
        }

        binding.myOrderMultipleAppbar.bfPrevBtn.setOnClickListener { finish() }

        // If the extra is missing, 0 is used and passed to the view model unchanged.
        val paymentIdx = intent.getIntExtra("paymentIdx", 0)
        // The load starts here, and its result is only read once setObservers below begins
        // collecting orderMultiple.
        myOrderMultipleHistoryViewModel.getOrderMultipleInfo(paymentIdx)

        setObservers()
    }

    private fun setObservers() {
        // launchWhenStarted suspends collection while the activity is below STARTED. Because it
        // runs in lifecycleScope, it is cancelled when the activity is destroyed.
        lifecycleScope.launchWhenStarted {
            myOrderMultipleHistoryViewModel.orderMultiple.collect { res ->
                when(res) {
                    is BFResult.Loading -> {}
                    is BFResult.Success -> { onOrderMultipleInfo(res.data.result) }
                    else -> {
                        // Every result that is neither Loading nor Success is handed to
                        // apiResultError.
                        baseViewModel.apiResultError(res)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the analytics event is sent again each time the user returns to
        // this screen.
        BFGALog.sendGAMyLog(this, "코인_사용내역_상세")
    }

    /**
     * If the response or its multipleOrder is null, nothing is updated and the views keep their
     * layout defaults.
     */
    private fun onOrderMultipleInfo(response: OrderMultiple?) {
        response?.let { orderMultipleInfo->
            orderMultipleInfo.multipleOrder?.let { multipleOrder->
                binding.myOrderMultipleTitleTextview.text = multipleOrder.seriesTitle

                val formatDate = BFDateUtils.formatByUnixTimeForDay(this, BFDateUtils.parse(this, multipleOrder.orderDt))
                binding.myOrderMultipleDateTextview.text = getString(R.string.str_select_buy_date_format, formatDate ?: multipleOrder.orderDt)

                //구매 & 대여 정보
                binding.myOrderMultipleEpisodeCountTextview.text = getString(R.string.str_select_buy_episode_count_format, multipleOrder.episodeCount)
                var ticketTypeName = ""
                if (multipleOrder.orderType.code == 1) {
                    ticketTypeName = getString(R.string.str_select_buy_check_have)
                    binding.myOrderMultipleEpisodeCountRentalTextview.text = getString(R.string.str_select_buy_check_have)
                } else if (multipleOrder.orderType.code == 2) {
                    ticketTypeName = getString(R.string.str_select_buy_check_rental)
                    // For rentals, the count text is built from the rental day count and the order
                    // type's name instead of the fixed "have" string.
                    binding.myOrderMultipleEpisodeCountRentalTextview.text = getString(R.string.str_select_buy_check_period_type_text, multipleOrder.saleRentalDays, multipleOrder.orderType.name)
                }

                //주문 컨텐츠 금액
                binding.myOrderMultipleBuyPriceSubtitleTextview.text = getString(R.string.str_select_buy_check_info_order_coin_amount_text, BFUtils.getNumberComma(multipleOrder.orderAmount))

                //총 할인 금액
                if (multipleOrder.orderDiscountValue > 0) {
                    // The discount amount is formatted only when it is positive. Zero or below
                    // shows the fixed zero-coin string instead.
                    binding.myOrderMultipleTotalDiscountSubtitleTextview.text = getString(R.string.str_select_buy_check_info_discount_coin_amount_text, BFUtils.getNumberComma(multipleOrder.orderDiscountValue))
                } else {
                    binding.myOrderMultipleTotalDiscountSubtitleTextview.text = getString(R.string.str_select_buy_check_info_order_zero_coin)
                }

                //모아서 무료 적용
                if (multipleOrder.waitFreeCount == 0) {
                    // Every section from here on follows the same rule: a zero count or value
                    // hides it, and otherwise the section shows a count in its title and a
                    // formatted coin value in its subtitle.
                    binding.myOrderMultipleMoaLayoutConstraintlayout.visibility = View.GONE
                } else {
                    binding.myOrderMultipleMoaLayoutConstraintlayout.visibility = View.VISIBLE
                    binding.myOrderMultipleMoaTitleTextview.text = getString(R.string.str_select_buy_check_info_wait_free_title, multipleOrder.waitFreeCount)
                    binding.myOrderMultipleMoaSubtitleTextview.text = getString(R.string.str_select_buy_check_info_discount_coin_amount_text, BFUtils.getNumberComma(multipleOrder.waitFreeCoinValue))
                }

                //무료대여/구매 적용
                if ((multipleOrder.subscribeRentalCount == 0 && multipleOrder.subscribeBuyCount == 0)) {
                    // The section is hidden only when both counts are zero. Otherwise orderType
                    // picks which pair is shown. For example, code 1 with subscribeBuyCount 0 and
                    // subscribeRentalCount 3 shows the section with a buy count of 0 and
                    // subscribeBuyCoinValue. For a code other than 1 or 2, visibility is not
                    // changed and the layout keeps its current state.
                    binding.myOrderMultipleRentalLayoutConstraintlayout.visibility = View.GONE
                } else {
                    if (multipleOrder.orderType.code == 1) {
                        binding.myOrderMultipleRentalLayoutConstraintlayout.visibility = View.VISIBLE
                        binding.myOrderMultipleRentalTitleTextview.text = getString(R.string.str_select_buy_check_info_buy_ticket_normal_title, multipleOrder.subscribeBuyCount)
                        binding.myOrderMultipleRentalSubtitleTextview.text = getString(R.string.str_select_buy_check_info_discount_coin_amount_text, BFUtils.getNumberComma(multipleOrder.subscribeBuyCoinValue))
                    } else if (multipleOrder.orderType.code == 2) {
                        binding.myOrderMultipleRentalLayoutConstraintlayout.visibility = View.VISIBLE
                        binding.myOrderMultipleRentalTitleTextview.text = getString(R.string.str_select_buy_check_info_rental_ticket_normal_title, multipleOrder.subscribeRentalCount)
                        binding.myOrderMultipleRentalSubtitleTextview.text = getString(R.string.str_select_buy_check_info_discount_coin_amount_text, BFUtils.getNumberComma(multipleOrder.subscribeRentalCoinValue))
                    }
                }

                //super 무료대여/구매 적용
                if ((multipleOrder.superSubscribeRentalCount == 0 && multipleOrder.superSubscribeBuyCount == 0)) {
                    // Same selection as the subscribe section above, using the super counts and
                    // coin values.
                    binding.myOrderMultipleRentalSuperLayoutConstraintlayout.visibility = View.GONE
                } else {
                    if (multipleOrder.orderType.code == 1) {
                        binding.myOrderMultipleRentalSuperLayoutConstraintlayout.visibility = View.VISIBLE
                        binding.myOrderMultipleRentalSuperTitleTextview.text = getString(R.string.str_select_buy_check_info_buy_ticket_super_title, multipleOrder.superSubscribeBuyCount)
                        binding.myOrderMultipleRentalSuperSubtitleTextview.text = getString(R.string.str_select_buy_check_info_discount_coin_amount_text, BFUtils.getNumberComma(multipleOrder.superSubscribeBuyCoinValue))
                    } else if (multipleOrder.orderType.code == 2) {
                        binding.myOrderMultipleRentalSuperLayoutConstraintlayout.visibility = View.VISIBLE
                        binding.myOrderMultipleRentalSuperTitleTextview.text = getString(R.string.str_select_buy_check_info_rental_ticket_super_title, multipleOrder.superSubscribeRentalCount)
                        binding.myOrderMultipleRentalSuperSubtitleTextview.text = getString(R.string.str_select_buy_check_info_discount_coin_amount_text, BFUtils.getNumberComma(multipleOrder.superSubscribeRentalCoinValue))
                    }
                }

                //기간 할인 적용
                if (multipleOrder.termDiscountRate > 0) {
                    // Unlike the branches above, the label choice here treats every code other
                    // than 1 as a rental.
                    binding.myOrderMultipleTermDiscountLayoutConstraintlayout.visibility = View.VISIBLE
                    var ticketTypeTermName = ""
                    if (multipleOrder.orderType.code == 1) {
                        ticketTypeTermName = getString(R.string.str_coin_history_buy)
                    } else {
                        ticketTypeTermName = getString(R.string.str_coin_history_rental)
                    }
                    // The title combines the buy or rental label, the discount rate and
                    // termEpisodeCount.
                    binding.myOrderMultipleTermDiscountTitleTextview.text = getString(R.string.str_select_buy_check_info_term_discount_title, ticketTypeTermName, multipleOrder.termDiscountRate, multipleOrder.termEpisodeCount)
                    binding.myOrderMultipleTermDiscountSubtitleTextview.text = getString(R.string.str_select_buy_check_info_discount_coin_amount_text, BFUtils.getNumberComma(multipleOrder.termDiscountCoinValue))
                } else {
                    binding.myOrderMultipleTermDiscountLayoutConstraintlayout.visibility = View.GONE
                }

                //할인 적용
                if (multipleOrder.discountCoinValue == 0) {
                    // Hidden only when discountCoinValue is exactly 0, so any nonzero value, even
                    // a negative one, shows the section.
                    binding.myOrderMultipleDiscountLayoutConstraintlayout.visibility = View.GONE
                } else {
                    binding.myOrderMultipleDiscountLayoutConstraintlayout.visibility = View.VISIBLE
                    // The ticket type label comes from ticketTypeName, which was set from
                    // orderType near the top of this method.
                    binding.myOrderMultipleDiscountTitleTextview.text = getString(R.string.str_select_buy_check_info_discount_label_title, multipleOrder.discountEpisodeCount, ticketTypeName)
                    binding.myOrderMultipleDiscountSubtitleTextview.text = getString(R.string.str_select_buy_check_info_discount_coin_amount_text, BFUtils.getNumberComma(multipleOrder.discountCoinValue))
                }

                //결제 금액
                binding.myOrderMultipleCoinSubtitleTextview.text = getString(R.string.str_select_buy_check_info_order_coin_text, BFUtils.getNumberComma(multipleOrder.orderCoinValue))
            }
        }
    }
}
