/*
 * Lets the user rent or buy one episode with coins or tickets. In onCreate, setArgument copies
 * prices and ticket counts from the shared BuyViewModel's buyInfo. onViewCreated then turns them
 * into button labels, enabled states and a preselected choice, and the confirm button picks an
 * order type and calls orderFlow. When coins are short and no ticket applies, the dialog switches
 * to coin-charge mode: it disables buttons, shows a shortage notice and promotions, and confirm
 * starts a coin-charge billing check instead. The view model is activity-scoped, so the host
 * activity sees what this fragment writes to it.
 */
package com.sybenex.android.buff.feature.common

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.TypefaceSpan
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFBuyUtils
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFMapLog
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.BuyInfo
import com.sybenex.android.buff.core.model.EpisodeData
import com.sybenex.android.buff.core.model.SeriesVO
import com.sybenex.android.buff.core.model.Ticket
import com.sybenex.android.buff.core.model.enums.BuyDialogSelectType
import com.sybenex.android.buff.core.model.enums.BuyOrderType
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.databinding.DialogFragmentBuyBinding
import com.sybenex.android.buff.setOnSingleClickListener
import kotlin.math.min

/**
 * Bundle key that newInstance uses for buyInfo.
 */
private const val BUNDLE_BUY_INFO_KEY = "buyInfo"

class BuyDialogFragment : DialogFragment() {

    /**
     * True in coin-charge mode. Confirm then goes to eventCoinChargeMove, and cancel may trigger
     * the first-payment coin popup.
     */
    var isCoinCharge = false
    /**
     * Episode flag. When false, the wait-free ticket count is forced to 0.
     */
    private var isWaitFree = false
    /**
     * Usable wait-free tickets, counted only for a wait-free episode.
     */
    private var waitFreeTicketCount = 0
    /**
     * Subscription tickets: each count is the sum of the All and App counts from the user ticket.
     */
    private var usableRentalSubscribeTicketCount = 0
    private var usableBuySubscribeTicketCount = 0
    private var superSubscribeUsableRentalTicketCount = 0 // 슈퍼티켓
    private var superSubscribeUsableBuyTicketCount = 0
    /**
     * Tickets the user could still receive. Only one of the two give counts is set, depending on
     * the gettable ticket's order type code.
     */
    private var giveBuyTicketCount = 0
    private var giveRentalTicketCount = 0
    /**
     * Passed to getTicketSubscribe by the get-ticket button; 0 when the series has none.
     */
    private var subscribeTicketIdx = 0
    /**
     * The series-level coins act as availability flags. 0 means the option is not sold, and
     * setRentalAndBuyButton disables its button.
     */
    private var saleRentalCoin: Int = 0        // 판권 대여 코인
    private var saleBuyCoin: Int = 0           // 판권 구매 코인
    /**
     * Series sale type code. setPreferenceBuyType has rules only for 1, 2 and 3.
     */
    private var saleTypeCode = 0
    private var saleRentalDays = 0                      // 대여 일수
    /**
     * The episode prices actually charged. They are compared with coin to detect a shortage, and
     * confirm uses them as the spent value.
     */
    private var saleRentalCoinPrice =
        0                     // 회차 대여 코인
    private var saleBuyCoinPrice = 0                        // 회차 구매 코인
    /**
     * When an original price differs from the charged price, the label shows the original struck
     * through.
     */
    private var saleRentalOriginalCoin = 0     // 대여 정상가
    private var saleBuyOriginalCoin = 0        // 구매 정상가
    /**
     * The user's coin balance, taken from buyInfo.
     */
    private var coin = 0

    private var series: SeriesVO.Series? = null
    private var episode: EpisodeData? = null
    private var ticket: Ticket? = null

    /**
     * Created in onCreate, because onCreateDialog runs before onCreateView and already needs
     * binding.root. Cleared in onDestroyView, after which binding throws.
     */
    private var _binding: DialogFragmentBuyBinding? = null
    private val binding: DialogFragmentBuyBinding
        get() = _binding!!

    /**
     * Shared with the host activity, so the order, loading and billing calls made here reach that
     * activity's view model.
     */
    private val buyViewModel: BuyViewModel by activityViewModels()

    /**
     * Builds the binding and loads the purchase data before the dialog or the view exist, so
     * onCreateDialog and onViewCreated can use both.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d(TAG, "onCreate call")
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE) // 상단 공백 삭제
        super.onCreate(savedInstanceState)
        _binding = DialogFragmentBuyBinding.inflate(LayoutInflater.from(context))
        setArgument()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        Log.d(TAG, "onCreateDialog call")
        // The dialog's custom view is the binding's root, so onCreateView returns that same root.
        return MaterialAlertDialogBuilder(requireActivity())
            .setView(binding.root).create()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Log.d(TAG, "onCreateView call")
        setDialogWindow()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "onViewCreated call")
        // Labels come first, then button states, then listeners. setRentalAndBuyButton reads the
        // counts that setArgument filled in onCreate.
        setSeriesAndEpisodeTitle()
        setHoldingCoin()
        setRentalAndBuyButton()
        setOnSingleOnClickListener()
        // Turns off the shared loading state once the dialog is ready.
        hideLoading()
    }

    /**
     * Sets the window to a width of 320 dp through dpToPx, with content height. This happens when
     * the dialog window already exists.
     */
    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume call")

