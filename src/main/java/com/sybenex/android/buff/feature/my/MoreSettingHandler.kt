/*
 * Opens the more-settings screen when its Event arrives. If getContentIfNotHandled returns null,
 * the launch is skipped.
 */
package com.sybenex.android.buff.feature.my

import com.sybenex.android.buff.core.common.BFIntent
import com.sybenex.android.buff.core.common.Event
import kotlin.Unit

internal class MoreSettingHandler(private val fragment: MyLoginFragment) {
        suspend operator fun invoke(event: Event<Unit>) {
            event.getContentIfNotHandled()?.let {
                BFIntent.startMoreSettingActivity(fragment.requireContext())
            }
        }
    }
