/*
 * Handles a charge-button Event. If its content has not been handled yet, it logs the click to two
 * analytics helpers and the debug log, then calls buyViewModel.getInfoForBillingCheck.
 */
package com.sybenex.android.buff.feature.my

import android.util.Log
import com.sybenex.android.buff.core.common.BFGAClickLog
import com.sybenex.android.buff.core.common.BFMapLog
import com.sybenex.android.buff.core.common.Event
import kotlin.Unit

internal class TryChargingHandler(private val fragment: MyLoginFragment) {
        suspend operator fun invoke(event: Event<Unit>) {
            event.getContentIfNotHandled()?.let {
                BFGAClickLog.sendGAClickMyCharge(fragment.requireContext())
                BFMapLog.sendMapLog(fragment.requireContext(), "충전", "MY", "충전")
                Log.d(fragment.TAG, "setUiState: charge button click")

                fragment.buyViewModel.getInfoForBillingCheck()
            }
        }
    }
