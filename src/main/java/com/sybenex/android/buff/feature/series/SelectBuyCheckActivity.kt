/*
 * Shows the order summary for a multi-episode selective purchase and either places the order or
 * starts a billing check when coins are short. onCreate reads the series, order type and episode
 * list from the launching intent, asks SelectBuyCheckViewModel to load the summary, then collects
 * flows from that view model and from BuyViewModel. Loaded data is drawn by onLoadData, and a
 * finished order comes back through onOrderCompletion, which returns the purchased episode to the
 * caller. Every exit path passes a SelectBuyReturnType value as the activity result code, so the
 * calling screen can tell exit, completion and the invalidate cases apart. A CoinRefresh event on
 * the shared EventBus reloads the summary with the same arguments.
 */
package com.sybenex.android.buff.feature.series

import android.content.DialogInterface
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFDateUtils
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.BillingCheck
import com.sybenex.android.buff.core.model.MultipleOrderVO
import com.sybenex.android.buff.core.model.enums.SelectBuyReturnType
import com.sybenex.android.buff.core.network.BFError
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.databinding.ActivitySelectBuyCheckBinding
import com.sybenex.android.buff.eventbus.CoinRefresh
import com.sybenex.android.buff.eventbus.EventBus
import com.sybenex.android.buff.feature.common.BuyViewModel
import com.sybenex.android.buff.setOnSingleClickListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * 선택구매 주문 확인 화면
 */
@AndroidEntryPoint
class SelectBuyCheckActivity : Hilt_SelectBuyCheckActivity() {
    /**
     * Loads the order summary and places the order; its results come back through
     * multipleOrderItems and multipleOrderComplete.
     */
    internal val selectBuyCheckViewModel: SelectBuyCheckViewModel by viewModels()
    /**
     * Supplies the billing-check, loading, logout, coin-charging and error flows collected in
     * setObservers.
     */
    internal val buyViewModel: BuyViewModel by viewModels()

    /**
     * These three fields are filled only by loadIntentData and are reused unchanged for every load
     * and for the order request.
     */
    internal var orderType: Int? = null
    internal var seriesIdx: Int? = null
    internal var episodeIdxs: List<Int>? = null

    /**
     * Assigned at the start of onCreate, before any view is touched.
     */
    internal lateinit var binding: ActivitySelectBuyCheckBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be bound before the toolbar, buttons and help layout below are set
        // up.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_buy_check)

        // Must run before loadData, whose non-null assertions read these fields; a missing
        // episodeIdxs extra makes the assertion throw.
        loadIntentData()

        // Created before the observers start, because several collectors show or dismiss it.
        loadingDialog = BFAlertDialogUtils.createLoading(this)
        // The summary arrives asynchronously on multipleOrderItems and is handed to onLoadData by
        // the collector set up in setObservers.
        selectBuyCheckViewModel.loadData(orderType!!, seriesIdx!!, episodeIdxs!!)

