package com.sybenex.android.buff.feature.splash

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.CompoundButton
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.sybenex.android.buff.BuffInfo
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFLoginAndLogoutObservable
import com.sybenex.android.buff.core.common.BFMapLog
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFSchemeUtils
import com.sybenex.android.buff.core.model.Agreement
import com.sybenex.android.buff.core.model.Info
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.databinding.ActivityTermsBinding
import com.sybenex.android.buff.eventbus.EventBus
import com.sybenex.android.buff.eventbus.WebReload
import com.sybenex.android.buff.feature.MainActivity
import com.sybenex.android.buff.setOnSingleClickListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TermsActivity : Hilt_TermsActivity(), CompoundButton.OnCheckedChangeListener {
    lateinit var binding: ActivityTermsBinding
    private val TAG = "TermsActivity"
    val self = this

    private val termsViewModel by viewModels<TermsViewModel>()

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            Log.d(TAG, "handleOnBackPressed: ")
            // Back reuses the close button, so it shows the same confirm-or-decline dialog instead
            // of leaving the screen.
            binding.termsBaseAppbar.closeButtonLayout.callOnClick()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_terms)
        // Paired with disableSchemeBlock in onDestroy.
        enableSchemeBlock()

        setBaseAppBar()
        setParcelableExtra()
        setOnClick()
        setOnCheckChange()
        setFunnelTermOpenPreference()
        // Collection starts last, after the listeners, since a result calls checkAccess and
        // finishes the screen.
        setObservers()
    }

    private fun setBaseAppBar() {
        binding.termsBaseAppbar.apply {
            bfPrevBtn.visibility = View.INVISIBLE
            closeButtonLayout.visibility = View.VISIBLE
            bfTitleTextview.text = "버프툰 이용약관"
            // self is used here because inside apply and the listener objects, this would refer to
            // the binding or the listener.
            closeButtonLayout.setOnSingleClickListener(self) {
                BFAlertDialogUtils.show(self, "",
                    getString(R.string.str_dialog_terms_notice_message),
                    getString(R.string.str_dialog_terms_notice_ok),
                    getString(R.string.str_dialog_terms_notice_cancel),
                    object : BFAlertDialogUtils.OnBFDialogListener {
                        override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                            // The guard stops the toggle from unchecking boxes the user already
                            // agreed to. Confirming only checks the boxes; submitting still needs
                            // the OK button.
                            if (!binding.termsAgreeAllCheckbox.isChecked) {
                                setAllAgreeCheckbox()
                            }
                            return super.onClickOk(dialog, which)
                        }

                        // Declining the terms logs out and finishes with RESULT_CANCELED, or goes
                        // to MainActivity when opened from splash.
                        override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
                            BFLoginAndLogoutObservable.logoutAll(false, self)
                            checkAccess(true)
                            return super.onClickCancel(dialog, which)
                        }
                    })

            }
        }
    }

    private fun setParcelableExtra() {
        // The typed getParcelableExtra overload exists only from API 33; older versions use the
        // deprecated generic form.
        if (Build.VERSION.SDK_INT >= 33) {
            termsViewModel.buffInfo = intent.getParcelableExtra("info", Info::class.java)
        } else {
            termsViewModel.buffInfo = intent.getParcelableExtra<Info>("info")
        }
        termsViewModel.viewType = intent.getStringExtra("viewType")
    }

    /**
     * 약관 화면이 열렸음을 저장함
     */
    private fun setFunnelTermOpenPreference() {
        if (!UserPreference.isFunnelTermOpen(this)) {
            UserPreference.setFunnelTermOpen(this, true)
        }
    }

    /**
     * Observes the agreement data and handles the result accordingly.
     *
     * This function sets up a coroutine to collect the agreement data from the `termsViewModel`.
     * When the agreement data is loaded successfully, it calls the `completed` function to handle the completion of the agreement.
     * Any other non-loading result is passed to `apiResultError`.
     */
    private fun setObservers() {
        lifecycleScope.launchWhenStarted {
            termsViewModel.agreement.collect {
                when (it) {
                    is BFResult.Loading -> {

                    }

                    is BFResult.Success -> {
                        // A success with a null result is ignored, which leaves the user on this
                        // screen.
                        it.data.result?.let { data -> completed(data) }
                    }

                    else -> {
                        baseViewModel.apiResultError(it)
                    }
                }
            }
        }
    }

    /**
     * Stores the agreement result and continues to the next screen.
     */
    fun completed(response: Agreement) {
        BFMapLog.sendMapLog(this, "약관동의", "회원가입", "회원가입")

        if (!UserPreference.isFunnelTermAgree(this)) {
            UserPreference.setFunnelTermAgree(this, true)
        }

        // A missing popup keeps whatever promotion popup is already stored.
        if (response.popup != null)
            BuffInfo.instance.BMPromotionPopup = response.popup
        BuffInfo.instance.isAgreementFirstPayment = response.isFirstPayment

        checkAccess()
    }

    /**
     * Checks the agreement status of the user.
     *
     * If all the necessary agreements are checked, enables the "Agree OK" button and
     * sets the "Agree All" checkbox to true. Otherwise, disables the "Agree OK" button
     * and sets the "Agree All" checkbox to false.
     *
     * @param buttonView The button view that triggered the checkbox change.
     * @param isChecked  The new state of the checkbox.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // The agree-all box is derived from the two required boxes, including when it is tapped
        // directly, and setting it here re-enters this listener, which recomputes the same state.
        // Example: required boxes true and false gives a dimmed, unclickable button and agree-all
        // false.
        if (binding.termsBufftoonTermsCheckbox.isChecked && binding.termsPersonalInformationAgreementCheckbox.isChecked) {
            binding.termsAgreeOkButton.background =
                ContextCompat.getDrawable(this, R.drawable.component_btn_basic_xl_default)
            binding.termsAgreeOkButton.setTextColor(ContextCompat.getColor(this, R.color.gray_50))
            binding.termsAgreeOkButton.isClickable = true
            binding.termsAgreeAllCheckbox.isChecked = true
        } else {
            binding.termsAgreeOkButton.background =
                ContextCompat.getDrawable(this, R.drawable.component_btn_basic_xl_dim)
            binding.termsAgreeOkButton.setTextColor(ContextCompat.getColor(this, R.color.gray_200))
            binding.termsAgreeOkButton.isClickable = false
            binding.termsAgreeAllCheckbox.isChecked = false
        }
    }

    /**
     * 스플래시에서 진입한 경우 메인으로 이동하고, 그 외에는 결과를 설정하고 WebReload 이벤트를 보낸 뒤 종료
     */
    fun checkAccess(isCanceled: Boolean = false) {
        // Only the "splash" entry opens MainActivity and forwards the parsed Info; isCanceled is
        // ignored on that path. Any other or missing viewType returns a result to the caller
        // instead.
        if (termsViewModel.viewType == "splash") {
            startActivity(Intent(this, MainActivity::class.java).apply {
                this.putExtra("info", termsViewModel.buffInfo)
            })
            finish()
        } else {
            if (isCanceled) {
                setResult(RESULT_CANCELED)
            } else {
                setResult(RESULT_OK)
            }
            lifecycleScope.launch {
                EventBus.publish(WebReload())
            }
            finish()
        }
    }

    /**
     * This toggles rather than sets, so callers that only want "all on" must check agree-all
     * first. Each required-box change fires onCheckedChanged, which already brings agree-all in
     * line before the last assignment.
     */
    fun setAllAgreeCheckbox() {
        if (binding.termsAgreeAllCheckbox.isChecked) {
            binding.termsBufftoonTermsCheckbox.isChecked = false
            binding.termsPersonalInformationAgreementCheckbox.isChecked = false
            binding.termsAgreeAllCheckbox.isChecked = false
        } else {
            binding.termsBufftoonTermsCheckbox.isChecked = true
            binding.termsPersonalInformationAgreementCheckbox.isChecked = true
            binding.termsAgreeAllCheckbox.isChecked = true
        }
    }

    /**
     *
     * Sets the on-click listeners for the various views in the Terms screen.
     * This method perform necessary actions when the corresponding views are clicked.
     */
    private fun setOnClick() {
        // Owned by this activity's lifecycle, so the callback is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        binding.termsAgreeOkButton.setOnSingleClickListener(this) {
            termsViewModel.postAgreement()
        }

        // Tapping the row toggles the box, which goes through onCheckedChanged like a direct tap.
        binding.termsBufftoonTermsCheckBoxLayoutConstraintlayout.setOnClickListener {
            binding.termsBufftoonTermsCheckbox.isChecked =
                !binding.termsBufftoonTermsCheckbox.isChecked
        }

        binding.termsPersonalInformationAgreementCheckboxLayoutConstraintlayout.setOnClickListener {
            binding.termsPersonalInformationAgreementCheckbox.isChecked =
                !binding.termsPersonalInformationAgreementCheckbox.isChecked
        }

        binding.termsAgreeAllCheckboxLayoutConstraintlayout.setOnClickListener {
            setAllAgreeCheckbox()
        }

        binding.termsBufftoonTermsMoreButtonTextview.setOnSingleClickListener(this) {
            BFSchemeUtils.handleScheme(
                this, UserPreference.getHomeUrl(this) + UserPreference.getTermsUrl(this)
            )
        }

        binding.termsPersonalInformationAgreementMoreButtonTextview.setOnSingleClickListener(this) {
            BFSchemeUtils.handleScheme(
                this,
                (UserPreference.getPolicyTermsUrl(this)
                    ?.let { UserPreference.getHomeUrl(this) + it }
                    ?: "https://webtoon.example/policy/policy_terms.html"))
        }

        // Registering a click listener can make a view clickable again, so this stays after the
        // listener setup. The button is enabled only by onCheckedChanged.
        binding.termsAgreeOkButton.isClickable = false
    }

    /**
     * Sets an on-checked-change listener for the various check boxes in the TermsActivity.
     * This listener will handle the change in the state of the check boxes for the terms of service,
     * personal information agreement, and agreeing to all terms.
     */
    private fun setOnCheckChange() {
        binding.termsBufftoonTermsCheckbox.setOnCheckedChangeListener(this)
        binding.termsPersonalInformationAgreementCheckbox.setOnCheckedChangeListener(this)
        binding.termsAgreeAllCheckbox.setOnCheckedChangeListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        disableSchemeBlock()
    }
}
