/*
 * Opens the sign-up policy link stored in UserPreference through the scheme handler when the event
 * is unhandled; a missing URL is passed on as an empty string.
 */
package com.sybenex.android.buff.feature.my

import com.sybenex.android.buff.core.common.BFSchemeUtils
import com.sybenex.android.buff.core.common.Event
import com.sybenex.android.buff.core.preference.UserPreference

class SignUpPolicyHandler(
        private val fragment: MyLoginFragment
) {
    operator fun invoke(event: Event<Unit>) {
        event.getContentIfNotHandled()?.let {
            BFSchemeUtils.handleScheme(
                    fragment.requireContext(),
                    UserPreference.getSignUpPolicyUrl(fragment.context) ?: ""
            )
        }

    }
}