        //set toolbar
        with(binding.selectBuyCheckBaseAppbar) {
            bfTitleTextview.text = getString(R.string.str_select_buy_check_title)
            // The back arrow is hidden and a close button is shown in its place, so this toolbar's
            // only exit goes through the logic below.
            bfPrevBtn.visibility = View.INVISIBLE
            closeButtonLayout.visibility = View.VISIBLE
            closeButtonLayout.setOnSingleClickListener(this@SelectBuyCheckActivity) {
                // The local copy shadows the mutable field, so the null and empty checks
                // smart-cast and stay valid inside the lambda.
                val episodeIdxs = episodeIdxs
                // Confirmation is asked only when episodes were passed; a null or empty list exits
                // at once.
                if (episodeIdxs != null && episodeIdxs.isNotEmpty()) {
                    BFAlertDialogUtils.show(
                        this@SelectBuyCheckActivity,
                        null,
                        getString(R.string.str_select_buy_check_exit_info),
                        getString(R.string.txt_confirm),
                        getString(R.string.txt_cancel),
                        object : BFAlertDialogUtils.OnBFDialogListener {
                            override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                                // The Exit value is passed as the result code, so it must be set
                                // before finish for the caller to receive it.
                                setResult(SelectBuyReturnType.Exit.value)
                                finish()
                                // Returns the base listener's value, leaving dialog handling to
                                // the base behaviour.
                                return super.onClickOk(dialog, which)
                            }

                            override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
                                return super.onClickCancel(dialog, which)
                            }
                        }
                    )
                } else {
                    // Same result as a confirmed exit, without the dialog.
                    setResult(SelectBuyReturnType.Exit.value)
                    finish()
                }

            }
        }

        // 다시 선택하기
        binding.selectBuyCheckReselectButton.setOnSingleClickListener(this) {
            // 이전 화면으로 돌아감
            finish()
        }

        //set help detail info
        binding.selectBuyCheckGuideDetailLayoutLinearlayout.let {
            // The help section is built from a string array, one entry for each item of the array.
            BFLayoutUtils.createHelpContents(
                this,
                it,
                resources.getStringArray(R.array.str_select_buy_check_help_content).toList()
            )
        }

        // Called after the views are prepared, so the collectors can update them as soon as data
        // arrives.
        setObservers()
    }

    /**
     * Each flow gets its own coroutine in lifecycleScope. launchWhenStarted pauses collection
     * while the activity is stopped, and all collectors end when the activity is destroyed.
     */
    private fun setObservers() {
        busObservers()
        //set observer MultiOrder items.
        lifecycleScope.launchWhenStarted {
            // API errors go to errorEvent by code, other failures to the base handler.
            selectBuyCheckViewModel.multipleOrderItems.collect(SelectBuyCheckOrderResultCollector(this@SelectBuyCheckActivity))
        }

        // Each completed order is passed to a collector that is given this activity.
        lifecycleScope.launchWhenStarted {
            // Each emission pairs the ordered episode list with the API result.
            selectBuyCheckViewModel.multipleOrderComplete.collect(SelectBuyCheckOrderCompletionCollector(this@SelectBuyCheckActivity))
        }

        // Follows the loading state from BuyViewModel: true shows the shared dialog and false
        // dismisses it; the safe calls skip both after onDestroy clears it.
        lifecycleScope.launchWhenStarted {
            buyViewModel.showLoadingFlow.collect {
                if (it) loadingDialog?.show() else loadingDialog?.dismiss()
            }
        }

        // Each BillingCheck emitted, after getInfoForBillingCheck for example, opens the billing
        // confirmation popup.
        lifecycleScope.launchWhenStarted {
            buyViewModel.billingCheckFlow.collect {
                showBillingCheckPopup(this@SelectBuyCheckActivity, it)
            }
        }

        // Unlike the others, this collector uses plain launch, so it also runs while the activity
        // is stopped.
        lifecycleScope.launch {
            buyViewModel.notBillingCheckTimeFlow.collect {
                loadingDialog?.dismiss()
                SelectBuyCheckNotBillingCheckCollector(this@SelectBuyCheckActivity).emit(it)
            }
        }

        // The emitted value is used only as the message; code keeps its -1 default, so this goes
        // to the message branch or the fallback branch of showBFApiErrorPopup.
        lifecycleScope.launchWhenStarted {
            buyViewModel.apiErrorFlow.collect {
                loadingDialog?.dismiss()
                showBFApiErrorPopup(this@SelectBuyCheckActivity, message = it)
            }
        }

        // A logout closes this screen with AllCloseInvalidate as the result code.
        lifecycleScope.launchWhenStarted {
            buyViewModel.logoutFlow.collect {
                setResult(SelectBuyReturnType.AllCloseInvalidate.value)
                finish()
            }
        }

        // Opening the charging page dismisses the loading dialog first, so it does not stay over
        // the next screen.
        lifecycleScope.launchWhenStarted {
            buyViewModel.openCoinChargingPageFlow.collect {
                loadingDialog?.dismiss()
                ChargePageCollector(this@SelectBuyCheckActivity).emit(it)
            }
        }

        // The emission is a list read by position: index 0 is the code, index 1 the title, index 2
        // the message. For example, ["300004"] gives code 300004, while [] or ["x"] gives code -1
        // with null title and message.
        lifecycleScope.launchWhenStarted {
            buyViewModel.bfApiErrorFlow.collect {
                loadingDialog?.dismiss()
                showBFApiErrorPopup(
                    this@SelectBuyCheckActivity,
                    it.getOrNull(0)?.toIntOrNull() ?: -1,
                    it.getOrNull(1),
                    it.getOrNull(2)
                )
            }
        }

        // Only the loading dialog is dismissed here; no popup is shown.
        lifecycleScope.launchWhenStarted {
            buyViewModel.networkErrorFlow.collect {
                loadingDialog?.dismiss()
            }
        }

        // Again, only the loading dialog is dismissed.
        lifecycleScope.launchWhenStarted {
            buyViewModel.notSupportedAppVersion.collect {
                loadingDialog?.dismiss()
            }
        }

        // Only dismisses the loading dialog, like the two collectors above.
        lifecycleScope.launchWhenStarted {
            buyViewModel.serviceCheckFlow.collect {
                loadingDialog?.dismiss()
            }
        }
    }

    /**
     * Any CoinRefresh event reloads the summary with the original intent arguments, so amounts and
     * the short-of-coin state are worked out again; plain launch keeps this running while the
     * activity is stopped.
     */
    private fun busObservers() {
        lifecycleScope.launch {
            EventBus.events
                .filter { it is CoinRefresh }
                .map { it as CoinRefresh }
                .collect {
                    // Each reload ends in onLoadData again, which redraws every section and sets
                    // the next-button click handler again with the new data.
                    selectBuyCheckViewModel.loadData(orderType!!, seriesIdx!!, episodeIdxs!!)
                }
        }
    }

    /**
     * Hands the code to BFError with two callbacks: the first dismisses the loading dialog, and
     * the second acts on the code string that BFError gives back.
     */
    internal fun errorEvent(errorCode: Int) {
        BFError.selectBuyErrorEvent(
            this@SelectBuyCheckActivity,
            errorCode,
            {
                loadingDialog?.dismiss()
            },
            { code: String? ->
                when (code) {
                    "1200002", "1200018" -> {
                        // Inside apply, this is the launching intent while finish resolves to the
                        // activity, so the screen restarts with the same extras and loads the
                        // order again.
                        intent.apply {
                            finish()
                            startActivity(this)
                        }
                    }
                    "1200006", "1200015", "1200017", "1200019" -> {
                        // These codes close the flow with AllCloseInvalidate; codes not listed in
                        // the when take no action here.
                        setResult(SelectBuyReturnType.AllCloseInvalidate.value)
                        finish()
                    }
                    "1200016" -> {
                        // Closes with CloseInvalidate as the result code.
                        setResult(SelectBuyReturnType.CloseInvalidate.value)
                        finish()
                    }
                }
            }
        )
    }

    /**
     * data setting.
     */
    private fun loadIntentData() {
        // Defaults are 1 for orderType and -1 for seriesIdx, so these two are never null after
        // this call.
        orderType = intent.getIntExtra("orderType", 1)
        // A missing seriesIdx extra gives -1 here, not null.
        seriesIdx = intent.getIntExtra("seriesIdx", -1)
        // Unlike the Int extras, this is null when the extra is absent.
        episodeIdxs = intent.getIntegerArrayListExtra("episodeIdxs")
    }

    /**
     * Fills every section from one summary. Optional rows appear only when their count or value is
     * positive and are hidden with GONE otherwise, so a reload can also hide rows shown earlier.
     */
    internal fun onLoadData(data: MultipleOrderVO.MultipleOrder) {
        with(binding) {
            selectBuyCheckSeriesTitleTextview.text = data.seriesTitle
            // 포함 회차 수
            selectBuyCheckEpisodeListCountTextview.text = getString(
                R.string.str_select_buy_check_episode_list_count_text,
                BFUtils.getNumberComma(data.episodeCount)
            )
            // 사용자 이용권 타입
            val userTicketValue: String = if (data.orderType.code == 2) {
                // Order type code 2 adds the rental days to the type name; for example, 7 days and
                // the type name are both passed into the period format string. Any other code
                // shows the name alone.
                getString(
                    R.string.str_select_buy_check_period_type_text,
                    data.saleRentalDays, data.orderType.name
                )
            } else {
                data.orderType.name
            }
            selectBuyCheckTypeTextview.text = userTicketValue

            // total coin
            selectBuyCheckTotalCoinValueTextview.text = getString(
                R.string.str_select_buy_check_info_order_coin_amount_text,
                BFUtils.getNumberComma(data.orderAmount)
            )
            // discount total coin
            if (data.orderDiscountValue > 0) {
                selectBuyCheckDiscountTotalCoinValueTextview.text = getString(
                    R.string.str_select_buy_check_info_discount_coin_amount_text,
                    BFUtils.getNumberComma(data.orderDiscountValue)
                )
            } else {
                // A discount of zero or less is shown as 0 rather than as a negative amount.
                selectBuyCheckDiscountTotalCoinValueTextview.text = getString(
                    R.string.str_select_buy_check_info_discount_coin_amount_text,
                    BFUtils.getNumberComma(0)
                )
            }
            // 기다리면 무료 추가
            if (data.waitFreeCount > 0) {
                // The wait-free row shows its count in the title and its coin value in the amount.
                selectBuyCheckInfoWaitFreeLayoutConstraintlayout.visibility = View.VISIBLE
                selectBuyCheckInfoWaitFreeTitleTextview.text =
                    getString(
                        R.string.str_select_buy_check_info_wait_free_title,
                        data.waitFreeCount
                    )
                selectBuyCheckInfoWaitFreeValueTextview.text = getString(
                    R.string.str_select_buy_check_info_discount_coin_amount_text,
                    BFUtils.getNumberComma(data.waitFreeCoinValue)
                )
            } else {
                selectBuyCheckInfoWaitFreeLayoutConstraintlayout.visibility = View.GONE
            }
            // 이용권 적용
            if (data.subscribeRentalCount > 0) {
                // The normal rental-ticket row follows the same pattern, keyed on
                // subscribeRentalCount.
                selectBuyCheckInfoRentalTicketLayoutConstraintlayout.visibility = View.VISIBLE
                selectBuyCheckInfoRentalTicketTitleTextview.text = getString(
                    R.string.str_select_buy_check_info_rental_ticket_normal_title,
                    data.subscribeRentalCount
                )
                selectBuyCheckInfoRentalTicketValueTextview.text =
                    getString(
                        R.string.str_select_buy_check_info_discount_coin_amount_text,
                        BFUtils.getNumberComma(data.subscribeRentalCoinValue)
                    )
            } else {
                selectBuyCheckInfoRentalTicketLayoutConstraintlayout.visibility = View.GONE
            }
            // 이용권 적용
            if (data.superSubscribeRentalCount > 0) {
                // The super rental-ticket row is separate and keyed on superSubscribeRentalCount.
                selectBuyCheckInfoRentalTicketSuperLayoutConstraintlayout.visibility = View.VISIBLE
                selectBuyCheckInfoRentalTicketSuperTitleTextview.text = getString(
                    R.string.str_select_buy_check_info_rental_ticket_super_title,
                    data.superSubscribeRentalCount
                )
                selectBuyCheckInfoRentalTicketSuperValueTextview.text = getString(
                    R.string.str_select_buy_check_info_discount_coin_amount_text,
                    BFUtils.getNumberComma(data.superSubscribeRentalCoinValue)
                )
            } else {
                selectBuyCheckInfoRentalTicketSuperLayoutConstraintlayout.visibility = View.GONE
            }

            // 회차 할인 적용
            if (data.termDiscountRate > 0) {
                selectBuyCheckInfoTermDiscountLayoutConstraintlayout.visibility = View.VISIBLE
                // This tests the activity's orderType field from the intent, not data.orderType: 1
                // chooses the have text and any other value the rental text.
                val orderTypeText = if (orderType == 1) {
                    getString(R.string.str_select_buy_check_have)
                } else {
                    getString(R.string.str_select_buy_check_rental)
                }
                selectBuyCheckInfoTermDiscountTitleTextview.text =
                    getString(
                        R.string.str_select_buy_check_info_term_discount_title,
                        orderTypeText, data.termDiscountRate, data.termEpisodeCount
                    )
                selectBuyCheckInfoTermDiscountValueTextview.text =
                    getString(
                        R.string.str_select_buy_check_info_discount_coin_amount_text,
                        BFUtils.getNumberComma(data.termDiscountCoinValue)
                    )
            } else {
                selectBuyCheckInfoTermDiscountLayoutConstraintlayout.visibility = View.GONE
            }
            // 이용권 적용
            if (data.subscribeBuyCount > 0) {
                // The buy-ticket rows below mirror the rental-ticket rows, using the buy counts
                // and coin values.
                selectBuyCheckInfoBuyTicketLayoutConstraintlayout.visibility = View.VISIBLE
                selectBuyCheckInfoBuyTicketTitleTextview.text = getString(
                    R.string.str_select_buy_check_info_buy_ticket_normal_title,
                    data.subscribeBuyCount
                )
                selectBuyCheckInfoBuyTicketValueTextview.text =
                    getString(
                        R.string.str_select_buy_check_info_discount_coin_amount_text,
                        BFUtils.getNumberComma(data.subscribeBuyCoinValue)
                    )
            } else {
                selectBuyCheckInfoBuyTicketLayoutConstraintlayout.visibility = View.GONE
            }
            // 이용권 적용
            if (data.superSubscribeBuyCount > 0) {
                selectBuyCheckInfoBuyTicketSuperLayoutConstraintlayout.visibility = View.VISIBLE
                selectBuyCheckInfoBuyTicketSuperTitleTextview.text = getString(
                    R.string.str_select_buy_check_info_buy_ticket_super_title,
                    data.superSubscribeBuyCount
                )
                selectBuyCheckInfoBuyTicketSuperValueTextview.text = getString(
                    R.string.str_select_buy_check_info_discount_coin_amount_text,
                    BFUtils.getNumberComma(data.superSubscribeBuyCoinValue)
                )
            } else {
                selectBuyCheckInfoBuyTicketSuperLayoutConstraintlayout.visibility = View.GONE
            }

            // 할인 적용
            if (data.discountEpisodeCount > 0 && data.discountCoinValue > 0) {
                // Shown only when the episode count and the coin value are both positive; either
                // one at zero hides the row.
                selectBuyCheckInfoDiscountLayoutConstraintlayout.visibility = View.VISIBLE
                // Same label choice as the term-discount row, again based on the intent's
                // orderType.
                val orderTypeText = if (orderType == 1) {
                    getString(R.string.str_select_buy_check_have)
                } else {
                    getString(R.string.str_select_buy_check_rental)
                }
                selectBuyCheckInfoDiscountTitleTextview.text =
                    getString(
                        R.string.str_select_buy_check_info_discount_label_title,
                        data.discountEpisodeCount, orderTypeText
                    )
                selectBuyCheckInfoDiscountValueTextview.text =
                    getString(
                        R.string.str_select_buy_check_info_discount_coin_amount_text,
                        BFUtils.getNumberComma(data.discountCoinValue)
                    )
            } else {
                selectBuyCheckInfoDiscountLayoutConstraintlayout.visibility = View.GONE
            }
            // 차감된 금액
            selectBuyCheckRequiredCoinValueTextview.text = getString(
                R.string.str_select_buy_check_info_order_coin_text,
                BFUtils.getNumberComma(data.orderCoinValue)
            )

            // lackCoinValue decides both the short-of-coin row and the button label, and the click
            // handler below tests the same value.
            if (data.lackCoinValue > 0) {
                selectBuyCheckShortOfCoinLayoutConstraintlayout.visibility = View.VISIBLE
                selectBuyCheckShortOfCoinValueTextview.text = getString(
                    R.string.str_select_buy_check_info_order_coin_amount_text,
                    BFUtils.getNumberComma(data.lackCoinValue)
                )
                // With a shortfall, the label switches to the charge-and-buy text.
                selectBuyCheckNextButtonLabelTextview.text =
                    getString(R.string.str_select_buy_check_coin_charge_episode_buy)
            } else {
                selectBuyCheckNextButtonLabelTextview.text =
                    getString(R.string.str_dialog_fragment_buy_confirm)
                selectBuyCheckShortOfCoinLayoutConstraintlayout.visibility = View.GONE
            }
            // The lambda captures this load's data, so the button acts on the latest summary
            // drawn.
            selectBuyCheckNextButtonLayoutConstraintlayout.setOnSingleClickListener(
                this@SelectBuyCheckActivity
            ) {
                // 코인 부족 시 결제 확인, 아니면 주문 요청
                if (data.lackCoinValue > 0) {
                    // With a shortfall no order is sent; the billing check result returns through
                    // billingCheckFlow.
                    buyViewModel.getInfoForBillingCheck()
                } else {
                    // Passes the displayed orderCoinValue with the intent arguments; the result
                    // returns through multipleOrderComplete.
                    selectBuyCheckViewModel.orderMultiple(orderType!!, seriesIdx!!, episodeIdxs!!, data.orderCoinValue)
                }
            }
        }
    }

    /**
     * 주문 완료 결과를 설정하고 화면 종료
     *
     * @param episodeIdx 구매한 에피소드 Idx
     */
    internal fun onOrderCompletion(episodeIdx: Int, isPromoPopup: Boolean?, promoPopupMsg: String?) {
        // Dismissed before finish, so the dialog does not outlive the screen.
        loadingDialog?.dismiss()
        //return set
        val intent: Intent = Intent().apply {
            // The caller reads the purchased episode from the episodeIdx extra.
            putExtra("episodeIdx", episodeIdx)
            // The promo extras are added only when non-null, so the caller must treat them as
            // optional.
            isPromoPopup?.let {
                putExtra("isPromoPopup", it)
            }

            promoPopupMsg?.let {
                putExtra("promoPopupMsg", it)
            }
        }

        // BuyComplete is the result code that carries the intent with these extras.
        setResult(SelectBuyReturnType.BuyComplete.value, intent)
        finish()
    }

    /**
     * The dialog is dismissed and the reference dropped, so the safe calls in late collectors do
     * nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * 구매 API 에러 발생시 에러 유형에 따른 메시지 호출
     *
     * @param context Context
     * @param code 에러 코드
     * @param title 타이틀
     * @param message 메시지
     */
    internal fun showBFApiErrorPopup(
        context: Context,
        code: Int = -1,
        title: String? = null,
        message: String? = null
    ) {
        // Code 300004 shows a fixed message from resources and ignores title and message.
        if (code == 300004) {
            val dialogMsg: String = getString(R.string.str_select_buy_check_error_300004)
            BFAlertDialogUtils.show(
                context,
                null,
                dialogMsg,
                getString(R.string.txt_confirm),
                object : BFAlertDialogUtils.OnBFDialogListener {
                    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                        return super.onClickOk(dialog, which)
                    }

                    override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
                        return super.onClickCancel(dialog, which)
                    }
                }
            )
        } else if (code == 300010) {
            // Code 300010 opens the login-free popup; both of its handlers are empty.
            BFAlertDialogUtils.showLoginFreePopup(this, object : BFAlertDialogUtils.OnLoginFreeListener {
                override fun onClickOk() {
                }

                override fun onClickCancel() {
                }
            })
        } else if (message != null) {
            // For any other code, a non-null message is shown as given, with the title.
            BFAlertDialogUtils.show(
                context,
                title,
                message,
                getString(R.string.txt_confirm),
                object : BFAlertDialogUtils.OnBFDialogListener {
                    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                        return super.onClickOk(dialog, which)
                    }

                    override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
                        return super.onClickCancel(dialog, which)
                    }
                }
            )
        } else {
            // This branch is reached only when message is null and the code is not a special one,
            // such as the -1 default. Index 1 of the stored preference is shown as it is, index 0
            // goes into the unknown-message format, and a generic empty-message text is used when
            // neither is set.
            val customizeMessagePreference =
                BFError.getCustomizeMessagePreference(this, code.toString())
            val dialogMsg: String = if (message != null) {
                message
            } else if (!customizeMessagePreference[1].isNullOrEmpty()) {
                customizeMessagePreference[1] ?: ""
            } else if (!customizeMessagePreference[0].isNullOrEmpty()) {
                getString(R.string.str_unknown_message_format, customizeMessagePreference[0])
            } else {
                getString(R.string.str_unknown_message_empty)
            }
            // The fallback dialog has no title and only a confirm button.
            BFAlertDialogUtils.show(
                context,
                null,
                dialogMsg,
                getString(R.string.txt_confirm),
                object : BFAlertDialogUtils.OnBFDialogListener {
                    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                        return super.onClickOk(dialog, which)
                    }

                    override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
                        return super.onClickCancel(dialog, which)
                    }
                }
            )
        }
    }

    /**
     * 결제 확인 팝업
     */
    internal fun showBillingCheckPopup(context: Context, billingCheck: BillingCheck) {
        // Default text, used when the server message is missing.
        val dialogMsg: String = getString(R.string.str_common_check_billing_message)
        // With no endDt the date part is an empty string; otherwise endDt is parsed and formatted
        // into the date line.
        val dialogMsg2: String = billingCheck.endDt?.let {
            getString(
                R.string.str_common_check_billing_date_format,
                BFDateUtils.parseByNoticeType(
                    context,
                    BFDateUtils.parse(context, it)
                )
            )
        } ?: ""

        // A null, empty or literal "null" message falls back to the default text.
        val dialogTitle: String? = if (billingCheck.message.isNullOrEmpty() ||
            billingCheck.message.equals("null")
        ) dialogMsg else billingCheck.message
        // The message and the date line are joined into one body, with an empty title and a null
        // cancel label.
        BFAlertDialogUtils.show(
            context,
            "",
            dialogTitle + dialogMsg2,
            getString(R.string.txt_confirm),
            null,
            object : BFAlertDialogUtils.OnBFDialogListener {
                override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                    return super.onClickOk(dialog, which)
                }

                override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
                    return super.onClickCancel(dialog, which)
                }
            }
        )
    }
}
