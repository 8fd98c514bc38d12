/*
 * Shows the screen that follows a completed account withdrawal and offers three actions: cancel
 * the withdrawal, close, or log in with another account. The cancel button only asks the
 * activity-scoped SecessionViewModel to post the cancellation, and the session stays active.
 * Closing and switching accounts both log out first and then finish the host activity. Switching
 * accounts also starts LoginActivity before the activity finishes. The app bar callback runs on
 * every view creation, after the click listeners are set.
 */
package com.sybenex.android.buff.feature.more

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.sybenex.android.buff.R
import com.sybenex.android.buff.setOnSingleClickListener
import com.sybenex.android.buff.core.common.BFLoginAndLogoutObservable
import com.sybenex.android.buff.databinding.FragmentSecessionCompletedBinding
import com.sybenex.android.buff.feature.common.LoginActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SecessionCompletedFragment(
    // The default lets the framework rebuild it from a saved state; SecessionActivity then replaces it.
    private val goneAppbarEvent: () -> Unit = {}
) : Fragment() {

    lateinit var binding: FragmentSecessionCompletedBinding
    // Scoped to the host activity, so any fragment of that activity using activityViewModels gets
    // this same instance.
    private val secessionViewModel by activityViewModels<SecessionViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_secession_completed, container, false)
        initUI()
        setClickEvent()
        goneAppbarEvent()
        return binding.root
    }

    private fun initUI() {
        // The string resource holds HTML markup, which legacy mode renders as styled text in the
        // link view.
        binding.secessionCompletedAnotherAccountLinkTextview.text = HtmlCompat.fromHtml(
            binding.root.context.getString(R.string.str_secession_other_account_login_text),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
    }

    private fun logoutEvent() {
        // Runs when the user leaves this screen without cancelling: the cancel request needs the
        // session, and cancelling restores the login state (SecessionCancelFragment).
        BFLoginAndLogoutObservable.logoutAll(false, requireContext())
    }

    private fun setClickEvent() {
        // 탈퇴 취소 버튼
        binding.secessionSubmitCancelButton.setOnSingleClickListener(binding.root.context) {
            secessionViewModel.postSecessionCancel()
        }

        // 닫기 버튼
        binding.secessionCompletedCloseButtonConstraintlayout.setOnSingleClickListener(binding.root.context) {
            logoutEvent()
            requireActivity().finish()
        }

        // 다른계정 로그인 버튼
        binding.secessionCompletedAnotherAccountLinkTextview.setOnSingleClickListener(binding.root.context) {
            logoutEvent()
            requireContext().startActivity(Intent(requireContext(), LoginActivity::class.java))
            // Finishing after startActivity removes this flow from the back stack, so pressing
            // back on the login screen does not return here.
            requireActivity().finish()
        }
    }

}
