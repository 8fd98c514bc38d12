/*
 * Runs the account withdrawal screen, which shows warnings and an agreement checkbox and fetches
 * the user's paid coin balances through a ViewModel shared with the host activity. onCreateView
 * wires the click handlers, builds the warning lists, asks the ViewModel for balances and then
 * starts collecting them. Each successful result is summed per currency and passed to
 * onCoinBalance, which sets the ViewModel's isHaveCoin flag and shows or hides the coin rows. The
 * submit handler reads that flag later, so withdrawal is only requested once a zero-balance result
 * has arrived. The back key is swallowed, so the cancel button is the screen's exit.
 */
package com.sybenex.android.buff.feature.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.sybenex.android.buff.base.BaseFragment
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFConst
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFSchemeUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.databinding.FragmentSecessionMainBinding
import com.sybenex.android.buff.setOnSingleClickListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SecessionMainFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, so touching it before the view is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentSecessionMainBinding

    /**
     * Scoped to the activity, so the coin request and the isHaveCoin flag belong to the activity,
     * not to this fragment's view.
     */
    private val secessionViewModel by activityViewModels<SecessionViewModel>()

    // 뒤로가기 무시
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        // Created enabled with an empty body, so a back press is consumed and does nothing. It is
        // registered with the activity as lifecycle owner, so it stays active as long as the
        // activity does.
        override fun handleOnBackPressed() {}
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_secession_main, container, false)

        // 클릭 리스너
        setClickEvent()

        // UI 초기화
        initUI()

        // 보유 코인 조회
        secessionViewModel.getCoinAllPaid()

        // 옵저버 세팅
        setObservers()

        return binding.root
    }

    private fun initUI() {

        // 회원 탈퇴 주의 문구 1
        BFLayoutUtils.createHelpContents(
            binding.root.context,
            binding.secessionMainServiceInfoLinearlayout1,
            binding.root.context.resources.getStringArray(R.array.str_secesseion_help_content_first).toList(),
            true
        )

        // 회원 탈퇴 주의 문구 2
        BFLayoutUtils.createHelpContents(
            binding.root.context,
            binding.secessionMainServiceInfoLinearlayout2,
            binding.root.context.resources.getStringArray(R.array.str_secesseion_help_content_second).toList(),
            true
        )

        // 회원 탈퇴 이용 약관 동의
        binding.secessionMainAgreeCheckBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // A checked box gives the button its default look and an unchecked one dims it.
                // This only changes appearance, and the submit handler checks isChecked again on
                // its own.
                binding.secessionMainSubmitButton.background =
                    ContextCompat.getDrawable(binding.root.context, R.drawable.component_btn_basic_xl_default)
                binding.secessionMainSubmitButton.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.gray_50
                    )
                )
            } else {
                binding.secessionMainSubmitButton.background =
                    ContextCompat.getDrawable(binding.root.context, R.drawable.component_btn_basic_xl_dim)
                binding.secessionMainSubmitButton.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.gray_200
                    )
                )
            }
        }
    }

    /**
     * The collector runs only while the fragment is at least STARTED. The balance request is made
     * just before this in onCreateView.
     */
    private fun setObservers() {
        lifecycleScope.launchWhenStarted {
            // Only balances whose currencyId matches one of the three constants are counted, and
            // each balance is cut to Int by toInt(). For example, entries web 300, iOS 0 and
            // Android 50 give webCoin 300, iCoin 0 and androidCoin 50. If result.data.result is
            // null, onCoinBalance is skipped and isHaveCoin keeps its previous value.
            secessionViewModel.paidHavingCoinList.collect { result ->
                when (result) {

                    // 로딩 중.
                    is BFResult.Loading -> {
                    }

                    // 성공
                    is BFResult.Success -> {

                        // 코인 갯수 정리
                        result.data.result?.let { data ->

                            // 웹 코인
                            val webCoin: Int =
                                data.sumOf { if (it.currencyId == BFConst.WEB_PAID_CURRENCY_ID) it.balance.toInt() else 0 }

                            // 아이코인
                            val iCoin: Int =
                                data.sumOf { if (it.currencyId == BFConst.iOS_PAID_CURRENCY_ID) it.balance.toInt() else 0 }

                            // 안드로이드 코인
                            val androidCoin: Int =
                                data.sumOf { if (it.currencyId == BFConst.AOS_PAID_CURRENCY_ID) it.balance.toInt() else 0 }

                            // 코인 잔액 설정
                            onCoinBalance(iCoin = iCoin, webCoin = webCoin, androidCoin = androidCoin)
                        }
                    }

                    // 에러
                    else -> {
                        // Any result that is neither Loading nor Success goes to the base
                        // ViewModel's error handling. In that case the coin flag is not updated.
                        baseViewModel.apiResultError(result)
                    }
                }
            }
        }
    }

    // 코인 잔액 설정
    private fun onCoinBalance(iCoin: Int, webCoin: Int, androidCoin: Int) {

        // 코인이 없을 때
        if (webCoin == 0 && iCoin == 0 && androidCoin == 0) {
            // With all three counts at zero, withdrawal is allowed, the whole coin panel is
            // hidden, and the divider takes its place.
            secessionViewModel.setIsHaveCoin(false)
            binding.secessionMainWebAndIcoinAndAndroidcoinInfoConstraintlayout.visibility =
                View.GONE
            binding.secessionMainDivider1View.visibility = View.VISIBLE
        } else { // 코인
            secessionViewModel.setIsHaveCoin(true)
            // With any nonzero count, withdrawal is blocked and the panel replaces the divider.
            // For example, with web 1200 and the other two at 0, all three texts are filled, but
            // only the web row stays visible because the zero rows are set to GONE below.
            binding.secessionMainDivider1View.visibility = View.GONE
            binding.secessionMainWebAndIcoinAndAndroidcoinInfoConstraintlayout.visibility =
                View.VISIBLE


            binding.secessionMainWebCoinTextview.text = BFUtils.getNumberComma(webCoin)
            binding.secessionMainIcoinTextview.text = BFUtils.getNumberComma(iCoin)
            binding.secessionMainAndroidCoinTextview.text = BFUtils.getNumberComma(androidCoin)

            // 웹 코인
            if (webCoin == 0) binding.secessionMainWebCoinInfoConstraintlayout.visibility =
                View.GONE
            // 안드로이드 코인
            if (androidCoin == 0) binding.secessionMainAndroidCoinInfoConstraintlayout.visibility =
                View.GONE
            // 아이 코인
            if (iCoin == 0) binding.secessionMainIcoinInfoConstrinatlayout.visibility =
                View.GONE
        }
    }

    /**
     * Called from onCreateView before the observers start, so the buttons are live even before
     * balances arrive.
     */
    private fun setClickEvent() {

        // 뒤로가기
        requireActivity().onBackPressedDispatcher.addCallback(
            requireActivity(),
            onBackPressedCallback
        )

        // 취소
        binding.secessionMainCancelButton.setOnSingleClickListener(binding.root.context) { requireActivity().finish() }

        // 탈퇴 요청
        binding.secessionMainSubmitButton.setOnSingleClickListener(binding.root.context) {
            // The checks run in a fixed order. A missing agreement is reported first, then any
            // coin balance, and only when both pass is postSecession called. Each dialog gets a
            // listener object with no overrides, so nothing here reacts to the confirm button.
            if (!binding.secessionMainAgreeCheckBox.isChecked) {
                BFAlertDialogUtils.show(
                    binding.root.context,
                    "",
                    binding.root.context.getString(R.string.str_secession_main_no_term_agreement_dialog_message),
                    binding.root.context.getString(R.string.str_common_button_confirm),
                    null,
                    object : BFAlertDialogUtils.OnBFDialogListener {

                    }
                )
            } else {

                // 사용자가 코인을 가지고 있으면 탈퇴 못 함
                if (secessionViewModel.isHaveCoin) {
                    BFAlertDialogUtils.show(
                        binding.root.context,
                        "",
                        binding.root.context.getString(R.string.str_secession_main_having_coin_dialog_message),
                        binding.root.context.getString(R.string.str_common_button_confirm),
                        null,
                        object : BFAlertDialogUtils.OnBFDialogListener {

                        }
                    )
                } else { // 탈퇴 가능
                    // This is the only place on this screen that sends the withdrawal request.
                    secessionViewModel.postSecession()
                }
            }
        }

        // 약관에 체크박스 체크할 경우
        binding.secessionMainAgreeConstraintlayout.setOnClickListener {
            // Tapping anywhere on the agreement row flips the checkbox. The flip fires the
            // listener set in initUI, which restyles the submit button.
            if (binding.secessionMainAgreeCheckBox.isChecked) {
                binding.secessionMainAgreeCheckBox.isChecked = false
            } else {
                binding.secessionMainAgreeCheckBox.isChecked = true
            }
        }

        // 웹코인 - 환불 페이지
        binding.secessionMainWebCoinButton.setOnSingleClickListener(binding.root.context) {
            // The refund address is built by joining the stored home URL and the stored refund
            // path.
            val url =
                UserPreference.getHomeUrl(requireContext()) + UserPreference.getRefundUrl(
                    requireContext()
                )
            // If the fragment is no longer attached, context is null and nothing opens.
            context?.let { BFSchemeUtils.handleScheme(it, url) }
        }

        // 아이코인
        binding.secessionMainIcoinButton.setOnSingleClickListener(binding.root.context) {
            // requireContext() throws if the fragment is detached when this runs, unlike the
            // context?.let used by the other two buttons.
            BFSchemeUtils.handleScheme(requireContext(), secessionViewModel.reportAppleUrl)
        }

        // 안드로이드 코인 - 잔액 조회
        binding.secessionMainAndroidCoinButton.setOnSingleClickListener(binding.root.context) {
            val url = UserPreference.getAndroidCoinCheckUrl(requireContext());
            // Opens the stored Android coin check URL through the same scheme handler used for the
            // web coin refund.
            context?.let { BFSchemeUtils.handleScheme(it, url) }
        }
    }
}