        // dialog 너비 지정
        context?.let { context ->
            dialog?.window?.setLayout(
                (BFLayoutUtils.dpToPx(context, 320f)).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // After this point, binding throws until the fragment creates a new one.
        _binding = null
    }

    private fun hideLoading() {
        buyViewModel.showLoading(false)
    }

    /**
     * Wires the get-ticket, benefit, confirm and cancel buttons. Each one dismisses the dialog
     * once its action is handed to the view model, except that confirm stays open when it switches
     * to charge mode.
     */
    private fun setOnSingleOnClickListener() {
        // 티켓 받기 버튼 클릭 처리
        binding.dialogFragmentBuyGetTicketButton.setOnSingleClickListener(binding.root.context) {
            // The dialog closes first; then the view model is asked to issue a subscription ticket
            // for this series with referrer separate.
            this.dismiss()
            buyViewModel.getTicketSubscribe(
                referrer = "separate",
                subscribeTicketIdx = subscribeTicketIdx,
                seriesIdx = buyViewModel.seriesIdx
            )
        }

        // 코인 충전 베네핏 영역 클릭 처리
        binding.dialogFragmentBuyGetBenefitConstraintLayout.setOnSingleClickListener(binding.root.context) {
            this.dismiss()
            // A first payment goes to the billing check with a promotion referrer. Otherwise the
            // free-charge list opens.
            if (BFUtils.isFirstPayment()) {
                buyViewModel.getInfoForBillingCheck(
                    referrer = "프로모션"
                )
            } else {
                buyViewModel.openFreeChargeList(requireContext())
            }
        }

        // 대여 버튼 클릭 이벤트 처리
        binding.dialogFragmentBuySelectRentalButton.setOnSingleClickListener(binding.root.context) {
            binding.dialogFragmentBuySelectRentalButton.isEnabled
        }

        // 구매 버튼 클릭 이벤트 처리
        binding.dialogFragmentBuySelectBuyButton.setOnSingleClickListener(binding.root.context) {
            binding.dialogFragmentBuySelectBuyButton.isEnabled
        }

        // 확인 버튼 클릭 처리
        binding.dialogFragmentBuyConfirmButton.setOnSingleClickListener(binding.root.context) {

            // 코인 충전 모드인 경우 버튼 클릭 이벤트 처리
            if (isCoinCharge) {
                eventCoinChargeMove()
                return@setOnSingleClickListener
            }

            // 코인으로 지불해야 하는 가격 (할인율 적용)
            val value = if (binding.dialogFragmentBuySelectBuyButton.isChecked) {
                saleBuyCoinPrice
            } else {
                saleRentalCoinPrice
            }

            // 사용한 코인에 대해 저장
            BFBuyUtils.runUseCoinValue = value

            // buyItemCode is 1 for buy and 2 for rent. The order type prefers tickets to coins:
            // for buy, subscription then super subscription; for rent, wait-free then subscription
            // then super subscription. Coins are checked only when no ticket applies.
            var buyItemCode = 1
            val buyItemTypeCode: BuyOrderType
            if (binding.dialogFragmentBuySelectBuyButton.isChecked) {
                if (usableBuySubscribeTicketCount > 0) {
                    buyItemTypeCode = BuyOrderType.TicketSubscribe
                } else if (superSubscribeUsableBuyTicketCount > 0) {
                    buyItemTypeCode = BuyOrderType.TicketSuperSubscribe
                } else {
                    // 코인이 부족하면 코인충전 모드로 전환하고 팝업 Alert 출력
                    if (value > coin) {
                        // Not enough coins, for example buy price 300 with coin 200: the dialog
                        // stays open in charge mode with the rental button disabled.
                        showCoinChargeNotice(true, BuyDialogSelectType.BuySelect)
                        return@setOnSingleClickListener
                    }
                    buyItemTypeCode = BuyOrderType.Coin
                }
                // The chosen kind is stored (1 for buy, 0 for rent) before the order is placed,
                // and setPreferenceBuyType preselects it next time.
                UserPreference.setBuyType(buyType = 1)
            } else {
                if (waitFreeTicketCount > 0) {
                    buyItemTypeCode = BuyOrderType.TicketWaitFree
                } else if (usableRentalSubscribeTicketCount > 0) {
                    buyItemTypeCode = BuyOrderType.TicketSubscribe
                } else if (superSubscribeUsableRentalTicketCount > 0) {
                    buyItemTypeCode = BuyOrderType.TicketSuperSubscribe
                } else {
                    // 코인이 부족하면 코인충전 모드로 전환하고 팝업 Alert 출력
                    if (value > coin) {
                        showCoinChargeNotice(true, BuyDialogSelectType.RentalSelect)
                        return@setOnSingleClickListener
                    }
                    buyItemTypeCode = BuyOrderType.Coin
                }
                UserPreference.setBuyType(buyType = 0)
                buyItemCode = 2
            }

            // 주문 실행
            buyViewModel.orderFlow(
                seriesIdx = buyViewModel.seriesIdx,
                episodeIdx = buyViewModel.episodeIdx,
                buyOrderType = buyItemTypeCode,
                buyItemTypeCode = buyItemCode
            )
            // Dismissed right after orderFlow is called. The order's outcome comes back on the
            // view model's flows.
            this.dismiss()
        }

        // 취소 버튼 클릭 처리
        binding.dialogFragmentBuyCancelButton.setOnSingleClickListener(binding.root.context) {
            // 코인 충전 모드 + 첫결제인 경우 코인 팝업 출력
            if (BFUtils.isFirstPayment() && isCoinCharge &&
                !UserPreference.getShowedCoinPopup()
            ) {
                // The first-payment coin popup appears only if the preference says it has not been
                // shown yet.
                buyViewModel.getCoinInfoForFirstPaymentPopup()
            }
            this.dismiss()
        }
    }

    /**
     * Logs the charge tap and records in BFBuyUtils that a charge is opening for this episode;
     * setArgument resets both values in the next dialog. It then starts the billing check with the
     * paid-episode referrer.
     */
    private fun eventCoinChargeMove() {
        // 로그 기록
        BFMapLog.sendMapLog(
            context = requireContext(),
            name = "코인충전",
            category = "작품홈",
            param1 = "코인충전" + "_"
                    + buyViewModel.seriesIdx + "_"
                    + buyViewModel.episodeIdx
        )

        BFBuyUtils.isCoinChargeOpening = true
        BFBuyUtils.coinChargeEpisodeIdx = buyViewModel.episodeIdx
        buyViewModel.getInfoForBillingCheck(
            referrer = "유료화차"
        )
        this.dismiss()
    }


    /**
     * Formats coin with BFUtils.getNumberComma into the holding-coin text.
     */
    private fun setHoldingCoin() {
        binding.dialogFragmentBuyHoldingCoinTextview.text = getString(
            R.string.str_dialog_fragment_buy_holding_coin,
            BFUtils.getNumberComma(coin)
        )
    }

    /**
     * Rental label: with no rental price, a wait-free ticket still allows a ticket rental;
     * otherwise the button is disabled as unavailable. With a rental price, the label names the
     * first ticket kind held, in the order confirm uses, or else shows the coin price. The buy
     * label follows the same pattern without a wait-free option. Then the stored preference picks
     * a button, and checkCoinShortage may switch to charge mode.
     */
    private fun setRentalAndBuyButton() {
        // 가격 책정 텍스트 반영
        if (saleRentalCoin == 0) {
            // 기다무 티켓 보유 시 노출
            if (isWaitFree && waitFreeTicketCount > 0) {
                binding.dialogFragmentBuySelectRentalButton.text =
                    getString(
                        R.string.str_dialog_fragment_buy_rental_ticket,
                        saleRentalDays, getString(R.string.str_dialog_fragment_buy_moa_ticket_type)
                    )
            } else {
                // 대여 불가
                binding.dialogFragmentBuySelectRentalButton.background = ContextCompat.getDrawable(
                    requireContext(), R.drawable.component_btn_toggle_l_disable
                )
                binding.dialogFragmentBuySelectRentalButton.text =
                    getString(R.string.str_dialog_fragment_buy_not_available_rental)
                binding.dialogFragmentBuySelectRentalButton.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.gray_200
                    )
                )
                binding.dialogFragmentBuySelectRentalButton.isEnabled = false
            }
        } else {
            // 보유 웨잇프리 표시
            if (isWaitFree && waitFreeTicketCount > 0) {
                binding.dialogFragmentBuySelectRentalButton.text =
                    getString(
                        R.string.str_dialog_fragment_buy_rental_ticket,
                        saleRentalDays, getString(R.string.str_dialog_fragment_buy_moa_ticket_type)
                    )
            } else if (usableRentalSubscribeTicketCount > 0) {
                binding.dialogFragmentBuySelectRentalButton.text =
                    getString(
                        R.string.str_dialog_fragment_buy_rental_ticket,
                        saleRentalDays,
                        getString(R.string.str_dialog_fragment_buy_ticket_type)
                    )
            } else if (superSubscribeUsableRentalTicketCount > 0) {
                binding.dialogFragmentBuySelectRentalButton.text =
                    getString(
                        R.string.str_dialog_fragment_buy_rental_ticket,
                        saleRentalDays,
                        getString(R.string.str_dialog_fragment_buy_super_ticket_type)
                    )
            } else {
                // 대여 작품
                // 가격 표시
                binding.dialogFragmentBuySelectRentalButton.text = getCoinSpannableString(false)
            }
        }

