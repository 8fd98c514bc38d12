package com.sybenex.android.buff.feature.splash

import com.sybenex.android.buff.core.common.Event

/**
 * Observer for the splash billing-check event: it only marks the event handled and does nothing
 * else.
 */
internal object BillingCheckEventHandler : (Event<Unit>) -> Unit {
    override fun invoke(event: Event<Unit>) {
        event.getContentIfNotHandled()
    }
}
