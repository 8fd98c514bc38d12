/*
 * Registers a coupon code the user types, but only after the view model first reports app info
 * that carries no billing-maintenance notice. A click on the register button triggers the info
 * request. The info collector then either shows the maintenance dialog or strips spaces from the
 * field and asks the view model to register. The register collector shows a completion dialog with
 * the coin amount and expiry. The edit text's right-side cancel icon is kept in step with the text
 * and with keyboard visibility.
 */
package com.sybenex.android.buff.feature.more

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFDateUtils
import com.sybenex.android.buff.core.common.BFGALog
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.Coupon
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog
import com.sybenex.android.buff.core.ui.view.SoftKeyboardDectectorView
import com.sybenex.android.buff.databinding.ActivityMoreCouponBinding
import com.sybenex.android.buff.databinding.LayoutDialogCustomCouponCompletionItemBinding
import com.sybenex.android.buff.feature.my.MyCoinHistoryActivity
import com.sybenex.android.buff.onRightDrawableClicked
import com.sybenex.android.buff.setOnSingleClickListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MoreCouponActivity : Hilt_MoreCouponActivity() {
    /**
     * Activity-scoped view model whose two flows, infoAppSuccess and register, drive every dialog
     * after the button click.
     */
    private val viewModel: MoreCouponViewModel by viewModels()

    /**
     * Assigned first thing in onCreate; any access before setContentView throws because the
     * property is lateinit.
     */
    lateinit var binding: ActivityMoreCouponBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_more_coupon)

        // Full-size overlay added as extra content; its keyboard shown and hidden callbacks toggle
        // the cancel icon and the cursor.
        val softKeyboardDectectView = SoftKeyboardDectectorView(this)
        addContentView(
            softKeyboardDectectView, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        )

        binding.moreCouponAppbar.run {
            bfTitleTextview.text = "쿠폰등록"
            bfCloseBtn.visibility = View.GONE
            bfPrevBtn.setOnClickListener { finish() }
        }

        binding.couponRegisterButton.background =
            ContextCompat.getDrawable(this, R.drawable.component_btn_basic_m_default)

        // 하단 도움말 관련 텍스트 생성
        val contentsList = listOf<String>(
            "쿠폰은 로그인 후 등록이 가능합니다.",
            "쿠폰 등록은 APP(AOS), Web에서 가능합니다.",
            "쿠폰을 통해 등록된 코인은 Web, App 등 버프툰 모든 환경에서 사용 가능합니다.",
            "유효기간이 지난 쿠폰은 등록이 불가합니다.",
            "쿠폰 등록을 통해 지급된 이벤트 코인은 유효기간이 존재하며, 해당 기간 내에 버프툰의 모든 컨텐츠를 이용할 수 있습니다.",
            "쿠폰을 통해 등록된 코인은 취소가 불가능합니다.",
            "쿠폰 등록 및 사용 정책은 버프툰 이용 정책에 따라 변경될 수 있으며, 관련 문의사항은 고객지원을 통해 문의하여 주시기 바랍니다."

        )
        BFLayoutUtils.createHelpContents(
            this,
            binding.helpContentLayoutLinearlayout,
            contentsList
        )

        binding.couponRegisterButton.setOnSingleClickListener(context = this) {
            // A false result from checkLoginPopup stops the click here, so nothing is requested
            // from the view model.
            if (!BFUtils.checkLoginPopup(this, "coupon")) {
                return@setOnSingleClickListener
            }

            // Only a completely empty field is rejected; a field of only spaces passes, and its
            // spaces are removed later in the info-success branch.
            if (binding.couponInputEdittext.text.toString().isEmpty()) {
                BFAlertDialogUtils.show(
                    this, "", "쿠폰번호를 입력해주세요.", null, "닫기", null
                )
                return@setOnSingleClickListener
            }

            // Does not register directly; registration is issued from the infoAppSuccess collector
            // once billingCheck turns out null.
            viewModel.getInfoApp()
        }

        // 에디트텍스트 텍스트에 변화에 따라 우측 x버튼 생성/삭제
        binding.couponInputEdittext.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                Log.d("MoreCouponActivity", "beforeTextChanged call")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                Log.d("MoreCouponActivity", "onTextChanged call")
                // Typing the first character shows the cancel icon and deleting the last one hides
                // it, so the icon appears only when there is text.
                if (binding.couponInputEdittext.text?.isEmpty() == true) {
                    hideEdittextCancelButton()
                } else {
                    showEdittextCancelButton()
                }
            }

            override fun afterTextChanged(p0: Editable?) {
                Log.d("MoreCouponActivity", "afterTextChanged call")
            }
        })
        //  우측 x버튼 클릭시 edittext 텍스트 제거
        binding.couponInputEdittext.onRightDrawableClicked {
            // Clearing the text fires onTextChanged, which hides the cancel icon again.
            it.text.clear()
        }

        softKeyboardDectectView.setOnShownKeyboard(object : SoftKeyboardDectectorView.OnShownKeyboardListener {
            override fun onShowSoftKeyboard() {
                // With text "ABC" (length 3) the icon is restored when the keyboard opens; an
                // empty field keeps it hidden.
                if (binding.couponInputEdittext.text?.length ?: 0 > 0) {
                    showEdittextCancelButton()
                }
                binding.couponInputEdittext.isCursorVisible = true
            }
        })
        softKeyboardDectectView.setOnHiddenKeyboard(object : SoftKeyboardDectectorView.OnHiddenKeyboardListener {
            override fun onHiddenSoftKeyboard() {
                // When the keyboard closes, the icon is hidden even though text remains. An empty
                // field already has no icon from the text watcher.
                if (binding.couponInputEdittext.text?.length ?: 0 > 0) {
                    hideEdittextCancelButton()
                }
                binding.couponInputEdittext.isCursorVisible = false
            }
        })

        // Starts the collectors after all listeners are wired, so results arriving from a click
        // are observed.
        setUiState()
    }

    /**
     * Launches two independent collectors in lifecycleScope, one per view model flow. Each runs
     * until the activity's lifecycle ends, and neither does anything for Loading.
     */
    private fun setUiState() {
        lifecycleScope.launch {
            viewModel.infoAppSuccess.collect { result ->
                when (result) {
                    is BFResult.Loading -> {

                    }

                    is BFResult.Success -> {
                        // return@collect only skips this emission; the collector keeps listening
                        // for later results.
                        val info = result.data.result ?: return@collect
                        val billingCheck = info.billingCheck
                        // A non-null billingCheck means payments are under maintenance, so the
                        // coupon is not registered and a notice is shown instead.
                        if (billingCheck != null) {
                            // When endDt is present, its end time is parsed and reformatted and
                            // appended after two line breaks. When endDt is absent, the suffix is
                            // an empty string.
                            val endDtString: String = billingCheck.endDt?.let { endDtValue ->
                                val endDt = BFDateUtils.parse(this@MoreCouponActivity, endDtValue)
                                val parsedEndDt = BFDateUtils.parseByNoticeType(
                                    this@MoreCouponActivity,
                                    endDt
                                )

                                "\n\n(점검 종료 일시: $parsedEndDt)"
                            } ?: ""

                            BFAlertDialogUtils.show(
                                this@MoreCouponActivity,
                                null,
                                (billingCheck.message ?: "버프툰 결제 점검 중이므로,\n코인 충전/사용 및 내역 확인이 불가합니다.\n") + endDtString,
                                "확인",
                                null,
                                null
                            )
                        } else {
                            // Text is read when the info result arrives, not when the button was
                            // clicked, so edits made in between are what gets sent.
                            var inputCouponText = binding.couponInputEdittext.text.toString()

                            // For example, "AB12 CD34" becomes "AB12CD34". The field is rewritten
                            // and the cursor moved to position 8. setText also re-runs the text
                            // watcher.
                            if (binding.couponInputEdittext.text.toString().contains(" ")) {
                                inputCouponText =
                                    binding.couponInputEdittext.text.toString().replace(" ", "")
                                binding.couponInputEdittext.setText(inputCouponText)
                                binding.couponInputEdittext.setSelection(inputCouponText.length)
                            }
                            viewModel.registeredCoupon(inputCouponText)
                        }
                    }

                    else -> {
                        // Any non-Loading, non-Success result is handed to
                        // baseViewModel.apiResultError.
                        baseViewModel.apiResultError(result)
                    }
                }
            }
        }

        lifecycleScope.launch {
            viewModel.register.collect { result ->
                when (result) {
                    is BFResult.Loading -> {

                    }

                    is BFResult.Success -> {
                        // A success with a null coupon is ignored and no dialog appears.
                        val coupon = result.data.result ?: return@collect
                        onUpdateCoupon(coupon)
                    }

                    else -> {
                        baseViewModel.apiResultError(result)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, including the return from MyCoinHistoryActivity opened by the
        // completion dialog.
        BFGALog.sendGAMoreLog(this, "쿠폰등록")
    }

    private fun showEdittextCancelButton() {
        // Puts the cancel drawable in the right-hand compound slot, the area
        // onRightDrawableClicked responds to.
        binding.couponInputEdittext.setCompoundDrawablesWithIntrinsicBounds(
            null, null,
            ContextCompat.getDrawable(this, R.drawable.ic_btn_round_cancel), null
        )
    }

    private fun hideEdittextCancelButton() {
        binding.couponInputEdittext.setCompoundDrawablesWithIntrinsicBounds(
            null, null, null, null
        )

    }

    /**
     * Clears the field first, which hides the cancel icon through the watcher. It then shows a
     * dialog whose body is inflated from a custom layout through the dialog's stub.
     */
    fun onUpdateCoupon(coupon: Coupon) {
        binding.couponInputEdittext.text?.clear()
        BFAlertDialogUtils.show(
            this,
            R.layout.layout_dialog_custom_coupon_completion_item,
            "쿠폰 등록 완료",
            "확인",
            null,
            onBFDialogListener = object : BFAlertDialogUtils.OnBFDialogListener {
                override fun onInit(defaultDialog: DefaultDialog) {
                    super.onInit(defaultDialog)
                    // The inflate listener must be set before inflate() is called below; otherwise
                    // the coin amount, expiry and link would never be bound.
                    defaultDialog.dialogStub?.setOnInflateListener { stub: ViewStub?, inflated: View? ->
                        val dialogCustomCouponCompletionItemBinding =
                            defaultDialog.dialogStub?.binding as? LayoutDialogCustomCouponCompletionItemBinding

                        // The coin value is formatted by getNumberComma and suffixed with "코인".
                        dialogCustomCouponCompletionItemBinding?.couponCompletionText2?.text =
                            BFUtils.getNumberComma(coupon.coinValue) + "코인"
                        // expireCoinDt is parsed and then formatted as a day-level date inside the
                        // parentheses.
                        dialogCustomCouponCompletionItemBinding?.couponCompletionText4?.text =
                            "(코인 유효기간: ${
                                BFDateUtils.formatByUnixTimeForDay(
                                    this@MoreCouponActivity,
                                    BFDateUtils.parse(this@MoreCouponActivity, coupon.expireCoinDt)
                                )
                            })"
                        // Dismisses the dialog before opening the coin history screen; this
                        // activity stays underneath on the back stack.
                        dialogCustomCouponCompletionItemBinding?.couponBottomDescriptionText2?.setOnClickListener {
                            defaultDialog.dismiss()
                            startActivity(
                                Intent(this@MoreCouponActivity, MyCoinHistoryActivity::class.java)
                            )
                        }
                    }

                    defaultDialog.dialogStub?.viewStub?.inflate()

                }
            }
        )
    }
}
