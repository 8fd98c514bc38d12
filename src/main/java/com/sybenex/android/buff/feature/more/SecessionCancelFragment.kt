package com.sybenex.android.buff.feature.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFLoginAndLogoutObservable
import com.sybenex.android.buff.databinding.FragmentSecessionCancelBinding
import com.sybenex.android.buff.eventbus.BuffUserStatusUpdate
import com.sybenex.android.buff.eventbus.EventBus
import kotlinx.coroutines.launch

/**
 * Hides the app bar each time the view is created. The default lets the framework rebuild it from a
 * saved state; SecessionActivity then puts one in its place that hides the app bar.
 */
class SecessionCancelFragment(
    private val goneAppbarEvent: () -> Unit = {}
) : Fragment() {

    lateinit var binding: FragmentSecessionCancelBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_secession_cancel, container, false)
        backPressedEvent()
        setClickEvent()
        goneAppbarEvent()

        return binding.root
    }

    private fun setClickEvent() {
        // 탈퇴 취소 버튼
        binding.secessionCancelCancelButton.setOnClickListener {
            cancelClickAction()
        }
    }

    private fun backPressedEvent() {
        // Bound to the view lifecycle, so the callback is removed with the view. Back press then
        // restores login and closes the activity, just like the cancel button.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            cancelClickAction()
        }
    }

    private fun cancelClickAction() {
        // Login state is restored before the status update is published and before the activity
        // finishes.
        BFLoginAndLogoutObservable.loginAll(requireContext())

        lifecycleScope.launch { EventBus.publish(BuffUserStatusUpdate()) }

        requireActivity().finish()
    }
}