        if (saleBuyCoin == 0) {
            // 구매 불가
            binding.dialogFragmentBuySelectBuyButton.background = ContextCompat.getDrawable(
                requireContext(), R.drawable.component_btn_toggle_l_disable
            )
            binding.dialogFragmentBuySelectBuyButton.text =
                getString(R.string.str_dialog_fragment_buy_not_available_buy)
            binding.dialogFragmentBuySelectBuyButton.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.gray_200
                )
            )
            binding.dialogFragmentBuySelectBuyButton.isEnabled = false
        } else {
            if (usableBuySubscribeTicketCount > 0) {
                binding.dialogFragmentBuySelectBuyButton.text = getString(
                    R.string.str_dialog_fragment_buy_buy_ticket,
                    getString(R.string.str_dialog_fragment_buy_ticket_type)
                )
            } else if (superSubscribeUsableBuyTicketCount > 0) {
                binding.dialogFragmentBuySelectBuyButton.text = getString(
                    R.string.str_dialog_fragment_buy_buy_ticket,
                    getString(R.string.str_dialog_fragment_buy_super_ticket_type)
                )
            } else {
                binding.dialogFragmentBuySelectBuyButton.text = getCoinSpannableString(true)
            }
        }

        // 사용자 이전에 결제한 상태를 체크해서 세팅
        setPreferenceBuyType()

        // 코인 부족시를 대비한 처리 (대여, 구매 버튼 비활성화)
        checkCoinShortage()
    }

    /**
     * Disables the option that was not chosen: RentalSelect disables buy, BuySelect disables
     * rental, and None disables both.
     */
    private fun checkDisableButton(buyDialogSelectType: BuyDialogSelectType) {
        when (buyDialogSelectType) {
            BuyDialogSelectType.RentalSelect -> {
                disableBuyButton()
            }
            BuyDialogSelectType.BuySelect -> {
                disableRentalButton()
            }
            else -> {
                disableBuyButton()
                disableRentalButton()
            }
        }
    }
    /**
     * Greys out and disables the rental button; its text stays the same.
     */
    private fun disableRentalButton(){
        // 대여 불가 or 코인 부족 버튼 처리
        binding.dialogFragmentBuySelectRentalButton.background = ContextCompat.getDrawable(
            requireContext(), R.drawable.component_btn_toggle_l_disable
        )
        binding.dialogFragmentBuySelectRentalButton.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.gray_200
            )
        )
        binding.dialogFragmentBuySelectRentalButton.isEnabled = false
    }
    private fun disableBuyButton(){
        // 구매 불가 or 코인 부족 버튼 처리
        binding.dialogFragmentBuySelectBuyButton.background = ContextCompat.getDrawable(
            requireContext(), R.drawable.component_btn_toggle_l_disable
        )
        binding.dialogFragmentBuySelectBuyButton.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.gray_200
            )
        )
        binding.dialogFragmentBuySelectBuyButton.isEnabled = false
    }

    // 티켓 종류 정보와 티켓 개수 받아서 Spanned 로 html text 만들어주는 method
    private fun getTicketTypeDescription(ticketTypeStr: String, ticketCount: Int): Spanned =
        HtmlCompat.fromHtml(
            getString(
                R.string.str_dialog_fragment_buy_get_ticket_subscribe_text,
                ticketTypeStr,
                ticketCount
            ),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )

    /**
     * Shows the ticket offer only when the user has no subscription tickets to use but can receive
     * some. Returning false changes nothing, so the caller decides what to do with the benefit
     * views.
     */
    private fun showTicketBenefit(): Boolean {
        // 사용가능한 티켓이 둘 다 0개인 경우 && (giveBuy, giveRental 중 하나가 0보다 크면)
        val needGiveTicket =
            (usableBuySubscribeTicketCount + usableRentalSubscribeTicketCount) == 0 && (giveBuyTicketCount + giveRentalTicketCount > 0)

        if (needGiveTicket) {
            // 표시
            binding.dialogFragmentBuyGetTicketAndBenefitConstraintLayout.visibility = View.VISIBLE
            binding.dialogFragmentBuyGetTicketParentConstraintLayout.visibility = View.VISIBLE
            // A buy give count takes precedence over a rental one. For example, usable 0 + 0 with
            // give buy 0 and give rental 3 shows the rental ticket text with 3.
            val giveCount =
                if (giveBuyTicketCount > 0) {
                    giveBuyTicketCount
                } else if (giveRentalTicketCount > 0) {
                    giveRentalTicketCount
                } else {
                    0
                }

            binding.dialogFragmentBuyGetTicketDescriptionTextview.text = getTicketTypeDescription(
                if (giveBuyTicketCount > 0) {
                    getString(R.string.str_dialog_fragment_buy_ticket_normal)
                } else if (giveRentalTicketCount > 0) {
                    getString(R.string.str_dialog_fragment_buy_ticket_rental)
                } else {
                    getString(R.string.str_dialog_fragment_buy_ticket_normal)
                },
                giveCount
            )
        }

        // 티켓 혜택을 표시하지 않은 경우의 처리는 호출한 곳에서 하도록 결과만 리턴
        return needGiveTicket
    }

    /**
     * Enters or leaves charge mode. Entering disables buttons according to selectType and shows
     * the shortage notice. When no ticket benefit applies, it also shows a coin promotion: the
     * first-payment text, else the free-coin amount from preferences, else generic charge text.
     */
    private fun showCoinChargeNotice(isShow: Boolean, selectType: BuyDialogSelectType = BuyDialogSelectType.None) {
        isCoinCharge = isShow
        if (isShow) {
            // 대여 및 구매 Button 비활성화
            checkDisableButton(selectType)

            // 코인 부족시를 대비한 처리
            binding.dialogFragmentBuyCoinShortageConstraintLayout.visibility = View.VISIBLE

            // 무료 티켓을 줘야 할때가 아니면 아래의 프로모션 뷰도 표시해야한다.
            if (!showTicketBenefit()) {
                binding.dialogFragmentBuyGetTicketAndBenefitConstraintLayout.visibility = View.VISIBLE

                // 코인 (베네핏) 프로모션 처리 시작
                binding.dialogFragmentBuyGetBenefitConstraintLayout.visibility = View.VISIBLE
                // 첫 결제 프로모션
                if (BFUtils.isFirstPayment()) {
                    binding.dialogFragmentBuyGetBenefitTextview1.text =
                        getString(R.string.str_dialog_fragment_buy_first_beneft_text1)
                    binding.dialogFragmentBuyGetBenefitTextview2.text =
                        getString(R.string.str_dialog_fragment_buy_first_beneft_text2)
                } else {
                    // 첫결제가 아닌 경우에는
                    // 무료 코인이 있는 경우 X 개 코인 충전권
                    if (UserPreference.getPincruxFreeCoins(requireContext()) > 0) {
                        binding.dialogFragmentBuyGetBenefitTextview1.text =
                            getString(R.string.str_dialog_fragment_buy_free_beneft_text1)
                        binding.dialogFragmentBuyGetBenefitTextview2.text = getString(
                            R.string.str_dialog_fragment_buy_free_beneft_text2,
                            BFUtils.getNumberComma(
                                UserPreference.getPincruxFreeCoins(
                                    context
                                )
                            )
                        )
                    } else {
                        // 없는 경우 버프툰 코인 충전권
                        binding.dialogFragmentBuyGetBenefitTextview2.text =
                            getString(
                                R.string.str_dialog_fragment_buy_free_beneft_text2,
                                "버프툰"
                            )
                    }
                }
            }

            // 버튼 텍스트 코인 충전 변경
            binding.dialogFragmentBuyConfirmButton.text =
                getString(R.string.str_dialog_fragment_buy_coin_charging)
        } else {
            // layout 숨김 및 버튼 텍스트 기본형으로 변경
            binding.dialogFragmentBuyCoinShortageConstraintLayout.visibility = View.GONE
            binding.dialogFragmentBuyGetTicketAndBenefitConstraintLayout.visibility = View.GONE
            binding.dialogFragmentBuyGetBenefitConstraintLayout.visibility = View.GONE
            binding.dialogFragmentBuyConfirmButton.text =
                getString(R.string.str_dialog_fragment_buy_confirm)
        }
    }

    /**
     * Enters charge mode when no offered option is affordable. Rental-only: rental price is above
     * coin and there is no rental ticket. Buy-only: buy price is above coin, there is no buy
     * ticket, and the episode is not wait-free. Both offered: each one is unaffordable on its own
     * terms.
     */
    private fun checkCoinShortage() {
        // 대여만 존재하는 회차 일 때
        if (saleRentalCoin != 0 && saleBuyCoin == 0) {
            // For example, rental-only at 100 with coin 50 and no rental ticket enters charge
            // mode; coin 100 does not, since the test is strictly greater.
            if (saleRentalCoinPrice > coin &&
                waitFreeTicketCount == 0 &&
                usableRentalSubscribeTicketCount == 0 &&
                superSubscribeUsableRentalTicketCount == 0
            ) {
                showCoinChargeNotice(true)
            }
        } else if (saleRentalCoin == 0 && saleBuyCoin != 0) {
            // 구매만 존재하는 회차 일 때
            if (saleBuyCoinPrice > coin &&
                usableBuySubscribeTicketCount == 0 &&
                superSubscribeUsableBuyTicketCount == 0 &&
                !isWaitFree &&
                waitFreeTicketCount == 0
            ) {
                showCoinChargeNotice(true)
            }
        } else if (saleRentalCoin != 0 && saleBuyCoin != 0) {
            /* 둘 중 하나라도 구매 할 수 있으면 선택 가능 */
            val isRentalAble =
                !(saleRentalCoinPrice > coin &&
                        waitFreeTicketCount == 0 &&
                        usableRentalSubscribeTicketCount == 0 &&
                        superSubscribeUsableRentalTicketCount == 0)
            // For example, rental 100, buy 300, coin 150 and no tickets: rental is still
            // affordable, so charge mode does not start.
            val isBuyAble =
                !(saleBuyCoinPrice > coin &&
                        usableBuySubscribeTicketCount == 0 &&
                        superSubscribeUsableBuyTicketCount == 0)

            // 두개 다 구매 할 수 없으면 충전 화면으로 이동
            if (!isRentalAble && !isBuyAble) {
                showCoinChargeNotice(true)
            }
        }

        // 대여 / 구매 버튼 모두 활성화 상태이고 대여금액 , 구매금액 중 최저 가격이 소유코인보다 높고, 소유티켓이 0 개면
        if (binding.dialogFragmentBuySelectBuyButton.isEnabled &&
            binding.dialogFragmentBuySelectRentalButton.isEnabled &&
            min(saleRentalCoinPrice, saleBuyCoinPrice) > coin &&
            (waitFreeTicketCount + usableRentalSubscribeTicketCount + usableBuySubscribeTicketCount + superSubscribeUsableRentalTicketCount + superSubscribeUsableBuyTicketCount) == 0
        ) {
            // 대여, 구매 버튼 비활성화 표시
            binding.dialogFragmentBuySelectRentalButton.background = ContextCompat.getDrawable(
                requireContext(), R.drawable.component_btn_toggle_l_disable
            )
            // This block covers the case where both buttons are still enabled, the cheaper price
            // is above coin, and no ticket of any kind is held.
            binding.dialogFragmentBuySelectRentalButton.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.gray_200
                )
            )
            binding.dialogFragmentBuySelectBuyButton.background = ContextCompat.getDrawable(
                requireContext(), R.drawable.component_btn_toggle_l_disable
            )
            binding.dialogFragmentBuySelectBuyButton.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.gray_200
                )
            )
            // 코인 부족 화면으로 이동함.
            showCoinChargeNotice(true)
        }

        // Runs in every case, so the ticket offer is refreshed even when charge mode did not
        // start.
        showTicketBenefit()
    }

    /**
     * Uses the stored choice when there is one; otherwise picks a button from the sale type. A
     * disabled button is never chosen unless a branch below checks it without testing isEnabled.
     */
    private fun setPreferenceBuyType() {
        val preferenceBuyType = UserPreference.getBuyType()

        if (preferenceBuyType == -1) {
            // 저장된 구매 타입이 없으면 판매 타입 기준으로 선택
            when (saleTypeCode) {
                1 -> {
                    // Sale type 1 prefers buy. It falls back to rent only when buy is disabled or
                    // unaffordable and no buy ticket is held. For example, buy 300 with coin 500
                    // and no tickets reaches the last branch and checks buy.
                    if (!(binding.dialogFragmentBuySelectBuyButton.isEnabled && coin >= saleBuyCoinPrice) &&
                        (usableBuySubscribeTicketCount + superSubscribeUsableBuyTicketCount) <= 0
                    ) {
                        if (binding.dialogFragmentBuySelectRentalButton.isEnabled) {
                            binding.dialogFragmentBuySelectRentalButton.isChecked = true
                        }
                    } else {
                        if ((usableBuySubscribeTicketCount + superSubscribeUsableBuyTicketCount) > 0 &&
                            (usableRentalSubscribeTicketCount + superSubscribeUsableRentalTicketCount) == 0
                        ) {
                            binding.dialogFragmentBuySelectBuyButton.isChecked = true
                        } else if ((usableRentalSubscribeTicketCount + superSubscribeUsableRentalTicketCount) > 0 &&
                            (usableBuySubscribeTicketCount + superSubscribeUsableBuyTicketCount) == 0
                        ) {
                            binding.dialogFragmentBuySelectRentalButton.isChecked = true
                        } else {
                            binding.dialogFragmentBuySelectBuyButton.isChecked = true
                        }
                    }
                }
                // Sale types 2 and 3 prefer rent when it is enabled and either affordable or
                // backed by a rental ticket. Holding only buy tickets switches to buy, and
                // otherwise buy is chosen if enabled.
                2, 3 -> {
                    if (binding.dialogFragmentBuySelectRentalButton.isEnabled &&
                        (coin >= saleRentalCoinPrice ||
                                waitFreeTicketCount + usableRentalSubscribeTicketCount + superSubscribeUsableRentalTicketCount > 0)
                    ) {
                        if ((waitFreeTicketCount + usableRentalSubscribeTicketCount + superSubscribeUsableRentalTicketCount) > 0 &&
                            (usableBuySubscribeTicketCount + superSubscribeUsableBuyTicketCount) == 0
                        ) {
                            binding.dialogFragmentBuySelectRentalButton.isChecked = true
                        } else if ((usableBuySubscribeTicketCount + superSubscribeUsableBuyTicketCount) > 0 &&
                            (waitFreeTicketCount + usableRentalSubscribeTicketCount + superSubscribeUsableRentalTicketCount) == 0
                        ) {
                            binding.dialogFragmentBuySelectBuyButton.isChecked = true
                        } else {
                            binding.dialogFragmentBuySelectRentalButton.isChecked = true
                        }
                    } else {
                        if (binding.dialogFragmentBuySelectBuyButton.isEnabled) {
                            binding.dialogFragmentBuySelectBuyButton.isChecked = true
                        }
                    }
                }
            }
        } else {
            // A stored 0 picks rent and 1 picks buy, or the other button when the stored one is
            // disabled.
            if (preferenceBuyType == 0) {
                if (binding.dialogFragmentBuySelectRentalButton.isEnabled) {
                    binding.dialogFragmentBuySelectRentalButton.isChecked = true
                } else {
                    if (binding.dialogFragmentBuySelectBuyButton.isEnabled) {
                        binding.dialogFragmentBuySelectBuyButton.isChecked = true
                    }
                }
            } else if (preferenceBuyType == 1) {
                if (binding.dialogFragmentBuySelectBuyButton.isEnabled) {
                    binding.dialogFragmentBuySelectBuyButton.isChecked = true
                } else {
                    if (binding.dialogFragmentBuySelectRentalButton.isEnabled) {
                        binding.dialogFragmentBuySelectRentalButton.isChecked = true
                    }
                }
            }
        }
    }

    /**
     * With a discount, the spans cover as many leading characters as the original price has
     * digits. The format string must therefore start with the original number; for example,
     * original 300 spans the first 3 characters.
     */
    private fun getCoinSpannableString(isBuy: Boolean): CharSequence {
        if (isBuy) {
            if (saleBuyOriginalCoin != saleBuyCoinPrice) {
                val spannable =
                    SpannableStringBuilder(
                        getString(
                            R.string.str_dialog_fragment_buy_spannable_format,
                            saleBuyOriginalCoin,
                            saleBuyCoinPrice
                        )
                    )
                // Strikethrough, grey and, on API 28 and later, the regular typeface all use that
                // same leading range.
                spannable.setSpan(
                    StrikethroughSpan(),
                    0,
                    saleBuyOriginalCoin.toString().length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                val grayColor = ContextCompat.getColor(requireContext(), R.color.gray_100)

                spannable.setSpan(
                    ForegroundColorSpan(grayColor),
                    0,
                    saleBuyOriginalCoin.toString().length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    spannable.setSpan(
                        TypefaceSpan(BFUtils.getSpoqaRegular(requireContext())),
                        0,
                        saleBuyOriginalCoin.toString().length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // The label string is formatted with an empty price and the spannable appended
                // after it, so the price text comes only from the spannable.
                return SpannableStringBuilder(getString(R.string.str_dialog_fragment_buy_buy_coin, "")).append(spannable)
            }
            return getString(
                R.string.str_dialog_fragment_buy_buy_coin,
                "${saleBuyCoinPrice}코인"
            )
        } else {

            if (saleRentalOriginalCoin != saleRentalCoinPrice) {
                val spannable =
                    SpannableStringBuilder(
                        getString(
                            R.string.str_dialog_fragment_buy_spannable_format,
                            saleRentalOriginalCoin,
                            saleRentalCoinPrice
                        )
                    )
                spannable.setSpan(
                    StrikethroughSpan(),
                    0,
                    saleRentalOriginalCoin.toString().length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                val grayColor = ContextCompat.getColor(requireContext(), R.color.gray_100)
                spannable.setSpan(
                    ForegroundColorSpan(grayColor),
                    0,
                    saleRentalOriginalCoin.toString().length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    spannable.setSpan(
                        TypefaceSpan(BFUtils.getSpoqaRegular(requireContext())),
                        0,
                        this.saleRentalOriginalCoin.toString().length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                // Same construction as the buy label, with the rental days filled into the prefix.
                return SpannableStringBuilder(
                    getString(R.string.str_dialog_fragment_buy_rental_coin, saleRentalDays, "")
                ).append(spannable)
            }
            return getString(
                R.string.str_dialog_fragment_buy_rental_coin,
                saleRentalDays,
                "${saleRentalCoinPrice}코인"
            )
        }
    }

    /**
     * Missing series or episode data leaves the titles empty.
     */
    private fun setSeriesAndEpisodeTitle() {
        // 작품명, 회차명 반영
        binding.dialogFragmentBuySeriesTitleTextview.text = series?.title ?: ""
        binding.dialogFragmentBuyEpisodeTitleTextview.text =
            episode?.episodeTitle ?: ""
    }

    /**
     * Reads everything from buyViewModel.buyInfo and writes seriesIdx and episodeIdx back to the
     * view model for later orders. A missing series, episode or ticket leaves the matching fields
     * at 0. It first resets BFBuyUtils' charge-opening state.
     */
    private fun setArgument() {

        BFBuyUtils.isCoinChargeOpening = false
        BFBuyUtils.coinChargeEpisodeIdx = -1

        series = buyViewModel.buyInfo.series
        episode = buyViewModel.buyInfo.episodeData
        ticket = buyViewModel.buyInfo.ticketInfo

        coin = buyViewModel.buyInfo.coin

        series?.let {
            saleRentalCoin = it.saleRentalCoin ?: 0
            saleBuyCoin = it.saleBuyCoin ?: 0
            saleTypeCode = it.saleType.code
            subscribeTicketIdx = it.subscribeTicket?.subscribeTicketIdx ?: 0
            buyViewModel.seriesIdx = it.idx
        }

        episode?.let {
            isWaitFree = it.isWaitFree ?: false
            saleRentalDays = it.saleRentalDays ?: 0
            saleRentalCoinPrice = it.saleRentalCoin ?: 0
            saleRentalOriginalCoin = it.saleRentalOriginalCoin ?: 0
            saleBuyCoinPrice = it.saleBuyCoin ?: 0
            saleBuyOriginalCoin = it.saleBuyOriginalCoin ?: 0
            buyViewModel.episodeIdx = it.idx
        }

        ticket?.let {
            // Depends on isWaitFree, which the episode block above sets first.
            waitFreeTicketCount = if (isWaitFree) {
                it.waitFree.userTicket?.usableCount ?: 0
            } else {
                0
            }

            // A null user ticket gives 0; otherwise the All and App counts are added, each taken
            // as 0 when null.
            usableRentalSubscribeTicketCount =
                if (it.subscribe.userTicket != null) {
                    (it.subscribe.userTicket?.usableRentalCountAll ?: 0) +
                            (it.subscribe.userTicket?.usableRentalCountApp ?: 0)
                } else {
                    0
                }

            usableBuySubscribeTicketCount =
                if (it.subscribe.userTicket != null) {
                    (it.subscribe.userTicket?.usableBuyCountAll ?: 0) +
                            (it.subscribe.userTicket?.usableBuyCountApp ?: 0)
                } else {
                    0
                }

            // 슈퍼 소비 티켓 수
            superSubscribeUsableRentalTicketCount = it.superSubscribe.userTicket.usableRentalCount
            superSubscribeUsableBuyTicketCount = it.superSubscribe.userTicket.usableBuyCount

            // 받을 수 있는 티켓의 주문 타입이 구매(1)이면 구매 티켓, 그 외에는 대여 티켓 개수로 저장
            val isBuyOrder = it.subscribe.gettableTicket?.ticketOrderType?.code == 1
            if (isBuyOrder) {
                giveBuyTicketCount = it.subscribe.gettableTicket?.giveTicketCount ?: 0
            } else {
                giveRentalTicketCount = it.subscribe.gettableTicket?.giveTicketCount ?: 0
            }
        }
    }

    /**
     * Sets a transparent background, a dim of 0.85 and no outside-tap cancel. The key listener
     * below still dismisses the dialog on Back release and returns false.
     */
    private fun setDialogWindow() {
        dialog?.window?.let { window ->
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.attributes?.dimAmount = 0.85f
            isCancelable = false
        }

        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                this.dismiss()
            }
            false
        }
    }

    companion object {
        const val TAG = "BuyDialogFragment"

        /**
         * [buyInfo] - series, episode, ticket 객체가 담겨있음
         */
        @JvmStatic
        fun newInstance(buyInfo: BuyInfo? = null): BuyDialogFragment =
            BuyDialogFragment().apply {
                // Stores buyInfo under BUNDLE_BUY_INFO_KEY; a null buyInfo is stored as null.
                arguments = Bundle().apply {
                    putParcelable(BUNDLE_BUY_INFO_KEY, buyInfo)
                }
            }
    }
}
