/*
 * Shows a first-payment promotion banner in a bottom sheet and picks its image from one of two
 * stored URLs, depending on a flag in the fragment arguments. onCreateView inflates the
 * data-binding layout and stores it, and onViewCreated then loads the image and wires the two
 * click targets, so binding must be set before onViewCreated runs. An analytics event with both
 * argument flags and an action code is sent: 0 when shown, 1 for a banner tap, 2 for the confirm
 * button. A banner tap also sends a route log and opens the coin charge page.
 */
package com.sybenex.android.buff.feature.home

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFGAClickLog
import com.sybenex.android.buff.core.common.BFMapLog
import com.sybenex.android.buff.core.common.BFSchemeUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.databinding.FragmentBottomSheetDialogBinding

private const val TAG = "EventBottomSheetDialogF"

class EventBottomSheetDialogFragment() : BottomSheetDialogFragment() {
    lateinit var binding: FragmentBottomSheetDialogBinding

    /**
     * Bundle keys the caller uses to put the two boolean arguments; a missing key or missing
     * arguments reads as false.
     */
    companion object {
        const val FIRST_PAYMENT_24HOURS_PASSED = "is24HoursPassed"
        const val FIRST_PAYMENT_SHOWED_COIN_POPUP = "isShowedCoinPopup"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        Log.d(TAG, "onCreateView: ")
        var dataBinding =
            DataBindingUtil.inflate<FragmentBottomSheetDialogBinding>(
                inflater,
                R.layout.fragment_bottom_sheet_dialog,
                container,
                false
            )
        // Sets the lateinit binding; reading it before onCreateView has run throws.
        this.binding = dataBinding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var is24HoursPassed =
            arguments?.getBoolean(FIRST_PAYMENT_24HOURS_PASSED) == true
        var isShowedCoinPopup =
            arguments?.getBoolean(FIRST_PAYMENT_SHOWED_COIN_POPUP) == true

        // A null stored URL becomes an empty string, so Glide then loads the bare CDN base URL.
        var firstPaymentImageUrl =
            if (is24HoursPassed) {
                UserPreference.getFirstPaymentAfter24hPopupImageUrl(activity)
            } else {
                UserPreference.getFirstPaymentPopupImageUrl(activity)
            } ?: ""

        Glide.with(this)
            .load(BFUtils.getCDNUrl(this.context).plus(firstPaymentImageUrl))
            .into(binding.bannerImageImageview)

        context?.let {
            BFGAClickLog.sendGAClickFirstPaymentLog(
                it,
                is24HoursPassed,
                isShowedCoinPopup,
                0
            )
        }

        // Logging, opening the charge page and dismissing all sit inside context?.let, so a tap
        // with no attached context does nothing; the confirm button, by contrast, dismisses even
        // without a context.
        binding.bannerImageWrapperCornerwrapperlayout.setOnClickListener {
            context?.let {
                BFGAClickLog.sendGAClickFirstPaymentLog(
                    it,
                    is24HoursPassed,
                    isShowedCoinPopup,
                    1
                )
                BFMapLog.sendMapLog(
                    it,
                    "경로",
                    "코인충전",
                    "프로모션"
                )
                BFSchemeUtils.openCoinChargePage(it)
                dialog?.dismiss()
            }
        }
        binding.confirmButton.setOnClickListener {
            context?.let {
                BFGAClickLog.sendGAClickFirstPaymentLog(
                    it,
                    is24HoursPassed,
                    isShowedCoinPopup,
                    2
                )
            }
            dialog?.dismiss()
        }
    }
}
