/*
 * Shows the secession notice for the current account and offers three ways out. onCreateView
 * inflates the binding, fills the notice text, wires the click and back handlers, then runs the
 * goneAppbarEvent callback passed in by the host. The back press, the close button and the
 * other-account link all go through logoutEvent. The cancel button instead hands off to the
 * activity-scoped SecessionViewModel.
 */
package com.sybenex.android.buff.feature.more

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.sybenex.android.buff.BuffInfo
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFDateUtils
import com.sybenex.android.buff.core.common.BFLoginAndLogoutObservable
import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.databinding.FragmentSecessionLoginBlockBinding
import com.sybenex.android.buff.eventbus.BuffUserStatusUpdate
import com.sybenex.android.buff.eventbus.EventBus
import com.sybenex.android.buff.feature.common.LoginActivity
import com.sybenex.android.buff.setOnSingleClickListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

// The default lets the framework rebuild it from a saved state; SecessionActivity then replaces it.
@AndroidEntryPoint
class SecessionLoginBlockFragment(private val goneAppbarEvent: () -> Unit = {}) : Hilt_SecessionLoginBlockFragment() {
    lateinit var binding: FragmentSecessionLoginBlockBinding
    // Scoped to the host activity, so this fragment and the activity share one SecessionViewModel
    // instance.
    private val secessionViewModel: SecessionViewModel by activityViewModels()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_secession_login_block, container, false)
        // binding must be assigned before these calls, since each of them reads it.
        this.initUI()
        this.setClickEvent()
        this.backPressedEvent()
        this.goneAppbarEvent()
        return binding.root
    }

    private fun initUI() {
        binding.secessionLoginBlockAnotherAccountLinkTextview.text = HtmlCompat.fromHtml(binding.root.context.getString(R.string.str_secession_other_account_login_text), HtmlCompat.FROM_HTML_MODE_LEGACY)
        // With no secessionDt the notice is cleared, but if parsing yields null the layout's
        // default text stays as is.
        if (BuffInfo.instance.secessionDt != null) {
            val dateString = BFDateUtils.parseSecessionDateType(binding.root.context, BFDateUtils.parse(binding.root.context, BuffInfo.instance.secessionDt))
            if (dateString != null) {
                val contentMessage = binding.root.context.getString(R.string.str_secession_notice_message, dateString)
                val spannableStringBuilder = SpannableStringBuilder(contentMessage)
                // Colors the first dateString.length characters; for a 10-character date,
                // characters 0 to 9 get gray_100, whatever text the formatted string puts there.
                spannableStringBuilder.setSpan(ForegroundColorSpan(ContextCompat.getColor(binding.root.context, R.color.gray_100)), 0, dateString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.secessionLoginBlockSubContentsTextview.text = spannableStringBuilder
            }
        } else {
            binding.secessionLoginBlockSubContentsTextview.text = ""
        }
    }

    private fun logoutEvent(isActivityFinish:Boolean = false) {
        // Skips the logout call when no valid login session is stored, so only the optional finish
        // remains.
        if (AccountPreference.hasValidLoginSession(requireContext())) {
            BFLoginAndLogoutObservable.logoutAll(false, requireContext())
        }
        if(isActivityFinish) {
           requireActivity().finish()
        }
    }

    private fun backPressedEvent() {
        // Bound to viewLifecycleOwner, so the callback is removed with the view, and while active
        // it replaces the default back handling.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            logoutEvent(true)
        }
    }

    private fun setClickEvent() {
        binding.secessionLoginBlockAnotherAccountLinkTextview.setOnSingleClickListener(binding.root.context) {
            // Uses the default isActivityFinish of false, because this handler starts
            // LoginActivity before finishing the activity itself.
            logoutEvent()
            // The publish is launched without waiting, so startActivity and finish run straight
            // after it.
            lifecycleScope.launch {
                EventBus.publish(BuffUserStatusUpdate())
            }
            requireContext().startActivity(Intent(requireContext(), LoginActivity::class.java))
            requireActivity().finish()
        }

        binding.secessionLoginBlockCancelButton.setOnSingleClickListener(binding.root.context) {
            // Does no logout here; the result is left to the view model.
            secessionViewModel.postSecessionCancel()
        }

        binding.secessionLoginBlockCloseButtonConstraintlayout.setOnSingleClickListener(binding.root.context) {
            logoutEvent(true)
        }
    }
}
