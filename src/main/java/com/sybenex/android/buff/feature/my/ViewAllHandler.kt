/*
 * Passes the ViewAllType from an unhandled Event to fragment.showViewAll. An event whose content
 * is already handled produces no call.
 */
package com.sybenex.android.buff.feature.my

import com.sybenex.android.buff.core.common.Event

internal class ViewAllHandler(private val fragment: MyLoginFragment) {
        suspend operator fun invoke(event: Event<MyTabFragment.ViewAllType>) {
            event.getContentIfNotHandled()?.let {
                fragment.showViewAll(it)
            }
        }
    }
