package com.sybenex.android.buff.feature.splash

import com.sybenex.android.buff.core.common.Event

/**
 * Observer for viewer error events, usable wherever an (Event<Unit>) -> Unit is expected.
 */
internal object ViewerErrorEventHandler : (Event<Unit>) -> Unit {
    override fun invoke(event: Event<Unit>) {
        val content = event.getContentIfNotHandled()
    }
}
