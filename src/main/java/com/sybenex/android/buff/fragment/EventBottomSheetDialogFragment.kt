/*
 * Shows a bottom-sheet banner for the first-payment offer and logs how the user reacts to it. Two
 * boolean arguments, keyed by the companion constants, are read once in onViewCreated. One of them
 * picks which stored image URL is loaded. Both are passed to every log call with an action code: 0
 * when shown, 1 for a banner tap and 2 for the confirm button. A banner tap also logs a
 * coin-charge route and opens the coin charge page before dismissing, while the confirm button
 * only logs and dismisses.
 */
package com.sybenex.android.buff.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sybenex.android.buff.R
import com.sybenex.android.buff.model.preference.UserPreference
import com.sybenex.android.buff.util.BFGAClickLog
import com.sybenex.android.buff.util.BFMapLog
import com.sybenex.android.buff.util.BFSchemeUtils
import com.sybenex.android.buff.util.BFUtils
import com.sybenex.android.buff.view.components.CornerWrapperLayout

class EventBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Argument keys; a caller puts these booleans into the fragment's arguments before showing the
     * sheet.
     */
    companion object {
        const val FIRST_PAYMENT_24HOURS_PASSED = "is24HoursPassed"
        const val FIRST_PAYMENT_SHOWED_COIN_POPUP = "isShowedCoinPopup"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_bottom_sheet_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments or no such key the value is false, so the non-24-hour image URL is
        // used.
        val is24HoursPassed = arguments?.getBoolean(FIRST_PAYMENT_24HOURS_PASSED) ?: false
        val isShowedCoinPopup = arguments?.getBoolean(FIRST_PAYMENT_SHOWED_COIN_POPUP) ?: false

        // 현재 팝업 노출 이미지 로드
        val bannerImageUrl = if(is24HoursPassed) {
            UserPreference.getFirstPaymentAfter24hPopupImageUrl(activity)
        } else {
            UserPreference.getFirstPaymentPopupImageUrl(activity)
        }
        // A null stored URL is appended as an empty suffix rather than skipping the load.
        Glide.with(this).load(BFUtils.getCDNUrl(context) + (bannerImageUrl
            ?: "")).into(view.findViewById<AppCompatImageView>(R.id.bannerImage))

        // The display is logged only while a context is available.
        context?.let {
            BFGAClickLog.sendGAClickFirstPaymentLog(it, is24HoursPassed, isShowedCoinPopup, 0)
            BFMapLog.sendFirstPaymentMapLog(it, is24HoursPassed, isShowedCoinPopup, 0)
        }

        view.findViewById<CornerWrapperLayout>(R.id.bannerImageWrapper).setOnClickListener {
            // Logging, opening the charge page and dismissing all sit inside context?.let, so with
            // no context the tap does nothing at all.
            context?.let {
                BFGAClickLog.sendGAClickFirstPaymentLog(it, is24HoursPassed, isShowedCoinPopup, 1)
                BFMapLog.sendFirstPaymentMapLog(it, is24HoursPassed, isShowedCoinPopup, 1)
                BFMapLog.sendMapLog(it, "charge_coin_route", "coin", "etc")
                BFSchemeUtils.openCoinChargePage(it)
                dialog?.dismiss()
            }
        }

        view.findViewById<AppCompatButton>(R.id.confirmButton).setOnClickListener {
            context?.let {
                BFGAClickLog.sendGAClickFirstPaymentLog(it, is24HoursPassed, isShowedCoinPopup, 2)
                BFMapLog.sendFirstPaymentMapLog(it, is24HoursPassed, isShowedCoinPopup, 2)
            }
            // Unlike the banner tap, dismissal here happens even when context is null.
            dialog?.dismiss()
        }
    }
}
